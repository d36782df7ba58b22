/*
 * Declares the binding contract for the layout_toolbar_layout_manager layout: a non-null
 * ToolbarHolder view plus two bindable inputs, a toolbar configuration and an integer height.
 * Subclasses supply the setters, which store the value and schedule a rebind, while the getters
 * here only return the stored fields. Every static inflate and bind factory resolves through
 * DataBindingUtil with this one layout resource, and the overloads without a component fall back
 * to DataBindingUtil's default component.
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
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;

public abstract class LayoutToolbarLayoutManagerBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarHolder toolbarHolder;

  /**
   * Last value given to setToolbarConfiguration; null until set, and null is an accepted value.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfiguration;

  /**
   * Height given to setHeight; stays 0 until the first call.
   */
  @Bindable
  protected int mHeight;

  /**
   * _localFieldCount is the number of observable inputs the subclass watches for change callbacks;
   * the ToolbarHolder arrives already located in the inflated layout.
   */
  protected LayoutToolbarLayoutManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ToolbarHolder toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarHolder = toolbarHolder;
  }

  public abstract void setToolbarConfiguration(@Nullable
      ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfiguration() {
    return mToolbarConfiguration;
  }

  public abstract void setHeight(int height);

  public int getHeight() {
    return mHeight;
  }

  @NonNull
  public static LayoutToolbarLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view to a parent itself.
    return (LayoutToolbarLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_toolbar_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (LayoutToolbarLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_toolbar_layout_manager, null, false, component);
  }

  public static LayoutToolbarLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutToolbarLayoutManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that was already inflated from layout_toolbar_layout_manager instead of
    // inflating a new one; any other view fails the cast.
    return (LayoutToolbarLayoutManagerBinding)bind(component, view, R.layout.layout_toolbar_layout_manager);
  }
}
