/*
 * Abstract binding for the carousel item layout. It holds final references to the layout's
 * constraint layout, card, indicator container and pager, plus two bindable values, style and the
 * no-indicator flag, whose setters a subclass supplies. The static inflate overloads build
 * R.layout.item_carousel through DataBindingUtil, using the default binding component when none is
 * given, and bind wraps a view already inflated from that layout. Getters return the last value
 * the setters stored, not what has been applied to the views.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselContainerStyle;
import co.galtefen.alsma.presentation.view.StyleableCardView;

@SuppressWarnings("unchecked")
abstract public class ItemCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final StyleableCardView root;

  @NonNull
  public final LinearLayout selectIndicatorContainer;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected CarouselContainerStyle mStyle;

  @Bindable
  protected boolean mIsNoIndicator;

  /**
   * The root argument is the layout's top view handed to the base class, while root_ is the card
   * view kept in the public root field. localFieldCount sizes the base class's slots for observed
   * objects.
   */
  protected ItemCarouselBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ConstraintLayout constraintLayout, StyleableCardView root_, LinearLayout selectIndicatorContainer,
      ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.constraintLayout = constraintLayout;
    this.root = root_;
    this.selectIndicatorContainer = selectIndicatorContainer;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the style, listens to its property changes and schedules a rebind; null is
   * accepted.
   */
  public abstract void setStyle(@Nullable CarouselContainerStyle style);

  @Nullable
  public CarouselContainerStyle getStyle() {
    return mStyle;
  }

  /**
   * The subclass stores the flag and schedules a rebind that updates the indicator container's
   * visibility.
   */
  public abstract void setIsNoIndicator(boolean isNoIndicator);

  public boolean getIsNoIndicator() {
    return mIsNoIndicator;
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemCarouselBinding)DataBindingUtil.<ItemCarouselBinding>inflate(inflater, R.layout.item_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the view comes back unattached and no container layout params are
    // applied to it.
    return (ItemCarouselBinding)DataBindingUtil.<ItemCarouselBinding>inflate(inflater, R.layout.item_carousel, null, false, component);
  }

  public static ItemCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCarouselBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Nothing is inflated here; the view must come from item_carousel for the cast to succeed.
    return (ItemCarouselBinding)bind(component, view, R.layout.item_carousel);
  }
}
