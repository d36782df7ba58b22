/*
 * Declares the binding type for the calendar activity button layout: the clickable area and root
 * views, plus three bindable values (view model, text size, height) with getters. The setters are
 * abstract and the subclass stores and applies the values. The static inflate and bind factories
 * pass the layout resource to DataBindingUtil, using the default binding component when none is
 * given.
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

import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.StyleableLinearLayout;

public abstract class FormViewCalendarActivityButtonBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout clickableArea;

  @NonNull
  public final StyleableFrameLayout rootLayout;

  /**
   * Protected so the subclass setter can store the value that the getter then returns.
   */
  @Bindable
  protected CalendarActivityButtonView.CalendarActivityButtonViewModel mViewModel;

  @Bindable
  protected float mTextSize;

  @Bindable
  protected int mHeight;

  /**
   * The local field count says how many observable objects the subclass may register; the two
   * views come from the subclass's own view lookup.
   */
  protected FormViewCalendarActivityButtonBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, StyleableLinearLayout clickableArea,
      StyleableFrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickableArea = clickableArea;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(
      @Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel viewModel);

  @Nullable
  public CalendarActivityButtonView.CalendarActivityButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTextSize(float textSize);

  public float getTextSize() {
    return mTextSize;
  }

  public abstract void setHeight(int height);

  public int getHeight() {
    return mHeight;
  }

  @NonNull
  public static FormViewCalendarActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormViewCalendarActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if DataBindingUtil maps this layout resource to a subclass of this type.
    return (FormViewCalendarActivityButtonBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_calendar_activity_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FormViewCalendarActivityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormViewCalendarActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the inflated root is returned detached, so the caller
    // must add it to a container.
    return (FormViewCalendarActivityButtonBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_calendar_activity_button, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view from this layout instead of inflating a new one.
   */
  public static FormViewCalendarActivityButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FormViewCalendarActivityButtonBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FormViewCalendarActivityButtonBinding)bind(bindingComponent, view, co.galtefen.R.layout.form_view_calendar_activity_button);
  }
}
