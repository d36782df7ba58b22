/*
 * Implements the activity_media binding by recording which of the four bindable values changed in
 * a bit mask, then applying only those values to the views when executeBindings runs. Each setter
 * stores its value, sets its own bit, announces the change and requests a rebind. invalidateAll
 * instead sets a separate bit that every check in executeBindings also matches, which forces a
 * full refresh. The mask is read and cleared under the object's lock, so a setter that runs after
 * the clear sets a fresh bit that the next pass picks up.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMediaBindingImpl extends ActivityMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views looked up by id,
        // so mapBindings fills all four slots by binding position.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ActivityMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of four slots, and the private constructor reads indexes 0
        // to 3 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // Each captured view's tag is reset to null, and setRootTag then stores this binding on
        // the root view.
        this.downloadButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies all four values, including
        // the initial null listeners, null adapter and padding 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is set alone; every mask in executeBindings includes it, so this one
                // bit makes all four update blocks run.
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        if (34 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setDownloadClickListener((android.view.View.OnClickListener) variable);
        }
        else if (39 == variableId) {
            // The Integer is unboxed to int for setTopPadding, so a null value throws
            // NullPointerException and a non-Integer value throws ClassCastException.
            setTopPadding((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setAdapter((androidx.viewpager.widget.PagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is announced after the value is stored and its bit set, so anything reading
        // getBackClickListener in response sees the new listener.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setDownloadClickListener(@Nullable android.view.View.OnClickListener DownloadClickListener) {
        this.mDownloadClickListener = DownloadClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setTopPadding(int TopPadding) {
        this.mTopPadding = TopPadding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.viewpager.widget.PagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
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
            // Copying and zeroing together under the lock means any setter running after this
            // point marks its bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        android.view.View.OnClickListener downloadClickListener = mDownloadClickListener;
        int topPadding = mTopPadding;
        androidx.viewpager.widget.PagerAdapter adapter = mAdapter;
        // Example: after only setDownloadClickListener the mask is 0x2, so only this block runs
        // (0x2 & 0x12 is non-zero) while 0x14, 0x11 and 0x18 each give 0; after invalidateAll the
        // mask is 0x10 and all four blocks run.
        if ((dirtyFlags & 0x12L) != 0) {

            this.downloadButton.setOnClickListener(downloadClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingTop(this.mboundView0, topPadding);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // mboundView2 has no public field, so the back listener reaches that view only through
            // this binding.
            this.mboundView2.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.viewPager.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backClickListener
        flag 1 (0x2L): downloadClickListener
        flag 2 (0x4L): topPadding
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
