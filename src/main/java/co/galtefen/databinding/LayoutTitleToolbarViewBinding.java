/*
 * Declares the bindable title, subtitle and click listener for the title toolbar layout, with
 * getters here and setters left to a subclass that also refreshes the views. The static inflate
 * and bind methods all resolve to R.layout.layout_title_toolbar_view and cast the result to this
 * type; the overloads without a component use DataBindingUtil's default one.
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

public abstract class LayoutTitleToolbarViewBinding extends ViewDataBinding {
  @Bindable
  protected CharSequence mTitle;
  @Bindable
  protected CharSequence mSubTitle;
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Takes no view references, because the subclass looks up its own views; _localFieldCount is the
   * number of observable fields it watches.
   */
  protected LayoutTitleToolbarViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  @Nullable
  public CharSequence getSubTitle() {
    return mSubTitle;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * The implementation stores the title, marks it dirty and schedules a rebind instead of writing
   * the view at once.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  public abstract void setSubTitle(@Nullable CharSequence subTitle);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static LayoutTitleToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitleToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutTitleToolbarViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_title_toolbar_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutTitleToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitleToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller must add the root view itself.
    return (LayoutTitleToolbarViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_title_toolbar_view, null, false, bindingComponent);
  }

  public static LayoutTitleToolbarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTitleToolbarViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (LayoutTitleToolbarViewBinding)bind(bindingComponent, view, R.layout.layout_title_toolbar_view);
  }
}
