/*
 * Declares the binding for the item_top_menu layout, with three bindable values: a MenuItem, a
 * selected flag and a TopMenuConfiguration. Getters read the protected fields, and the setters are
 * abstract, so a subclass applies the values to the view. The static inflate and bind overloads
 * all use the item_top_menu layout id and fall back to DataBindingUtil's default component.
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
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;

public abstract class ItemTopMenuBinding extends ViewDataBinding {
  @Bindable
  protected MenuItem mItem;
  @Bindable
  protected boolean mSelected;
  @Bindable
  protected TopMenuLayoutManager.TopMenuConfiguration mMenuConfiguration;

  protected ItemTopMenuBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public boolean getSelected() {
    return mSelected;
  }

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public TopMenuLayoutManager.TopMenuConfiguration getMenuConfiguration() {
    return mMenuConfiguration;
  }

  public abstract void setMenuConfiguration(@Nullable TopMenuLayoutManager.TopMenuConfiguration menuConfiguration);

  /**
   * Takes a primitive, so selected has no null state through this setter.
   */
  public abstract void setSelected(boolean selected);

  @NonNull
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the caller must add the returned view to a parent itself.
    return (ItemTopMenuBinding)DataBindingUtil.<ItemTopMenuBinding>inflate(inflater, R.layout.item_top_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent, so root layout params are not resolved against any container.
    return (ItemTopMenuBinding)DataBindingUtil.<ItemTopMenuBinding>inflate(inflater, R.layout.item_top_menu, null, false, bindingComponent);
  }

  public static ItemTopMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTopMenuBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects the root view of an item_top_menu inflation, since the result is cast to this type.
    return (ItemTopMenuBinding)bind(bindingComponent, view, R.layout.item_top_menu);
  }
}
