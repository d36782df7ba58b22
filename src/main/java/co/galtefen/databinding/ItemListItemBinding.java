/*
 * Declares the typed binding for a list row with one ImageView, image, and six bindable values:
 * the item, a click listener, a delete-click listener with a deleteMode flag, and a pick-click
 * listener with a pickMode flag. Each value has an abstract setter through which a subclass pushes
 * it into the views, and a getter that returns the stored field. The static inflate and bind
 * overloads all use item_list_item. They fall back to the default DataBindingComponent when none
 * is given.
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
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

public abstract class ItemListItemBinding extends ViewDataBinding {
  /**
   * These protected fields are written through the subclass setters; the getters read them without
   * triggering a rebind.
   */
  @Bindable
  protected IClickableClickListener mClickListener;

  @Bindable
  protected IDeleteViewClickListener mDelClickListener;

  /**
   * Both mode flags are false until their setters are called.
   */
  @Bindable
  protected boolean mDeleteMode;

  @Bindable
  protected ListItem mItem;

  @Bindable
  protected IPickableClickListener mPickClickListener;

  @Bindable
  protected boolean mPickMode;

  @NonNull
  public final ImageView image;

  protected ItemListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    // The image view is taken from the mapped bindings once and is final, so it is never
    // reassigned.
    this.image = image;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setDelClickListener(@Nullable IDeleteViewClickListener delClickListener);

  @Nullable
  public IDeleteViewClickListener getDelClickListener() {
    return mDelClickListener;
  }

  public abstract void setDeleteMode(boolean deleteMode);

  public boolean getDeleteMode() {
    return mDeleteMode;
  }

  public abstract void setItem(@Nullable ListItem item);

  @Nullable
  public ListItem getItem() {
    return mItem;
  }

  public abstract void setPickClickListener(@Nullable IPickableClickListener pickClickListener);

  @Nullable
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }

  public abstract void setPickMode(boolean pickMode);

  public boolean getPickMode() {
    return mPickMode;
  }

  @NonNull
  public static ItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the new view to root; false only uses root's layout params and leaves
    // attaching to the caller.
    return (ItemListItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the view is returned detached.
    return (ItemListItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_item, null, false, component);
  }

  public static ItemListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
      {
    // Wraps an existing view of this layout instead of inflating a new one.
    return (ItemListItemBinding) bind(component, view, R.layout.item_list_item);
  }
}
