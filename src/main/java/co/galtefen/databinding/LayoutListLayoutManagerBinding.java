/*
 * Declares the binding for the list layout: two views, a RecyclerViewBubbleIndicator and a
 * PageSupportingRecyclerView, and two @Bindable values, a ListConfiguration and a
 * RecyclerView.Adapter. Getters return the stored fields, null until set. Setters are abstract, so
 * applying a configuration or adapter to the views is up to the subclass. The static inflate and
 * bind overloads all target layout_list_layout_manager, using DataBindingUtil's default component
 * when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.view.circle_indicator.RecyclerViewBubbleIndicator;
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;

public abstract class LayoutListLayoutManagerBinding extends ViewDataBinding {
  @Bindable
  protected ListConfiguration mListConfiguration;
  /**
   * Raw RecyclerView.Adapter type, so any adapter subclass can be stored without naming its view
   * holder type.
   */
  @Bindable
  protected RecyclerView.Adapter mListAdapter;

  protected LayoutListLayoutManagerBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount,
      RecyclerViewBubbleIndicator indicators, PageSupportingRecyclerView list) {
    super(bindingComponent, root, localFieldCount);
    this.indicators = indicators;
    this.list = list;
  }

  public abstract void setListConfiguration(@Nullable ListConfiguration listConfiguration);

  @Nullable
  public ListConfiguration getListConfiguration() {
    return mListConfiguration;
  }

  @Nullable
  public RecyclerView.Adapter getListAdapter() {
    return mListAdapter;
  }

  public abstract void setListAdapter(@Nullable RecyclerView.Adapter listAdapter);

  @NonNull
  public static LayoutListLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutListLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root.
    return (LayoutListLayoutManagerBinding)androidx.databinding.DataBindingUtil.<LayoutListLayoutManagerBinding>inflate(inflater, co.galtefen.R.layout.layout_list_layout_manager, null, false, component);
  }

  @NonNull
  public static LayoutListLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the four-argument one behave the
    // same when no component is passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutListLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (LayoutListLayoutManagerBinding)androidx.databinding.DataBindingUtil.<LayoutListLayoutManagerBinding>inflate(inflater, co.galtefen.R.layout.layout_list_layout_manager, root, attachToRoot, component);
  }

  public static LayoutListLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutListLayoutManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the result of ViewDataBinding.bind for the list layout to this binding type.
    return (LayoutListLayoutManagerBinding)bind(component, view, co.galtefen.R.layout.layout_list_layout_manager);
  }

  @NonNull
  public final RecyclerViewBubbleIndicator indicators;
  @NonNull
  public final PageSupportingRecyclerView list;
}
