/*
 * Typed handle for the fragment_terms_open layout. It exposes the layout's one title text view,
 * plus static methods that inflate the layout or attach to a view already inflated from it. No
 * variables are declared, so there are no setters or getters. Each overload without a component
 * argument uses DataBindingUtil's default component, and every result is cast to this type.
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

public abstract class FragmentTermsOpenBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView termsOpenTitle;

  /**
   * Holds the title view found by the subclass; _localFieldCount goes to the base class to size
   * its observable slots.
   */
  protected FragmentTermsOpenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView termsOpenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsOpenTitle = termsOpenTitle;
  }

  @NonNull
  public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentTermsOpenBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_terms_open, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a view
   * tree.
   */
  @NonNull
  public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentTermsOpenBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_terms_open, null, false, component);
  }

  public static FragmentTermsOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from fragment_terms_open, using the given component.
   */
  public static FragmentTermsOpenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentTermsOpenBinding)bind(component, view, R.layout.fragment_terms_open);
  }
}
