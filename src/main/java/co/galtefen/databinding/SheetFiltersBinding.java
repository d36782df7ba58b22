/*
 * Declares the typed handle for the filters sheet layout: nine views assigned once by the
 * constructor, and a bindable click-action callback that a subclass sets. Every inflate and bind
 * overload resolves through DataBindingUtil with the sheet_filters resource. The overloads without
 * a component use the default one. The field named root is a FrameLayout from the layout, separate
 * from the root parameter of the inflate methods, which is the parent ViewGroup.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class SheetFiltersBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView applyButton;

  @NonNull
  public final FrameLayout buttonsBar;

  @NonNull
  public final AbsTextView clearButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout filtersContainer;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout title;

  /**
   * Receives the close, clear and apply clicks routed by the subclass; it stays null until set,
   * and clicks then do nothing.
   */
  @Bindable
  protected FiltersSheet.IFilterSheetActions mClickListener;

  /**
   * Views are taken by position, so this parameter order must match the order in which the
   * subclass passes its slots.
   */
  protected SheetFiltersBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView applyButton, FrameLayout buttonsBar,
      AbsTextView clearButton, ImageView close, LinearLayout container,
      LinearLayout filtersContainer, FrameLayout root, ScrollView scrollView, FrameLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.buttonsBar = buttonsBar;
    this.clearButton = clearButton;
    this.close = close;
    this.container = container;
    this.filtersContainer = filtersContainer;
    this.root = root;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Nullable
  public FiltersSheet.IFilterSheetActions getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable FiltersSheet.IFilterSheetActions clickListener);

  @NonNull
  public static SheetFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SheetFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true and a non-null parent, the inflated layout is added to that parent.
    return DataBindingUtil.<SheetFiltersBinding>inflate(inflater, co.galtefen.R.layout.sheet_filters, root, attachToRoot, component);
  }

  @NonNull
  public static SheetFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SheetFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false leave the sheet unattached, for a caller that adds it itself.
    return DataBindingUtil.<SheetFiltersBinding>inflate(inflater, co.galtefen.R.layout.sheet_filters, null, false, component);
  }

  public static SheetFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SheetFiltersBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from sheet_filters.
    return (SheetFiltersBinding)bind(component, view, co.galtefen.R.layout.sheet_filters);
  }
}
