/*
 * Declares the typed binding for the autocomplete_list_item row layout, exposing its main text and
 * subline views. It also holds two bindable values: the AutocompleteListItem for the row and an
 * IClickableClickListener. Getters return the protected fields and setters are abstract for a
 * subclass to implement. The static inflate and bind methods obtain an instance through
 * DataBindingUtil with R.layout.autocomplete_list_item.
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
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class AutocompleteListItemBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView subline;

  @NonNull
  public final AbsTextView text;

  /**
   * Both bindable values read null until their setters are called.
   */
  @Bindable
  protected AutocompleteListItem mItem;

  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * The views arrive already located; the subclass passes the subline first and the main text
   * second, matching this parameter order.
   */
  protected AutocompleteListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView subline, AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subline = subline;
    this.text = text;
  }

  public abstract void setItem(@Nullable AutocompleteListItem item);

  @Nullable
  public AutocompleteListItem getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller stays responsible
   * for adding the row view to it.
   */
  @NonNull
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (AutocompleteListItemBinding)DataBindingUtil.inflate(inflater, R.layout.autocomplete_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * There is no parent, so the returned root view gets no layout parameters from a container.
   */
  @NonNull
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (AutocompleteListItemBinding)DataBindingUtil.inflate(inflater, R.layout.autocomplete_list_item, null, false, component);
  }

  public static AutocompleteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated autocomplete_list_item layout, and the result is cast to
   * this type.
   */
  public static AutocompleteListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (AutocompleteListItemBinding)bind(component, view, R.layout.autocomplete_list_item);
  }
}
