/*
 * Binds a title-only variant of the chat toolbar: a back arrow with a click listener, a title and
 * a subtitle, plus a participants widget reached by id. Each setter records its value, marks its
 * bit in mDirtyFlags under a lock and requests a rebind. executeBindings takes the bits and
 * touches only the matching views. Bit 0x8 stands for a full pass, which also tints the arrow and
 * colours both texts; unlike ChatToolbarBindingImpl, no background is set on the root. An empty
 * subtitle hides its view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;

public class ChatToolbarTitleViewLayoutBindingImpl extends ChatToolbarTitleViewLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the participants widget is found by id, in slot 4; the other views are located
        // through layout tags.
        sViewsWithIds.put(R.id.participants_widget, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatToolbarTitleViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the back arrow in 1, the title view in 2, the subtitle view
        // in 3 and the participants widget in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatToolbarTitleViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.ParticipantsWidget) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // Drops the lookup tags now that each view is held in a field.
        this.backArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Without this first full pass, nothing would be coloured or filled until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings, so this one bit makes every
                // view block run on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones start value held before invalidateAll runs, reports
        // work still to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type fails at the cast.
        if (34 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (92 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (62 == variableId) {
            setSubTitle((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        // Example: passing null here and rebinding sets a null listener on the back arrow, so the
        // old listener no longer receives taps.
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setSubTitle(@Nullable java.lang.CharSequence SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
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
            // Taking and zeroing the flags together keeps the bit of a concurrent setter for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // backClickListener
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        // title
        java.lang.CharSequence title = mTitle;
        // subTitle
        java.lang.CharSequence subTitle = mSubTitle;
        // TextUtils.isEmpty(subTitle)
        boolean subTitleAndroidTextTextUtilsIsEmptySubTitle = false;
        // TextUtils.isEmpty(subTitle)? View.GONE : View.VISIBLE
        int subTitleAndroidTextTextUtilsIsEmptySubTitleViewGONEViewVISIBLE = 0;

        // Mask 0xc means the subtitle changed (0x4) or a full pass (0x8). Visibility is worked out
        // from the same local value the text uses, so the text and the visibility never disagree.
        if((dirtyFlags & 0xcL) != 0) {
            subTitleAndroidTextTextUtilsIsEmptySubTitle = android.text.TextUtils.isEmpty(subTitle);
            if(subTitleAndroidTextTextUtilsIsEmptySubTitle) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

                // TextUtils.isEmpty(subTitle)? View.GONE : View.VISIBLE
                subTitleAndroidTextTextUtilsIsEmptySubTitleViewGONEViewVISIBLE = ((subTitleAndroidTextTextUtilsIsEmptySubTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Mask 0x9: the listener changed or a full pass.
        if ((dirtyFlags & 0x9L) != 0) {
            this.backArrow.setOnClickListener(backClickListener);
        }
        // The colours come from fixed resources, so they are reapplied only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.backArrow, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.subtitleView, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.titleView, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
            this.subtitleView.setVisibility(subTitleAndroidTextTextUtilsIsEmptySubTitleViewGONEViewVISIBLE);
        }
        // Mask 0xa: the title changed or a full pass; a null title leaves the view with no text.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backClickListener
        flag 1 (0x2L): title
        flag 2 (0x4L): subTitle
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(subTitle) is false
        flag 5 (0x20L): TextUtils.isEmpty(subTitle) is true
    flag mapping end*/
}
