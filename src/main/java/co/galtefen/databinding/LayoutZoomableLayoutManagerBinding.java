/*
 * Exposes the ZoomLayout found in layout_zoomable_layout_manager and declares no bindable
 * variables, so the binding only inflates or wraps the layout and hands back the typed view. Every
 * inflate and bind overload reaches DataBindingUtil with this layout resource, and those without a
 * component pass DataBindingUtil's default component.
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
import co.galtefen.alsma.presentation.view.ZoomLayout;

public abstract class LayoutZoomableLayoutManagerBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the inflated layout.
   */
  @NonNull
  public final ZoomLayout zoomableLayout;

  protected LayoutZoomableLayoutManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ZoomLayout zoomableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zoomableLayout = zoomableLayout;
  }

  @NonNull
  public static LayoutZoomableLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutZoomableLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The generic result is cast to this type, so the layout resource must map to this binding
    // class; with attachToRoot false the caller attaches the root.
    return (LayoutZoomableLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_zoomable_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutZoomableLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutZoomableLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root has no container layout params until the caller adds
    // it.
    return (LayoutZoomableLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_zoomable_layout_manager, null, false, component);
  }

  public static LayoutZoomableLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutZoomableLayoutManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view inflated from layout_zoomable_layout_manager rather than inflating a
    // new one; any other view fails the cast.
    return (LayoutZoomableLayoutManagerBinding)bind(component, view, R.layout.layout_zoomable_layout_manager);
  }
}
