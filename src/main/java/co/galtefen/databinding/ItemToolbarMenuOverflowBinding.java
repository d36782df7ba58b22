/*
 * Declares the binding for the item_toolbar_menu_overflow layout, holding a bindable title and
 * icon. Getters read protected fields, and the setters are abstract, so a subclass applies the
 * values to the view. The static inflate and bind overloads all resolve to the same layout id,
 * substitute DataBindingUtil's default component when the caller passes none, and cast the result
 * to this type.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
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

public abstract class ItemToolbarMenuOverflowBinding extends ViewDataBinding {
  @Bindable
  protected CharSequence mTitle;
  @Bindable
  protected Drawable mIcon;

  protected ItemToolbarMenuOverflowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // Exposes no named child views, so only the root view and the field count go to the
    // superclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @NonNull
  public static ItemToolbarMenuOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolbarMenuOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params.
    return (ItemToolbarMenuOverflowBinding)DataBindingUtil.<ItemToolbarMenuOverflowBinding>inflate(inflater, R.layout.item_toolbar_menu_overflow, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemToolbarMenuOverflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolbarMenuOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attachment, so the caller must add the returned view to a container.
    return (ItemToolbarMenuOverflowBinding)DataBindingUtil.<ItemToolbarMenuOverflowBinding>inflate(inflater, R.layout.item_toolbar_menu_overflow, null, false, bindingComponent);
  }

  public static ItemToolbarMenuOverflowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemToolbarMenuOverflowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects the root view of an item_toolbar_menu_overflow inflation, since the result is cast
    // to this type.
    return (ItemToolbarMenuOverflowBinding)bind(bindingComponent, view, R.layout.item_toolbar_menu_overflow);
  }
}
