/*
 * Declares the bindable state of a media list row, a delete-mode flag, a MediaItem and three
 * listener types, plus the row's image view, and offers static factories that inflate or bind
 * R.layout.item_media_list. Getters read the protected fields directly, while the setters are
 * abstract so a subclass can store the value and schedule its own rebind. The overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;

public abstract class ItemMediaListBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected boolean mDeleteMode;
    @Bindable
    protected MediaItem mItem;
    @Bindable
    protected IMediaContainerClickListener mMediaClickListener;
    @Bindable
    protected IDeleteViewClickListener mDelClickListener;
    @Bindable
    protected IClickableClickListener mClickListener;

    /**
     * localFieldCount is the number of observed objects the subclass tracks; image arrives already
     * resolved from the subclass's view lookup.
     */
    protected ItemMediaListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView image
        ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    /**
     * Before any setter runs, getDeleteMode returns false and the object getters return null.
     */
    public abstract void setDeleteMode(boolean DeleteMode);
    public boolean getDeleteMode() { return this.mDeleteMode;}
    public abstract void setItem(@Nullable MediaItem Item);
    @Nullable
    public MediaItem getItem() { return this.mItem;}
    public abstract void setMediaClickListener(@Nullable IMediaContainerClickListener MediaClickListener);
    @Nullable
    public IMediaContainerClickListener getMediaClickListener() { return this.mMediaClickListener;}
    public abstract void setDelClickListener(@Nullable IDeleteViewClickListener DelClickListener);
    @Nullable
    public IDeleteViewClickListener getDelClickListener() { return this.mDelClickListener;}
    public abstract void setClickListener(@Nullable IClickableClickListener ClickListener);
    @Nullable
    public IClickableClickListener getClickListener() { return this.mClickListener;}
    @NonNull
    public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload called with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ItemMediaListBinding>inflate(inflater, R.layout.item_media_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, so the returned root view has no parent layout parameters.
        return DataBindingUtil.<ItemMediaListBinding>inflate(inflater, R.layout.item_media_list, null, false, bindingComponent);
    }
    public static ItemMediaListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMediaListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that was already inflated from item_media_list instead of inflating a new
        // one.
        return (ItemMediaListBinding)bind(bindingComponent, view, R.layout.item_media_list);
    }
    // views
    @NonNull
    public final ImageView image;
}
