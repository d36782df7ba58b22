/*
 * Binds an image ad idea row: the first rebind gives the root card view one click listener, and
 * each click hands the current item to the current click listener if one is set. The item and
 * listener setters store the value, raise a dirty bit, announce the change and request a rebind.
 * executeBindings takes and clears those bits under the lock. The click callback reads mItem and
 * mClickListener at click time, so replacing either takes effect on the next click without
 * touching the view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.StyleableCardView;
import co.galtefen.generated.callback.OnClickListener;

import pl.droidsonroids.gif.GifImageView;

public class ItemImageAdIdeaBindingImpl extends ItemImageAdIdeaBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id image into slot 1 of the bindings array; slot 0 is the root, which
        // the constructor casts to StyleableCardView.
        sViewsWithIds.put(R.id.image, 1);
    }

    @Nullable
    private final View.OnClickListener mCallback28;

    public ItemImageAdIdeaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root view into a two-slot array (root plus image) before the private
        // constructor casts the slots to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageAdIdeaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GifImageView) bindings[1]
            , (StyleableCardView) bindings[0]
            );
        // Clears the root's tag once the views are mapped, then setRootTag links this binding to
        // the root view.
        this.root.setTag(null);
        setRootTag(root);
        mCallback28 = new OnClickListener(this, 1);
        // Starts with only the 0x4 bit, so the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all pending bits with 0x4, the only bit executeBindings acts on.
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
        // Id 132 routes to setItem and 99 to setClickListener; an object of the wrong type fails
        // the cast with ClassCastException, while any other id returns false.
        if (132 == variableId) {
            setItem((ImageAdIdea) variable);
        }
        else if (99 == variableId) {
            setClickListener((IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable ImageAdIdea Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageAdIdea item = mItem;
        IClickableClickListener clickListener = mClickListener;
        // Only a full invalidation attaches the listener; item and listener changes need no view
        // work because the callback reads them when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback28);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        IClickableClickListener clickListener = mClickListener;
        ImageAdIdea item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // With no listener the click is ignored; a null item is still passed through when a
        // listener exists.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
