/*
 * Keeps the location form views in step with two boolean flags. Each setter stores its flag, sets
 * a dirty bit (0x1 for the mandatory flag, 0x2 for the not-at-view flag) and schedules a rebind,
 * while invalidateAll sets 0x4 to force every update. executeBindings snapshots and clears the
 * bits under the lock, then derives visibility, height, margins and centering from the flags. It
 * writes only the groups whose bits were set.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

public class LocationFormViewBindingImpl extends LocationFormViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the arrow button is located by its id, in slot 7. The other seven views are located
        // through their binding tags, which is why only those tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_button, 7);
    }

    private long mDirtyFlags = -1;

    public LocationFormViewBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
        );
    }

    private LocationFormViewBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots run root layout 0, title layout 1, image 2, mandatory 3, title 4, action button
        // layout 5, action button 6, arrow button 7.
        super(
                bindingComponent,
                root,
                0,
                (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[3],
                (co.galtefen.alsma.presentation.view.StyleableLinearLayout) bindings[0],
                (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4],
                (android.widget.RelativeLayout) bindings[1]
        );

        this.actionButton.setTag(null);
        this.actionButtonLayout.setTag(null);
        this.image.setTag(null);
        this.mandatory.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, yet it triggers both flag groups, because the masks 0x5 and 0x6
            // each include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 131 goes to setIsMandatory and 22 to setIsNotAtView, and any other id returns false.
        // The Boolean cast and unboxing throw on a null or non-Boolean value.
        if (131 == variableId) {
            setIsMandatory((Boolean) variable);
        } else if (22 == variableId) {
            setIsNotAtView((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsMandatory(boolean isMandatory) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also sees the new value.
        this.mIsMandatory = isMandatory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setIsNotAtView(boolean isNotAtView) {
        this.mIsNotAtView = isNotAtView;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit again and gets a later pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMandatory = mIsMandatory;
        boolean isNotAtView = mIsNotAtView;
        int mandatoryVisibility = 0;
        float titleLayoutHeight = 0;
        float actionButtonLayoutMarginTop = 0;
        float titleMarginTop = 0;
        float imageMarginTop = 0;
        float mandatoryMarginTop = 0;
        boolean isNotAtViewTrue_isNotAtViewFalse = false;

        // Mask 0x5 matches the mandatory bit or a full refresh. For example, after invalidateAll
        // with isMandatory false, 0x4 & 0x5 is nonzero, so the marker becomes INVISIBLE and still
        // keeps its space in the layout.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (isMandatory) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if (isMandatory) {
                mandatoryVisibility = View.VISIBLE;
            } else {
                mandatoryVisibility = View.INVISIBLE;
            }
        }
        // Mask 0x6 matches the not-at-view bit or a full refresh. When the flag is true, the title
        // bar takes form_view_edit_title_height and four views get top margins with none centered.
        // When it is false, the bar takes forms_title_bar_height, the margins are zero, and image,
        // mandatory and title are centered vertically.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (isNotAtView) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
            if (isNotAtView) {
                titleLayoutHeight = titleLayout.getResources().getDimension(R.dimen.form_view_edit_title_height);
            } else {
                titleLayoutHeight = titleLayout.getResources().getDimension(R.dimen.forms_title_bar_height);
            }
            if (isNotAtView) {
                actionButtonLayoutMarginTop = actionButtonLayout.getResources().getDimension(R.dimen.form_layout_default_top_padding);
            } else {
                actionButtonLayoutMarginTop = 0.0F;
            }
            if (isNotAtView) {
                titleMarginTop = title.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding);
            } else {
                titleMarginTop = 0.0F;
            }
            if (isNotAtView) {
                imageMarginTop = image.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding);
            } else {
                imageMarginTop = 0.0F;
            }
            if (isNotAtView) {
                mandatoryMarginTop = mandatory.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding);
            } else {
                mandatoryMarginTop = 0.0F;
            }
            if (!isNotAtView) {
                isNotAtViewTrue_isNotAtViewFalse = true;
            } else {
                isNotAtViewTrue_isNotAtViewFalse = false;
            }
        }
        // Only a full refresh sets the button text, since neither setter sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setText(this.actionButton, SR.select_on_map_btn);
        }
        // These writes use the same masks as the computations above, so the zero defaults never
        // reach the views.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setMarginTop(this.actionButtonLayout, actionButtonLayoutMarginTop);
            BindingAdapters.setMarginTop(this.image, imageMarginTop);
            BindingAdapters.setCenterVertical(this.image, isNotAtViewTrue_isNotAtViewFalse);
            BindingAdapters.setCenterVertical(this.mandatory, isNotAtViewTrue_isNotAtViewFalse);
            BindingAdapters.setMarginTop(this.mandatory, mandatoryMarginTop);
            BindingAdapters.setCenterVertical(this.title, isNotAtViewTrue_isNotAtViewFalse);
            BindingAdapters.setMarginTop(this.title, titleMarginTop);
            BindingAdapters.setHeight(this.titleLayout, titleLayoutHeight);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mandatory.setVisibility(mandatoryVisibility);
        }
    }

}
