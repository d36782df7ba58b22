/*
 * Abstract binding for one numbered carousel indicator. It exposes the number text view and four
 * bindable values, whose setters a subclass implements: checked state, number text, and the
 * default and selected text colors. The inflate overloads build
 * R.layout.item_carousel_default_indicator through DataBindingUtil, using the default component
 * when none is passed, and bind attaches to a view already inflated from that layout. Getters
 * return the stored fields, which the setters update before a rebind is scheduled.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

@SuppressWarnings("unchecked")
abstract public class ItemCarouselDefaultIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView number;

  /**
   * Selects which of the two colors the number text uses, and whether the marker view is shown.
   */
  @Bindable
  protected boolean mIsChecked;

  @Bindable
  protected String mNumberText;

  /**
   * Color ints are applied exactly as given; like any int field they are 0 until set.
   */
  @Bindable
  protected int mDefaultTextColor;

  @Bindable
  protected int mSelectedTextColor;

  /**
   * number is the text view the subclass locates. localFieldCount is 0 here because no observable
   * object is bound.
   */
  protected ItemCarouselDefaultIndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AbsTextView number) {
    super(bindingComponent, root, localFieldCount);
    this.number = number;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setNumberText(@Nullable String numberText);

  @Nullable
  public String getNumberText() {
    return mNumberText;
  }

  public abstract void setDefaultTextColor(int defaultTextColor);

  public int getDefaultTextColor() {
    return mDefaultTextColor;
  }

  public abstract void setSelectedTextColor(int selectedTextColor);

  public int getSelectedTextColor() {
    return mSelectedTextColor;
  }

  @NonNull
  public static ItemCarouselDefaultIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCarouselDefaultIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemCarouselDefaultIndicatorBinding)DataBindingUtil.<ItemCarouselDefaultIndicatorBinding>inflate(inflater, R.layout.item_carousel_default_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarouselDefaultIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCarouselDefaultIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the view is returned unattached.
    return (ItemCarouselDefaultIndicatorBinding)DataBindingUtil.<ItemCarouselDefaultIndicatorBinding>inflate(inflater, R.layout.item_carousel_default_indicator, null, false, component);
  }

  public static ItemCarouselDefaultIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCarouselDefaultIndicatorBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from item_carousel_default_indicator for the cast to succeed.
    return (ItemCarouselDefaultIndicatorBinding)bind(component, view, R.layout.item_carousel_default_indicator);
  }
}
