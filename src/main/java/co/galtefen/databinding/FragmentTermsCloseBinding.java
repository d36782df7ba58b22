/*
 * Typed handle for the fragment_terms_close layout. It exposes the layout's two text views as
 * fields, plus static methods that inflate the layout or attach to a view already inflated from
 * it. It declares no variables, so callers only read the views, and the concrete subclass chosen
 * by DataBindingUtil fills in their content.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentTermsCloseBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView ok;

  @NonNull
  public final AbsTextView title;

  /**
   * Stores the views the subclass resolved from the layout; _localFieldCount goes to the base
   * class to size its observable slots.
   */
  protected FragmentTermsCloseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView ok, AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ok = ok;
    this.title = title;
  }

  @NonNull
  public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in DataBindingUtil.inflate with this layout id and casts the
   * result; overloads without a component use the default one.
   */
  @NonNull
  public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentTermsCloseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_terms_close, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentTermsCloseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_terms_close, null, false, component);
  }

  public static FragmentTermsCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from fragment_terms_close rather than inflating a new one.
   */
  public static FragmentTermsCloseBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentTermsCloseBinding)bind(component, view, R.layout.fragment_terms_close);
  }
}
