/*
 * Declares the abstract binding for a side menu row. It holds the row's text view and two image
 * views, keeps the click listener and view model as bindable fields, and offers static inflate and
 * bind entry points. Subclasses supply the setters that store the variables and schedule view
 * updates, while the getters here only return the stored fields.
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

import co.galtefen.R;

public abstract class ItemSideMenuBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView absTextView;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView rightImage;

  @Bindable
  protected co.galtefen.alsma.presentation.controllers.IMenuItemClickListener mClickListener;

  @Bindable
  protected co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the three views
   * come from the subclass's mapped view array.
   */
  protected ItemSideMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      co.galtefen.alsma.presentation.view.text.AbsTextView absTextView, ImageView image,
      ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absTextView = absTextView;
    this.image = image;
    this.rightImage = rightImage;
  }

  /**
   * The subclass stores the listener and schedules a rebind, and the getter below returns the
   * stored field.
   */
  public abstract void setClickListener(@Nullable co.galtefen.alsma.presentation.controllers.IMenuItemClickListener clickListener);

  @Nullable
  public co.galtefen.alsma.presentation.controllers.IMenuItemClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setViewModel(@Nullable co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel viewModel);

  @Nullable
  public co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated row is added to root; this overload uses the default
   * binding component.
   */
  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemSideMenuBinding)DataBindingUtil.inflate(inflater, R.layout.item_side_menu, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the row is not attached
   * anywhere.
   */
  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemSideMenuBinding)DataBindingUtil.<ItemSideMenuBinding>inflate(inflater, R.layout.item_side_menu, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated, and the cast expects the view to come from the
   * item_side_menu layout.
   */
  public static ItemSideMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSideMenuBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemSideMenuBinding)bind(bindingComponent, view, R.layout.item_side_menu);
  }
}
