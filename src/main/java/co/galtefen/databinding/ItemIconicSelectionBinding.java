/*
 * Declares the typed binding for the iconic selection item layout: it exposes the image view, the
 * bound item and the click listener, and leaves the setters to a subclass. Every inflate and bind
 * overload ends in DataBindingUtil with R.layout.item_iconic_selection and casts the result to
 * this type. Overloads without a component use the default component, and those without a parent
 * inflate a detached view.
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
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class ItemIconicSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @Bindable
  protected IconicSelectionItem mItem;

  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observed fields the
   * subclass uses; image comes from the subclass's mapped views.
   */
  protected ItemIconicSelectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(@Nullable IconicSelectionItem item);

  @Nullable
  public IconicSelectionItem getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemIconicSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIconicSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when the layout's binding class is this type.
    return (ItemIconicSelectionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_iconic_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIconicSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIconicSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller has to add the root view to a
    // hierarchy.
    return (ItemIconicSelectionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_iconic_selection, null, false, component);
  }

  public static ItemIconicSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemIconicSelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (ItemIconicSelectionBinding)bind(component, view, R.layout.item_iconic_selection);
  }
}
