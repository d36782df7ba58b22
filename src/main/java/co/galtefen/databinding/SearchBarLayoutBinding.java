/*
 * Declares the typed handle for the search bar layout: five views assigned once by the
 * constructor, and a bindable search configuration whose setter a subclass supplies. Every inflate
 * and bind overload ends in DataBindingUtil with the search_bar_layout resource. The overloads
 * without a component use the default one. Inflating without a parent never attaches the result,
 * and bind wraps a view that is already inflated.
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

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.text.AbsEditText;

public abstract class SearchBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final View addBtnArea;

  @NonNull
  public final ImageView mapButton;

  @NonNull
  public final AbsEditText search;

  @NonNull
  public final ImageView searchBtn;

  /**
   * Backs getSeachConfig; it is null until the subclass setter stores a value.
   */
  @Bindable
  protected SearchViewConfiguration mSeachConfig;

  /**
   * Views arrive already located by the subclass; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected SearchBarLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView addBtn, View addBtnArea, ImageView mapButton,
      AbsEditText search, ImageView searchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.addBtnArea = addBtnArea;
    this.mapButton = mapButton;
    this.search = search;
    this.searchBtn = searchBtn;
  }

  @Nullable
  public SearchViewConfiguration getSeachConfig() {
    return mSeachConfig;
  }

  public abstract void setSeachConfig(@Nullable SearchViewConfiguration seachConfig);

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<SearchBarLayoutBinding>inflate(inflater, co.galtefen.R.layout.search_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and false, the returned root is not attached and gets no layout
    // parameters from a parent.
    return DataBindingUtil.<SearchBarLayoutBinding>inflate(inflater, co.galtefen.R.layout.search_bar_layout, null, false, component);
  }

  public static SearchBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchBarLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from search_bar_layout.
    return (SearchBarLayoutBinding)bind(component, view, co.galtefen.R.layout.search_bar_layout);
  }
}
