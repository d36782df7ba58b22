/*
 * Concrete binding for fragment_call that turns the four visibility flags into View.VISIBLE or
 * View.GONE on the matching views. Each visibility setter stores its value, sets its own bit in
 * mDirtyFlags, announces the change and requests a rebind. executeBindings later takes and clears
 * the flags under the lock, then recomputes and applies only the groups whose bit, or the
 * full-rebind bit 0x40, is set. setVariable reaches the same setters by numeric id, while the two
 * listener setters only store their values.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCallBindingImpl extends FragmentCallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids take slots 5 to 11 of the mapBindings array. Slots 1 to 4 are not listed,
        // so mapBindings finds those views through their layout tags, and slot 0 is the root.
        sViewsWithIds.put(co.galtefen.R.id.bigButtons, 5);
        sViewsWithIds.put(co.galtefen.R.id.smallButtons, 6);
        sViewsWithIds.put(co.galtefen.R.id.noAnswerButtons, 7);
        sViewsWithIds.put(co.galtefen.R.id.btn_call_back_header, 8);
        sViewsWithIds.put(co.galtefen.R.id.lbl_call_name, 9);
        sViewsWithIds.put(co.galtefen.R.id.btn_call_chat_header, 10);
        sViewsWithIds.put(co.galtefen.R.id.btn_call_switch, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, the tagged views at 1 to 4 and the id views at 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that mapBindings read on these four views, which receive values in
        // executeBindings.
        this.callImage.setTag(null);
        this.callSubtitle.setTag(null);
        this.callTitle.setTag(null);
        this.lblCallTime.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x40, so the first executeBindings passes every mask. With all flags still null,
        // callImage, callTitle, callSubtitle and the three button groups become GONE and
        // lblCallTime becomes VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 alone is enough because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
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
        // Ids match those passed to notifyPropertyChanged in the setters. For example,
        // setVariable(44, Boolean.TRUE) reaches setCallPictureVisiblility, which sets bit 0x10. An
        // unknown id changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (112 == variableId) {
            setNoAnswerVisibility((Boolean) variable);
        }
        else if (224 == variableId) {
            setBigButtonVisibility((Boolean) variable);
        }
        else if (26 == variableId) {
            setDeclineClickListener((android.view.View.OnClickListener) variable);
        }
        else if (108 == variableId) {
            setAnswerClickListener((android.view.View.OnClickListener) variable);
        }
        else if (44 == variableId) {
            setCallPictureVisiblility((Boolean) variable);
        }
        else if (173 == variableId) {
            setSmallButtonsVisibility((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoAnswerVisibility(@Nullable Boolean NoAnswerVisibility) {
        this.mNoAnswerVisibility = NoAnswerVisibility;
        synchronized(this) {
            // Bit 0x1 selects the noAnswerButtons group; it is set before requestRebind, so the
            // bind pass that follows sees it.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-changed callbacks which bindable property changed, using the
        // same id that setVariable accepts.
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setBigButtonVisibility(@Nullable Boolean BigButtonVisibility) {
        this.mBigButtonVisibility = BigButtonVisibility;
        synchronized(this) {
            // Bit 0x2 selects only the bigButtons view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setDeclineClickListener(@Nullable android.view.View.OnClickListener DeclineClickListener) {
        // Only stores the listener for getDeclineClickListener; no dirty bit is set and no view is
        // touched here.
        this.mDeclineClickListener = DeclineClickListener;
    }
    @Override
    public void setAnswerClickListener(@Nullable android.view.View.OnClickListener AnswerClickListener) {
        this.mAnswerClickListener = AnswerClickListener;
    }
    @Override
    public void setCallPictureVisiblility(@Nullable Boolean CallPictureVisiblility) {
        this.mCallPictureVisiblility = CallPictureVisiblility;
        synchronized(this) {
            // Bit 0x10 drives four views at once: callImage, callTitle, callSubtitle and
            // lblCallTime.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setSmallButtonsVisibility(@Nullable Boolean smallButtonsVisibility) {
        this.mSmallButtonsVisibility = smallButtonsVisibility;
        synchronized(this) {
            // Bit 0x20 selects only the smallButtons view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable fields are registered and this always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during the writes
        // below sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once, outside the lock; a value set after the snapshot is either applied
        // now or applied again on the next pass.
        java.lang.Boolean noAnswerVisibility = mNoAnswerVisibility;
        java.lang.Boolean bigButtonVisibility = mBigButtonVisibility;
        int bigButtonsViewVISIBLEViewGONE = 0;
        int noAnswerButtonsViewGONEViewVISIBLE = 0;
        java.lang.Boolean callPictureVisiblility = mCallPictureVisiblility;
        int callTimeVisibilityGONEVISIBLE = 0;
        int callImageVISIBLEGONE = 0;
        java.lang.Boolean smallButtonsVisibility = mSmallButtonsVisibility;
        int smallButtonsVisibilityGONEVISIBLE1 = 0;

        // Mask 0x41 is the noAnswer bit plus the full-rebind bit; safeUnbox turns a null Boolean
        // into false, so null hides the group.
        if ((dirtyFlags & 0x41L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(noAnswerVisibility)
                    boolean noAnswerVisibilityJavaLangBooleanFalse = ViewDataBinding.safeUnbox(noAnswerVisibility);

                if((dirtyFlags & 0x41L) != 0) {
                    if(noAnswerVisibilityJavaLangBooleanFalse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read noAnswerVisibility ? View.VISIBLE : View.GONE
                    noAnswerButtonsViewGONEViewVISIBLE = ((noAnswerVisibilityJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        if ((dirtyFlags & 0x42L) != 0) {
            if((dirtyFlags & 0x42L) != 0) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(bigButtonVisibility)
                        boolean bigButtonVisibilityJavaLangBooleanFalse = ViewDataBinding.safeUnbox(bigButtonVisibility);


                if((dirtyFlags & 0x42L) != 0) {
                    if(bigButtonVisibilityJavaLangBooleanFalse) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                        // read bigButtonVisibility ? View.VISIBLE : View.GONE
                        bigButtonsViewVISIBLEViewGONE = ((bigButtonVisibilityJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // With callPictureVisiblility true, callImage, callTitle and callSubtitle are VISIBLE and
        // lblCallTime is GONE; false or null gives the reverse, so the call time shows only while
        // the picture block is hidden.
        if ((dirtyFlags & 0x50L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(callPictureVisiblility)
                    boolean callPictureVisiblilityJavaLangBooleanFalse = ViewDataBinding.safeUnbox(callPictureVisiblility);

                if((dirtyFlags & 0x50L) != 0) {
                    if(callPictureVisiblilityJavaLangBooleanFalse) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read callPictureVisiblility ? View.GONE : View.VISIBLE
                    callTimeVisibilityGONEVISIBLE = ((callPictureVisiblilityJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read callPictureVisiblility ? View.VISIBLE : View.GONE
                    callImageVISIBLEGONE = ((callPictureVisiblilityJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Mask 0x60 combines the smallButtons bit with the full-rebind bit; a null flag unboxes to
        // false and gives GONE.
        if ((dirtyFlags & 0x60L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(smallButtonsVisibility)
                    boolean smallButtonsVisibilityJavaLangBooleanFalse = ViewDataBinding.safeUnbox(smallButtonsVisibility);
                    // read smallButtonsVisibility ? View.VISIBLE : View.GONE
                    smallButtonsVisibilityGONEVISIBLE1 = ((smallButtonsVisibilityJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                if((dirtyFlags & 0x60L) != 0) {
                    if(smallButtonsVisibilityJavaLangBooleanFalse) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }
        // Each group is written only when its mask matched. After setSmallButtonsVisibility(false)
        // the flags are 0x20, so only the 0x60 test passes and smallButtons becomes GONE while the
        // other views keep their state.
        if ((dirtyFlags & 0x42L) != 0) {
            this.bigButtons.setVisibility(bigButtonsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.callImage.setVisibility(callImageVISIBLEGONE);
            // callSubtitle and callTitle take the same value as callImage.
            this.callSubtitle.setVisibility(callImageVISIBLEGONE);
            this.callTitle.setVisibility(callImageVISIBLEGONE);
            this.lblCallTime.setVisibility(callTimeVisibilityGONEVISIBLE);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.noAnswerButtons.setVisibility(noAnswerButtonsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.smallButtons.setVisibility(smallButtonsVisibilityGONEVISIBLE1);
        }
    }
    // dirty flag: one bit per visibility variable, 0x40L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
