/*
 * Applies the radio-control title bar values to the views. Each setter stores a value, marks one
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and
 * writes only the affected values onto the toolbar label. The constructor maps the inflated views,
 * clears their tags and calls invalidateAll, so the first pass writes every value. setVariable
 * routes values by numeric id to the same setters, and every read or write of mDirtyFlags holds
 * the binding's lock.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;

public class FormViewRadioControlBindingImpl extends FormViewRadioControlBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the button row is located by id, into slot 2. The root and the toolbar fill slots 0
        // and 1 without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_buttons_layout, 2);
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableLinearLayout rootLayout;

    public FormViewRadioControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the three views into an array whose slot order the private constructor relies
        // on: 0 root layout, 1 toolbar, 2 button row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FormViewRadioControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[1]
            );
        this.rootLayout = (co.galtefen.alsma.presentation.view.StyleableLinearLayout) bindings[0];
        // Clears the tags that served to locate views during mapping.
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Starts with a full invalidation so the first executeBindings pass writes every value,
        // including ones never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit, and every mask tested in executeBindings
                // includes it. Assigning it therefore selects every block on the next pass, even
                // though it replaces any other bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any marked change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (92 == variableId) {
            setTitle((String) variable);
        }
        else if (110 == variableId) {
            setTitleImagePlaceholder((Drawable) variable);
        }
        else if (22 == variableId) {
            setIsNotAtView((boolean) variable);
        }
        else if (16 == variableId) {
            setTitleLeftImage((ImageData) variable);
        }
        else if (216 == variableId) {
            setToolbarStyle((ToolbarLayoutManager.ToolbarStyle) variable);
        }
        else if (8 == variableId) {
            setHasTitle((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Every setter follows the same order: store the field, mark its bit under the lock,
        // notify listeners with the property id, then request a rebind. The views change later in
        // executeBindings, not here. Title uses bit 0x1.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setTitleImagePlaceholder(@Nullable Drawable TitleImagePlaceholder) {
        // Bit 0x2 shares a block with titleLeftImage, so changing either value reloads the start
        // drawable.
        this.mTitleImagePlaceholder = TitleImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        // Bit 0x4 selects the block that sets height, gravity and top padding.
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setTitleLeftImage(@Nullable ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setToolbarStyle(@Nullable ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        // Bit 0x10 affects only the toolbar background.
        this.mToolbarStyle = ToolbarStyle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public void setHasTitle(boolean HasTitle) {
        // Bit 0x20 drives visibility alone.
        this.mHasTitle = HasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A setter that runs during this pass
            // marks its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so every block in this pass uses the same values.
        java.lang.String title = mTitle;
        android.graphics.drawable.Drawable titleImagePlaceholder = mTitleImagePlaceholder;
        boolean isNotAtView = mIsNotAtView;
        co.galtefen.alsma.presentation.media.ImageData titleLeftImage = mTitleLeftImage;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarStyle = mToolbarStyle;
        boolean hasTitle = mHasTitle;
        int toolbarViewVISIBLEViewGONE = 0;
        float intermediateIsNotAtView0x80L0x20000L = 0;
        float ifIsNotAtviewLabelPadding0 = 0;
        int ifIsNotAtViewLabelGravity0 = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxToolbarStyleBackground = null;

        // Mask 0x44 means isNotAtView changed or everything is invalidated. For example, true
        // gives height form_view_edit_title_height, gravity TOP and top padding
        // form_layout_at_edit_top_padding. False gives forms_title_bar_height, CENTER_VERTICAL and
        // padding 0.
        if ((dirtyFlags & 0x44L) != 0) {
            if((dirtyFlags & 0x44L) != 0) {
                if(isNotAtView) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
        
            if((dirtyFlags & 0x44L) != 0) {
                if(isNotAtView) {
                    // getDimension returns the dimension in pixels as a float, resolved through
                    // the toolbar's resources.
                    ifIsNotAtviewLabelPadding0 = toolbar.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding);
                }
                else {
                    ifIsNotAtviewLabelPadding0 = 0;
                }
            }

            if((dirtyFlags & 0x44L) != 0) {
                if(isNotAtView) {
                    intermediateIsNotAtView0x80L0x20000L = toolbar.getResources().getDimension(R.dimen.form_view_edit_title_height);
                }
                else {
                    intermediateIsNotAtView0x80L0x20000L = toolbar.getResources().getDimension(R.dimen.forms_title_bar_height);
                }
            }

            if((dirtyFlags & 0x44L) != 0) {
                if(isNotAtView) {
                    ifIsNotAtViewLabelGravity0 = android.view.Gravity.TOP;
                }
                else {
                    ifIsNotAtViewLabelGravity0 = android.view.Gravity.CENTER_VERTICAL;
                }
            }
        }
        // Mask 0x50 means toolbarStyle changed or everything is invalidated. A null style leaves
        // the local background null, so the toolbar's background is cleared.
        if ((dirtyFlags & 0x50L) != 0) {
            if (toolbarStyle != null) {
                androidxDatabindingViewDataBindingSafeUnboxToolbarStyleBackground = toolbarStyle.getBackground();
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if((dirtyFlags & 0x60L) != 0) {
                if(hasTitle) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so a false hasTitle also removes the
            // toolbar's space from the layout.
            toolbarViewVISIBLEViewGONE = ((hasTitle) ? (0) : (8));
        }
        // the background goes first, so the top padding set below is not replaced by the drawable's padding
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindingAdapter.setBackground(this.toolbar, androidxDatabindingViewDataBindingSafeUnboxToolbarStyleBackground);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Height, gravity and top padding are written together because all three follow
            // isNotAtView alone.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.toolbar, intermediateIsNotAtView0x80L0x20000L);
            this.toolbar.setGravity(ifIsNotAtViewLabelGravity0);
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingTop(this.toolbar, ifIsNotAtviewLabelPadding0);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Mask 0x41 means title changed or everything is invalidated.
            TextViewBindingAdapter.setText(this.toolbar, title);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.toolbar.setVisibility(toolbarViewVISIBLEViewGONE);
        }
        // Mask 0x4a is 0x40 | 0x8 | 0x2, so a change to either the image or its placeholder
        // reloads the start drawable at size form_item_title_image_size.
        if ((dirtyFlags & 0x4aL) != 0) {
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.loadableDrawableStart(this.toolbar, titleLeftImage, (toolbar.getResources().getDimension(R.dimen.form_item_title_image_size)), titleImagePlaceholder);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched, so nothing here requests a
        // rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: title
        0x2L: titleImagePlaceholder
        0x4L: isNotAtView
        0x8L: titleLeftImage
        0x10L: toolbarStyle
        0x20L: hasTitle
        0x40L: invalidate all
    */
}
