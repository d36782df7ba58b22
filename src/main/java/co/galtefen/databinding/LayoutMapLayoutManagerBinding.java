/*
 * Declares a binding that exposes one MapView and provides static factories that inflate or bind
 * R.layout.layout_map_layout_manager through DataBindingUtil. Overloads called without a component
 * fall back to DataBindingUtil's default component, so every path ends in the same layout
 * resource.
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

import com.google.android.gms.maps.MapView;

public abstract class LayoutMapLayoutManagerBinding extends ViewDataBinding {
  @NonNull
  public final MapView map;

  /**
   * A concrete subclass calls this with the MapView it located; the local field count is passed on
   * to ViewDataBinding unchanged.
   */
  protected LayoutMapLayoutManagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
  }

  /**
   * Inflates under an optional parent; attachToRoot decides whether the new view is added to that
   * parent.
   */
  @NonNull
  public static LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((LayoutMapLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_map_layout_manager, root, attachToRoot, component));
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return ((LayoutMapLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_map_layout_manager, null, false, component));
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static LayoutMapLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMapLayoutManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutMapLayoutManagerBinding)bind(component, view, R.layout.layout_map_layout_manager);
  }
}
