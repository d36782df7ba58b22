/*
 * Pushes a title, subtitle and click listener onto a LinearLayout root that holds two text views.
 * Setters record the value, set a dirty bit (0x1 listener, 0x2 title, 0x4 subtitle) and request a
 * rebind. executeBindings takes and clears the bits under the lock and updates only the affected
 * views, with 0x8 forcing all of them after invalidateAll. The subtitle view is hidden whenever
 * its text is empty.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutTitleToolbarViewBindingImpl extends LayoutTitleToolbarViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    private long mDirtyFlags = -1L;

    public LayoutTitleToolbarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the LinearLayout that receives the click listener, 1
        // the title view and 2 the subtitle view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTitleToolbarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Each mask in executeBindings includes it, so the
                // next pass writes the listener, both texts and the subtitle visibility.
                mDirtyFlags = 0x8L;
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
        if (99 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.CharSequence title = mTitle;
        java.lang.CharSequence subTitle = mSubTitle;
        boolean androidTextTextUtilsIsEmptySubTitle = false;
        int subTitleIsEmptyVISIBLEGONE = 0;

        // Visibility is computed only when the subtitle bit or the full-refresh bit is set.
        // TextUtils.isEmpty is true for null or zero length, so a subtitle of null or "" gives
        // GONE and "Step 2" gives VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {


                    // read TextUtils.isEmpty(subTitle)
                    androidTextTextUtilsIsEmptySubTitle = android.text.TextUtils.isEmpty(subTitle);
                if((dirtyFlags & 0xcL) != 0) {
                    if(androidTextTextUtilsIsEmptySubTitle) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                        // read TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE
                        subTitleIsEmptyVISIBLEGONE = (androidTextTextUtilsIsEmptySubTitle) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The listener goes on the root layout, so it serves the whole title block; null
            // removes it.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The text is set even when it is empty, so a cleared subtitle leaves no stale text in
            // the hidden view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subTitle);
            this.mboundView2.setVisibility(subTitleIsEmptyVISIBLEGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
