/*
 * Declares the typed binding for the fragment_map container layout
 * (fragment_meridian_map_container): a public handle to its placeholder FrameLayout plus a
 * bindable toolbar configuration slot. Callers get an instance from the inflate overloads, which
 * all end in DataBindingUtil.inflate with that layout id, or from bind on a view already inflated
 * from it. FragmentMeridianMapContainerBindingImpl supplies the abstract setter.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public abstract class FragmentMeridianMapContainerBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass mapped for the placeholder id, and
   * final afterwards.
   */
  @NonNull
  public final android.widget.FrameLayout meridianMapPlaceholder;


  /**
   * Returned by getToolbarConfig; the subclass's setToolbarConfig writes it.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks;
   * FragmentMeridianMapContainerBindingImpl passes 0.
   */
  protected FragmentMeridianMapContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout meridianMapPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meridianMapPlaceholder = meridianMapPlaceholder;
  }

  public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentMeridianMapContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeridianMapContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<FragmentMeridianMapContainerBinding>inflate(inflater, co.galtefen.R.layout.fragment_meridian_map_container, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMeridianMapContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  /**
   * Passes a null root with attachToRoot false, so the inflated tree gets no parent layout params
   * and the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentMeridianMapContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<FragmentMeridianMapContainerBinding>inflate(inflater, co.galtefen.R.layout.fragment_meridian_map_container, null, false, bindingComponent);
  }
  /**
   * Wraps a view that was inflated from this layout, using the default component.
   */
  public static FragmentMeridianMapContainerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentMeridianMapContainerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind is matched by layout id, and its result is cast to this type.
    return (FragmentMeridianMapContainerBinding)bind(bindingComponent, view, co.galtefen.R.layout.fragment_meridian_map_container);
  }
}
