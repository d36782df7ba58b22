/*
 * Abstract binding for a dot indicator. It exposes no child views, only three bindable values:
 * default tint, selected tint and checked state, with the setters left to a subclass. The inflate
 * overloads build R.layout.item_carousel_dots_indicator via DataBindingUtil, using the default
 * component when none is given, and bind wraps a view already inflated from that layout. Getters
 * return what the setters last stored.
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

@SuppressWarnings("unchecked")
abstract public class ItemCarouselDotsIndicatorBinding extends ViewDataBinding {
  @Bindable
  protected int mDefaultTint;

  /**
   * Drives the checked state of the dot's check box.
   */
  @Bindable
  protected boolean mIsChecked;

  @Bindable
  protected int mSelectedTint;

  /**
   * Only localFieldCount is passed, because the layout hands no child views up to this class.
   */
  protected ItemCarouselDotsIndicatorBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setDefaultTint(int defaultTint);

  public int getDefaultTint() {
    return mDefaultTint;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setSelectedTint(int selectedTint);

  public int getSelectedTint() {
    return mSelectedTint;
  }

  @NonNull
  public static ItemCarouselDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCarouselDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemCarouselDotsIndicatorBinding)DataBindingUtil.<ItemCarouselDotsIndicatorBinding>inflate(inflater, R.layout.item_carousel_dots_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarouselDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCarouselDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the view comes back unattached.
    return (ItemCarouselDotsIndicatorBinding)DataBindingUtil.<ItemCarouselDotsIndicatorBinding>inflate(inflater, R.layout.item_carousel_dots_indicator, null, false, component);
  }

  public static ItemCarouselDotsIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCarouselDotsIndicatorBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from item_carousel_dots_indicator for the cast to succeed.
    return (ItemCarouselDotsIndicatorBinding)bind(component, view, R.layout.item_carousel_dots_indicator);
  }
}
