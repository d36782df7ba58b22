/*
 * Implements the discussion board widget binding with three dirty bits: 0x1 for the background
 * colour, 0x2 for the open-discussion listener and 0x4 for a full rebind. Each setter stores its
 * value, ORs in its bit and asks for a rebind. executeBindings later snapshots and clears the bits
 * under the lock and updates only the views whose masks match. The colour tints the feed container
 * and an inner ConstraintLayout, the listener goes to the open-discussion text and image views,
 * and the label text is set only on a full rebind.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.DiscussionBoardWidgetComposer;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import im.ene.toro.widget.Container;

public class ItemAdSpaceDiscussionBoardWidgetBindingImpl extends ItemAdSpaceDiscussionBoardWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no tag are placed after the five tagged views, which fill indices 0
        // to 4 in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view3, 5);
        sViewsWithIds.put(R.id.group_name, 6);
        sViewsWithIds.put(R.id.group_image, 7);
        sViewsWithIds.put(R.id.view4, 8);
        sViewsWithIds.put(R.id.composer, 9);
    }
    /**
     * Inner layout that receives the background tint and has no public field.
     */
    @NonNull
    private final ConstraintLayout mboundView1;
    private long mDirtyFlags = -1L;

    public ItemAdSpaceDiscussionBoardWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAdSpaceDiscussionBoardWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (DiscussionBoardWidgetComposer) bindings[9]
            , (CardView) bindings[0]
            , (Container) bindings[4]
            , (ParticipantsWidget) bindings[7]
            , (AbsTextView) bindings[6]
            , (AbsTextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (View) bindings[5]
            , (View) bindings[8]
            );
        this.dbRoot.setTag(null);
        this.feed.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.openDiscussion.setTag(null);
        this.openDiscussionImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit. 0x4 matches the masks 0x5
                // and 0x6 and the text check, so every bound view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than these two. The int cast unboxes, so a null or
        // non-Integer value throws instead of being ignored.
        if (205 == variableId) {
            setBgColor((int) variable);
        } else if (3 == variableId) {
            setOpenDiscussionListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBgColor(int BgColor) {
        this.mBgColor = BgColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setOpenDiscussionListener(@Nullable android.view.View.OnClickListener OpenDiscussionListener) {
        this.mOpenDiscussionListener = OpenDiscussionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bgColor = mBgColor;
        android.view.View.OnClickListener openDiscussionListener = mOpenDiscussionListener;
        SR stringTitleTitleOpenDiscussion = null;

        // Example: after setBgColor alone the flags are 0x1. 0x1 & 0x5 is 1, so both tints run;
        // 0x1 & 0x6 is 0, so the listeners are left alone; and 0x1 & 0x4 is 0, so the text is not
        // reset.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setTintBg(this.feed, bgColor);
            BindingAdapters.setTintBg(this.mboundView1, bgColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passing null removes the handler from both views.
            this.openDiscussion.setOnClickListener(openDiscussionListener);
            this.openDiscussionImage.setOnClickListener(openDiscussionListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The title is a constant, so it is resolved only on a full rebind.
            stringTitleTitleOpenDiscussion = SR.stream_widget_open;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setText(this.openDiscussion, stringTitleTitleOpenDiscussion);
        }
    }
}
