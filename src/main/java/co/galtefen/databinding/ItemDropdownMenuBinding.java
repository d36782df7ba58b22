/*
 * Declares the binding contract for the item_dropdown_menu layout: a checked flag and a
 * ContentType item held as bindable fields, setters left to the implementing class, and inflate
 * and bind factories. Each factory without a component argument forwards to its overload with
 * DataBindingUtil's default component, and each one casts what DataBindingUtil returns to this
 * type.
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
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;

public abstract class ItemDropdownMenuBinding extends ViewDataBinding {
  @Bindable
  protected boolean mChecked;

  @Bindable
  protected ContentTypeDelegate.ContentType mItem;

  protected ItemDropdownMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setter is abstract so the implementation can mark its dirty bit and schedule a rebind; the
   * getter just returns the stored field.
   */
  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  public abstract void setItem(@Nullable ContentTypeDelegate.ContentType item);

  @Nullable
  public ContentTypeDelegate.ContentType getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemDropdownMenuBinding) DataBindingUtil.inflate(inflater, R.layout.item_dropdown_menu,
        root, attachToRoot, component);
  }

  @NonNull
  public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root is inflated detached and any layout params on it that need a parent
    // are not applied.
    return (ItemDropdownMenuBinding) DataBindingUtil.inflate(inflater, R.layout.item_dropdown_menu, null, false, component);
  }

  public static ItemDropdownMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDropdownMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that already exists; the cast assumes it was inflated from item_dropdown_menu.
    return (ItemDropdownMenuBinding)bind(component, view, R.layout.item_dropdown_menu);
  }
}
