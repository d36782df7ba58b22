/*
 * Declares the typed handle for the view_more_list_item layout, whose only view is a text view and
 * whose single bindable value is a standard View.OnClickListener. The inflate and bind factories
 * create instances through DataBindingUtil, and a concrete subclass implements the setter that
 * tracks the change and attaches the listener.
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

public abstract class ViewMoreListItemBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView text;

  /**
   * getClickListener returns this exactly as last set, including null.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ViewMoreListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewMoreListItemBinding>inflate(inflater, R.layout.view_more_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent the inflated root comes back unattached; the overloads without a component
    // reuse DataBindingUtil's default one.
    return DataBindingUtil.<ViewMoreListItemBinding>inflate(inflater, R.layout.view_more_list_item, null, false, bindingComponent);
  }

  public static ViewMoreListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMoreListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from view_more_list_item.
    return (ViewMoreListItemBinding)bind(bindingComponent, view, R.layout.view_more_list_item);
  }
}
