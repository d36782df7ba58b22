/*
 * Wraps the item_table_container layout: static inflate and bind methods return a binding whose
 * root field is the FieldsContainerLayout, and one bindable StructuredTableItem is kept in a
 * protected field. Every overload funnels into DataBindingUtil.inflate or ViewDataBinding.bind
 * with the same layout id, and fills in DataBindingUtil's default binding component when the
 * caller passes none. The setter for the item is abstract, so a subclass decides what storing it
 * does.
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
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.presentation.view.FieldsContainerLayout;

public abstract class ItemTableContainerBinding extends ViewDataBinding {
  @NonNull
  public final FieldsContainerLayout root;
  @Bindable
  protected StructuredTableItem mTableItem;

  protected ItemTableContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FieldsContainerLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  @Nullable
  public StructuredTableItem getTableItem() {
    return mTableItem;
  }

  public abstract void setTableItem(@Nullable StructuredTableItem tableItem);

  @NonNull
  public static ItemTableContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload, so both behave the
    // same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTableContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemTableContainerBinding)DataBindingUtil.<ItemTableContainerBinding>inflate(inflater, R.layout.item_table_container, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTableContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is passed and nothing is attached, so the caller must add the returned root view
    // to a container itself.
    return (ItemTableContainerBinding)DataBindingUtil.<ItemTableContainerBinding>inflate(inflater, R.layout.item_table_container, null, false, bindingComponent);
  }

  public static ItemTableContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTableContainerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an item_table_container inflation, since the result is cast to
    // this type.
    return (ItemTableContainerBinding)bind(bindingComponent, view, R.layout.item_table_container);
  }
}
