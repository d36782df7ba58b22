/*
 * Declares the binding contract for a side-menu title row. It exposes the row's arrow image view
 * and three bindable values: the menu item, an arrow tint colour and a click listener. A concrete
 * subclass implements the setters, while the getters here just return the stored fields. Callers
 * get an instance from the inflate or bind factories, which all resolve to the
 * item_side_menu_title layout, and then push values in through the setters.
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
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;

public abstract class ItemSideMenuTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @Bindable
  protected MenuItem mItem;

  @Bindable
  protected Integer mArrowColor;

  @Bindable
  protected IMenuItemClickListener mClickListener;

  /**
   * Receives the image view the subclass has already located in the layout; _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  protected ItemSideMenuTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  public abstract void setArrowColor(@Nullable Integer arrowColor);

  @Nullable
  public Integer getArrowColor() {
    return mArrowColor;
  }

  public abstract void setClickListener(@Nullable IMenuItemClickListener clickListener);

  @Nullable
  public IMenuItemClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component. With attachToRoot true the row is added to root at once;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemSideMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSideMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSideMenuTitleBinding>inflate(inflater, R.layout.item_side_menu_title, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters declared on the layout's root element are not
   * resolved against any container.
   */
  @NonNull
  public static ItemSideMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSideMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSideMenuTitleBinding>inflate(inflater, R.layout.item_side_menu_title, null, false, component);
  }

  /**
   * The view has to be the root of an inflated item_side_menu_title layout for the cast to match.
   */
  public static ItemSideMenuTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSideMenuTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemSideMenuTitleBinding)bind(component, view, R.layout.item_side_menu_title);
  }
}
