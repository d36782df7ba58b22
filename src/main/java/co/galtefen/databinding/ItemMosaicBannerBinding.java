/*
 * Declares the bindable state of a mosaic banner tile, a BannerItem and a click listener, together
 * with its image view, and provides static inflate and bind factories for
 * R.layout.item_mosaic_banner. Getters read the protected fields directly, while the abstract
 * setters leave storing the value and scheduling a rebind to a subclass. The overloads without a
 * component use DataBindingUtil's default component.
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
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemMosaicBannerBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected BannerItem mItem;
    @Bindable
    protected IClickableClickListener mClickListener;

    /**
     * image arrives already resolved by the subclass constructor; localFieldCount is passed
     * straight to ViewDataBinding.
     */
    protected ItemMosaicBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView image
        ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    /**
     * Both getters return null until the matching setter has run.
     */
    public abstract void setItem(@Nullable BannerItem Item);
    @Nullable
    public BannerItem getItem() { return this.mItem;}
    public abstract void setClickListener(@Nullable IClickableClickListener ClickListener);
    @Nullable
    public IClickableClickListener getClickListener() { return this.mClickListener;}
    @NonNull
    public static ItemMosaicBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMosaicBannerBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters.
        return DataBindingUtil.<ItemMosaicBannerBinding>inflate(inflater, R.layout.item_mosaic_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMosaicBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMosaicBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so the inflated root has no parent layout parameters.
        return DataBindingUtil.<ItemMosaicBannerBinding>inflate(inflater, R.layout.item_mosaic_banner, null, false, bindingComponent);
    }
    public static ItemMosaicBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from item_mosaic_banner instead of inflating a new one.
        return (ItemMosaicBannerBinding)bind(bindingComponent, view, R.layout.item_mosaic_banner);
    }
    // views
    @NonNull
    public final ImageView image;
}
