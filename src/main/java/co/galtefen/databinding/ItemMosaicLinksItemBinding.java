/*
 * Declares the typed binding for the item_mosaic_links_item layout, which holds a MosaicLinkItem,
 * its parent LinksItem and a click listener as bindable variables and exposes no views. Every
 * inflate and bind overload ends in DataBindingUtil with R.layout.item_mosaic_links_item, using
 * the default binding component when none is given, and casts the result to this type. The setters
 * are abstract so the subclass can mark the changed variable dirty and rebind; the getters return
 * the stored fields.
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
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.MosaicLinkItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemMosaicLinksItemBinding extends ViewDataBinding {
  @Bindable
  protected IClickableClickListener mClickListener;

  @Bindable
  protected MosaicLinkItem mItem;

  @Bindable
  protected LinksItem mParentItem;

  /**
   * No view references are passed because the subclass keeps its one view privately.
   */
  protected ItemMosaicLinksItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setParentItem(@Nullable LinksItem parentItem);

  @Nullable
  public LinksItem getParentItem() {
    return mParentItem;
  }

  public abstract void setItem(@Nullable MosaicLinkItem item);

  @Nullable
  public MosaicLinkItem getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemMosaicLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so the layout id and the cast stay in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMosaicLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding registered for
    // item_mosaic_links_item.
    return (ItemMosaicLinksItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_mosaic_links_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMosaicLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMosaicLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached root, which the caller adds to a
    // container.
    return (ItemMosaicLinksItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_mosaic_links_item, null, false, bindingComponent);
  }

  public static ItemMosaicLinksItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMosaicLinksItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The given view must have been inflated from item_mosaic_links_item, or the cast fails.
    return (ItemMosaicLinksItemBinding)bind(bindingComponent, view, R.layout.item_mosaic_links_item);
  }
}
