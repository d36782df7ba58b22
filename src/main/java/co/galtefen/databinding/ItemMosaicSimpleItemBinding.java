/*
 * Base binding for the item_mosaic_simple_item layout. It holds the five views that the layout
 * exposes and three bindable values: the item, a menu click listener and an item click listener.
 * Subclasses supply the setters, which write the protected fields that the getters here return.
 * The static inflate and bind methods resolve the layout through DataBindingUtil. Overloads
 * without a DataBindingComponent fall back to DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

public abstract class ItemMosaicSimpleItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View divider;
    @androidx.annotation.NonNull
    public final android.widget.ImageView image;
    @androidx.annotation.NonNull
    public final android.widget.ImageView menu;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.StyleableCardView root;
    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.data.model.StructuredListItem mItem;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mMenuClickListener;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener;

    /**
     * Receives views that the subclass has already located; _localFieldCount goes to
     * ViewDataBinding as the number of observable values it may watch.
     */
    protected ItemMosaicSimpleItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount,
                                          android.view.View divider, android.widget.ImageView image, android.widget.ImageView menu, co.galtefen.alsma.presentation.view.StyleableCardView root, co.galtefen.alsma.presentation.view.text.AbsTextView title
                                          ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.image = image;
        this.menu = menu;
        this.root = root;
        this.title = title;
    }
    /**
     * Has no body here, so the implementing class decides how the item is stored and when the
     * views update.
     */
    public abstract void setItem(@androidx.annotation.Nullable co.galtefen.alsma.data.model.StructuredListItem Item);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.data.model.StructuredListItem getItem() {
        return mItem;
    }
    public abstract void setMenuClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener MenuClickListener);
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getMenuClickListener() {
        return mMenuClickListener;
    }
    public abstract void setClickListener(@androidx.annotation.Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener);
    @androidx.annotation.Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Same as the four-argument overload, with the default binding component.
     */
    @androidx.annotation.NonNull
    public static ItemMosaicSimpleItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static ItemMosaicSimpleItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding tied to the new view tree.
        return androidx.databinding.DataBindingUtil.<ItemMosaicSimpleItemBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_simple_item, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static ItemMosaicSimpleItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent the inflated root is never attached, so the caller must add binding.getRoot()
     * to a container itself.
     */
    @androidx.annotation.NonNull
    public static ItemMosaicSimpleItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemMosaicSimpleItemBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_simple_item, null, false, bindingComponent);
    }
    /**
     * Works on a view tree already inflated from item_mosaic_simple_item and inflates nothing.
     */
    public static ItemMosaicSimpleItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicSimpleItemBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Looks up the binding for this layout id on the given view; the cast makes the result
        // this base type.
        return (ItemMosaicSimpleItemBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_mosaic_simple_item);
    }
}
