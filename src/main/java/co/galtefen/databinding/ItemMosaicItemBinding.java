/*
 * Declares the typed binding for the item_mosaic_item layout, which exposes its image view and
 * holds a StructuredListItem and a click listener as bindable variables. Every inflate and bind
 * overload ends in DataBindingUtil with R.layout.item_mosaic_item, using the default binding
 * component when none is passed. The result is cast to this type. The setters are abstract, so the
 * concrete subclass can record which variable changed and schedule a rebind, while the getters
 * only return the stored field.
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
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemMosaicItemBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped view array and never reassigned.
   */
  @NonNull
  public final ImageView image;

  /**
   * Assign through setItem rather than writing the field directly, because a direct write marks
   * nothing dirty and no rebind follows.
   */
  @Bindable
  protected StructuredListItem mItem;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  protected ItemMosaicItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(@Nullable StructuredListItem item);

  @Nullable
  public StructuredListItem getItem() {
    return mItem;
  }

  public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);

  @Nullable
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemMosaicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so the layout id and the cast live in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMosaicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because DataBindingUtil returns the binding registered for
    // item_mosaic_item.
    return (ItemMosaicItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_mosaic_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMosaicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMosaicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add it to a container.
    return (ItemMosaicItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_mosaic_item, null, false, bindingComponent);
  }

  public static ItemMosaicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMosaicItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view that is already inflated; the view must come from item_mosaic_item or the
    // cast fails.
    return (ItemMosaicItemBinding)bind(bindingComponent, view, R.layout.item_mosaic_item);
  }
}
