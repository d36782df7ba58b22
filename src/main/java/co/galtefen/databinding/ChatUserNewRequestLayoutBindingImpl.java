/*
 * Fills a user row from two values: the user's name becomes the title, and a separate text becomes
 * the subtitle. Each setter stores its value, sets bit 0x1 or 0x2 in mDirtyFlags under a lock and
 * requests a rebind. executeBindings takes the bits and updates only the matching view, and bit
 * 0x4 forces both. The image and spacer are exposed but never written here.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;

public class ChatUserNewRequestLayoutBindingImpl extends ChatUserNewRequestLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and spacer are found by id in slots 3 and 4; the title and subtitle come
        // through layout tags in slots 1 and 2.
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.space, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatUserNewRequestLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatUserNewRequestLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        // Only the tagged views have their tags cleared; the image and spacer, found by id, are
        // left alone.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 appears in both masks in executeBindings (0x5 and 0x6), so it forces the
                // title and the subtitle to refresh.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is refused with false; a value of the wrong type throws at the cast.
        if (225 == variableId) {
            setUser((co.galtefen.alsma.data.models.AlsmUser) variable);
        }
        else if (95 == variableId) {
            setSubTitleText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable co.galtefen.alsma.data.models.AlsmUser User) {
        this.mUser = User;
        // Locked so that executeBindings cannot clear the flags between this read and write.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    @Override
    public void setSubTitleText(@Nullable java.lang.CharSequence SubTitleText) {
        this.mSubTitleText = SubTitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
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
            // Reading and zeroing together means a setter racing with this pass keeps its bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // user
        co.galtefen.alsma.data.models.AlsmUser user = mUser;
        // subTitleText
        java.lang.CharSequence subTitleText = mSubTitleText;
        // user.name
        java.lang.String userName = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null user leaves userName null, so the title is cleared instead of throwing.
                // Example: setUser(null) gives flags 0x1, and the title becomes empty while the
                // subtitle stays.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
        }
        // Mask 0x6: the subtitle text changed or a full pass.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subTitleText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, userName);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): subTitleText
        flag 2 (0x4L): null
    flag mapping end*/
}
