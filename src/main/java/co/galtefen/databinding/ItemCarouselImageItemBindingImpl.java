/*
 * Keeps the carousel image item's view in step with its item and click listener. Each setter
 * stores its value, ORs a dirty bit under the object lock and requests a rebind, and
 * executeBindings later takes and clears all bits in one step. The only view work is attaching one
 * click callback to the image on a full rebind. On click, _internalCallbackOnClick reads the
 * current listener and item and forwards the item when a listener is set.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCarouselImageItemBindingImpl extends ItemCarouselImageItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    
    
    

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // dirty bits: 0x1 item, 0x2 clickListener, 0x4 full rebind
    private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor with source id 1 and never replaced, so it needs attaching
     * only once; it routes clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback32;

    public ItemCarouselImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * The layout maps to one view, so bindings[0] is the image.
     */
    private ItemCarouselImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        // The tag is cleared once the view has been mapped, and setRootTag then ties the root to
        // this binding.
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones flags with only the full-rebind bit 0x4, so the first
        // executeBindings attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for ids this layout has no variable for. For example, 132 sets the item and 99
     * the listener, while any other id leaves both unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem) variable);
        }
        else if (99 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed rather than assigned, so bits other setters set since the last executeBindings
            // are kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to the item, so observers of this binding see the
        // change.
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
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
        // Copies and clears the flags under the lock, so a setter running during this pass marks a
        // fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem item = mItem;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // Only the full-rebind bit leads to work; bits 0x1 and 0x2 alone change no view, because
        // the callback reads both fields when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.image.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A null listener makes the click do nothing; the item is forwarded even when it is null.
        if (clickListenerJavaLangObjectNull) {

            clickListener.onItemClick(item);
        }
    }

    /**
     * The binding observes no fields (local field count 0), so no field change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
