/*
 * Declares a binding whose only exposed view is a FrameLayout, kept as
 * meridianMapFragmentContainer. It has static inflate and bind overloads that all target
 * R.layout.layout_meridian_map_layout_manager. Overloads called without a component pass
 * DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class LayoutMeridianMapLayoutManagerBinding extends ViewDataBinding {
  /**
   * The binding only holds a reference to this view; nothing in the binding code adds content to
   * it.
   */
  @NonNull
  public final FrameLayout meridianMapFragmentContainer;

  /**
   * A concrete subclass passes the FrameLayout it located, and the local field count goes straight
   * to ViewDataBinding.
   */
  protected LayoutMeridianMapLayoutManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout meridianMapFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meridianMapFragmentContainer = meridianMapFragmentContainer;
  }

  @NonNull
  public static LayoutMeridianMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMeridianMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((LayoutMeridianMapLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_meridian_map_layout_manager, root, attachToRoot, component));
  }

  @NonNull
  public static LayoutMeridianMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMeridianMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the caller attaches the returned root.
    return ((LayoutMeridianMapLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_meridian_map_layout_manager, null, false, component));
  }

  public static LayoutMeridianMapLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view of this layout rather than inflating one; component may be null.
   */
  public static LayoutMeridianMapLayoutManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutMeridianMapLayoutManagerBinding)bind(component, view, R.layout.layout_meridian_map_layout_manager);
  }
}
