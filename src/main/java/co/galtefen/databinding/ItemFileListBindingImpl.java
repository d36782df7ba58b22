/*
 * Shows an image derived from one observable FileItem in a two-view row. setItem observes the item
 * in local slot 0, stores it, marks bit 0x1 and requests a rebind. onFieldChange sets the same bit
 * when the observed item reports field id 0, so the row follows changes without a new setItem
 * call. executeBindings copies and clears the flags under the lock, and if either bit is set it
 * builds ImageData from the current item and hands it to the image view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.FileItem;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;

/**
 * Binds a FileItem row: the file's image is loaded into fileImageView. Dirty bits: 0x1 the item
 * was replaced or changed, 0x2 a full refresh.
 */
public class ItemFileListBindingImpl extends ItemFileListBinding {

    /**
     * Null here means the layout has no included layouts and no views that carry only an id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemFileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root frame (fileParentView), 1 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the item that setItem registers at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views. The root is then tagged with
        // this binding.
        this.fileImageView.setTag(null);
        this.fileParentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value. executeBindings tests 0x3, so a full
                // refresh reloads the image even before any item is set.
                mDirtyFlags = 0x2L;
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
        // 132 is the item's variable id. Any other id returns false and changes nothing.
        if (132 == variableId) {
            setItem((FileItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FileItem Item) {
        // Moves observation from the previous item to the new one, so changes to the old item no
        // longer mark this binding dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 marks the row dirty. Any other field id returns false and
                // schedules no rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileItem item = mItem;
        ImageData itemImageData = null;

        // A null item is passed on as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ImageData.ofImaginable(item)
                itemImageData = ImageData.ofImaginable(item);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageData(this.fileImageView, itemImageData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
