/*
 * Declares the typed binding for the item_mosaic_menu_overflow_item layout, which holds one
 * AlsmaActivity as its only bindable variable. Every inflate and bind overload ends in
 * DataBindingUtil with R.layout.item_mosaic_menu_overflow_item, using the default binding
 * component when none is given, and casts the result to this type. setItem is abstract so the
 * subclass can mark the item dirty and rebind, and getItem returns the stored field.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

public abstract class ItemMosaicMenuOverflowItemBinding extends ViewDataBinding {
  @Bindable
  protected AlsmaActivity mItem;

  protected ItemMosaicMenuOverflowItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are passed up because the subclass keeps its views private.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AlsmaActivity item);

  @Nullable
  public AlsmaActivity getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMosaicMenuOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so the layout id and the cast live in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMosaicMenuOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on DataBindingUtil returning the binding registered for
    // item_mosaic_menu_overflow_item.
    return (ItemMosaicMenuOverflowItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_mosaic_menu_overflow_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMosaicMenuOverflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMosaicMenuOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached root for the caller to place.
    return (ItemMosaicMenuOverflowItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_mosaic_menu_overflow_item, null, false, bindingComponent);
  }

  public static ItemMosaicMenuOverflowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMosaicMenuOverflowItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_mosaic_menu_overflow_item, or the cast fails.
    return (ItemMosaicMenuOverflowItemBinding)bind(bindingComponent, view, R.layout.item_mosaic_menu_overflow_item);
  }
}
