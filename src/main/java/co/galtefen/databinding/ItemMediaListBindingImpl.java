/*
 * Keeps one media row in step with its data. The item and delete-mode setters store their value,
 * OR a dirty bit and request a rebind; executeBindings later applies only the parts whose bits are
 * set. The item is observed as local field 0, so a change it reports sets the item bit again
 * through onFieldChange. Three click callbacks share one dispatch method that reads the current
 * item and listeners when a click happens. The bit mask is guarded by the instance lock, but the
 * values themselves are written without it.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Binds one media row: the preview image, a click on the row (onItemClick), a click on the image
 * (onMediaContainerClick) and the delete button, shown only in delete mode (onDeleteClick).
 * Dirty bits: 0x1 item, 0x2 deleteMode, 0x4 mediaClickListener, 0x8 delClickListener,
 * 0x10 clickListener, 0x20 full refresh.
 */
public class ItemMediaListBindingImpl extends ItemMediaListBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings finds all three views by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 2 is the delete button, which executeBindings shows or hides from deleteMode.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Together with mCallback1 above and mCallback3 below, this carries source ids 1, 2 and 3 for
     * the root, the image and the delete button into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemMediaListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root frame, 1 the image, 2 the delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMediaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the item. The image from slot 1 is handed to the base
        // class as its public field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // Once mapBindings has found each view, clearing the tag the layout left on it frees the
        // tag for normal use.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Schedules the first pass with the full refresh bit, so listeners, image and visibility
        // are all applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask instead of OR-ing into it, because the full refresh bit is part
                // of every guard in executeBindings. This also replaces the all-ones starting
                // value of mDirtyFlags.
                mDirtyFlags = 0x20L;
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
     * Each branch matches a generated variable id to its setter. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            setDeleteMode((Boolean) variable);
        }
        else if (132 == variableId) {
            setItem((MediaItem) variable);
        }
        else if (64 == variableId) {
            setMediaClickListener((IMediaContainerClickListener) variable);
        }
        else if (20 == variableId) {
            setDelClickListener((IDeleteViewClickListener) variable);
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
    public void setDeleteMode(boolean DeleteMode) {
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable MediaItem Item) {
        // Moves observation from the previous item to this one before storing it, so only changes
        // to the bound item reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setMediaClickListener(@Nullable IMediaContainerClickListener MediaClickListener) {
        // Read only when the image is clicked, so no rebind is needed.
        this.mMediaClickListener = MediaClickListener;
    }
    @Override
    public void setDelClickListener(@Nullable IDeleteViewClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
    }
    @Override
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 means the whole item changed, and only that id sets the item bit
                // again. Any other id returns false and causes no rebind.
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
        // Copying and clearing the mask under the lock means a setter called during binding sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItem item = mItem;
        boolean deleteMode = mDeleteMode;
        ImageData itemPreviewImageData = null;
        int deleteModeViewVISIBLEViewGONE = 0;

        // Mask 0x21 is the item bit or a full refresh. After setItem alone the mask is 0x1, so the
        // preview is rebound and the 0x22 visibility step is skipped. A null item gives a null
        // preview to ImageData.ofImaginable.
        if ((dirtyFlags & 0x21L) != 0) {
                // read ImageData.ofImaginable(item.preview)
                itemPreviewImageData = ImageData.ofImaginable(item != null ? item.getPreview() : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                deleteModeViewVISIBLEViewGONE = deleteMode ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full refresh, because the callbacks are final and
            // never change.
            this.mboundView0.setOnClickListener(mCallback1);
            this.image.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setImageData(this.image, itemPreviewImageData);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView2.setVisibility(deleteModeViewVISIBLEViewGONE);
        }
    }

    /**
     * Reads mItem and each listener at click time, so it uses the latest values even before a
     * pending rebind has run. A null item is passed on to the listener as null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        MediaItem item = mItem;
        switch(sourceId) {
            case 1: {
                IClickableClickListener clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // In delete mode the image does not open the media.
                IMediaContainerClickListener mediaClickListener = mMediaClickListener;
                if (mediaClickListener != null && !mDeleteMode) {
                    mediaClickListener.onMediaContainerClick(item);
                }
                break;
            }
            case 3: {
                IDeleteViewClickListener delClickListener = mDelClickListener;
                if (delClickListener != null) {
                    delClickListener.onDeleteClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
