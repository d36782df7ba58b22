/*
 * Declares the typed binding for the empty-message layout. It exposes the layout's two text views
 * and holds the bound EmptyMessageConfiguration. Static factories either inflate the layout or
 * attach to an existing view through DataBindingUtil. A concrete subclass supplies
 * setEmptyConfiguration and decides how the configuration reaches the views. Callers get an
 * instance from a factory, then set the configuration so the views can refresh.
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
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutEmptyMessageLayoutMessageBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView emptyLabelButton;

  @NonNull
  public final AbsTextView emptyLabelText;

  /**
   * Last value given to setEmptyConfiguration. It is protected so the subclass can read it when
   * refreshing views, and it is null until one is set.
   */
  @Bindable
  protected EmptyMessageConfiguration mEmptyConfiguration;

  protected LayoutEmptyMessageLayoutMessageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView emptyLabelButton, AbsTextView emptyLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLabelButton = emptyLabelButton;
    this.emptyLabelText = emptyLabelText;
  }

  /**
   * Implemented by the subclass, which stores the value, registers it for change tracking and
   * requests a rebind.
   */
  public abstract void setEmptyConfiguration(@Nullable EmptyMessageConfiguration emptyConfiguration);

  @Nullable
  public EmptyMessageConfiguration getEmptyConfiguration() {
    return mEmptyConfiguration;
  }

  @NonNull
  public static LayoutEmptyMessageLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent. Use the four-argument overload to supply a
    // different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyMessageLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed here, so every factory in this class yields a binding for
    // layout_empty_message_layout_message.
    return DataBindingUtil.<LayoutEmptyMessageLayoutMessageBinding>inflate(inflater, R.layout.layout_empty_message_layout_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEmptyMessageLayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyMessageLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so parent layout params are not applied and
    // the caller must add the returned root itself.
    return DataBindingUtil.<LayoutEmptyMessageLayoutMessageBinding>inflate(inflater, R.layout.layout_empty_message_layout_message, null, false, bindingComponent);
  }

  public static LayoutEmptyMessageLayoutMessageBinding bind(@NonNull View view) {
    // Same default-component fallback as the inflate overloads, for a view that has already been
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEmptyMessageLayoutMessageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from layout_empty_message_layout_message.
    return (LayoutEmptyMessageLayoutMessageBinding)bind(bindingComponent, view, R.layout.layout_empty_message_layout_message);
  }
}
