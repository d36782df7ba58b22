/*
 * Declares the typed binding for the filters layout. It exposes a LinearLayout container from that
 * layout and holds a FiltersLayoutManager.FiltersConfiguration value. Static factories inflate the
 * layout or attach to an existing view through DataBindingUtil. How the configuration reaches the
 * views is left to a subclass that implements setConfig.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;

public abstract class LayoutFiltersLayoutManagerBinding extends ViewDataBinding {
  /**
   * Container view from the layout, assigned once in the constructor and never replaced.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Last configuration passed to setConfig, null until one is set.
   */
  @Bindable
  protected FiltersLayoutManager.FiltersConfiguration mConfig;

  protected LayoutFiltersLayoutManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Abstract, so storing the value and refreshing views is up to the implementing subclass.
   */
  public abstract void setConfig(@Nullable FiltersLayoutManager.FiltersConfiguration config);

  @Nullable
  public FiltersLayoutManager.FiltersConfiguration getConfig() {
    return mConfig;
  }

  @NonNull
  public static LayoutFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent. The four-argument overload takes a different
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed, so every factory here yields a binding for
    // layout_filters_layout_manager.
    return DataBindingUtil.<LayoutFiltersLayoutManagerBinding>inflate(inflater, R.layout.layout_filters_layout_manager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFiltersLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root and supply its layout
    // params.
    return DataBindingUtil.<LayoutFiltersLayoutManagerBinding>inflate(inflater, R.layout.layout_filters_layout_manager, null, false, bindingComponent);
  }

  public static LayoutFiltersLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFiltersLayoutManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes a view inflated from layout_filters_layout_manager.
    return (LayoutFiltersLayoutManagerBinding)bind(bindingComponent, view, R.layout.layout_filters_layout_manager);
  }
}
