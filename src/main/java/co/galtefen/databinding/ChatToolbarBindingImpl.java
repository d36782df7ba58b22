/*
 * Keeps a chat toolbar layout in step with three values: a back-click listener, a title and a
 * subtitle. Each setter stores its value, sets one bit in mDirtyFlags under a lock and asks for a
 * rebind. executeBindings later takes and clears those bits, then updates only the views whose
 * bits are set. A full invalidation (bit 0x8) also applies the fixed tint, background and text
 * colours, and the subtitle view is hidden whenever its text is empty.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;

public class ChatToolbarBindingImpl extends ChatToolbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by resource id rather than by layout tag; the number is their slot
        // in the bindings array, so participants_widget lands in slot 4 and actions_menu in slot
        // 5.
        sViewsWithIds.put(R.id.participants_widget, 4);
        sViewsWithIds.put(R.id.actions_menu, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: slot 0 is the root ConstraintLayout, slots 1 to 3 are the tagged back
        // arrow, title and subtitle, and slots 4 and 5 are the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing zero local fields means no observable objects are watched, which is why
        // onFieldChange can always return false; the casts here fix which slot becomes which
        // superclass view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.ParticipantsWidget) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // Clears the layout tags these views were located by; the id-mapped views in slots 4 and 5
        // are left untouched.
        this.backArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Ends construction with a full pass, so the first executeBindings sets the colours, the
        // listener and both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone is enough because every mask in
                // executeBindings includes it (0x9, 0x8, 0xc, 0xa).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts or child bindings here, so only this object's own bits
            // count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, so the caller learns the value was not taken; a
        // value of the wrong type throws ClassCastException at the cast.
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
        this.mBackClickListener = BackClickListener;
        // The lock guards the flag word against executeBindings reading and clearing it on another
        // thread.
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
            // Copying and zeroing in one locked step means a setter that runs during the view
            // updates leaves its bit for the next pass instead of losing it.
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

        // Runs when the subtitle changed (0x4) or on a full pass (0x8). TextUtils.isEmpty is true
        // for null or zero length, so "" gives GONE and "3 members" gives VISIBLE.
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

        if ((dirtyFlags & 0x9L) != 0) {
            this.backArrow.setOnClickListener(backClickListener);
        }
        // The colour resources are fixed, so they are applied only on full invalidation and not
        // after each setter.
        if ((dirtyFlags & 0x8L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.backArrow, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.mboundView0, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.subtitleView, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.titleView, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
            this.subtitleView.setVisibility(subTitleAndroidTextTextUtilsIsEmptySubTitleViewGONEViewVISIBLE);
        }
        // Example: after setTitle alone the flags are 0x2, so only this block runs and the
        // subtitle and listener are left as they are.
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
