/*
 * Declares the typed handle for the table form layout: a content frame, a nested scroll view and
 * the included toolbar binding, plus bindable variables for toolbar configuration and height.
 * Instances come from the static inflate and bind factories through DataBindingUtil with the
 * fragment_table_form layout. The concrete subclass fills in the abstract setters, and the getters
 * return the stored fields.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public abstract class FragmentTableFormBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentHolder;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  @Bindable
  protected int mHeight;

  protected FragmentTableFormBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentHolder, NestedScrollView scrollView,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHolder = contentHolder;
    this.scrollView = scrollView;
    this.toolbarHolder = toolbarHolder;
    // Registers the included toolbar binding with this one, after the field has been assigned.
    setContainedBinding(this.toolbarHolder);
  }

  public abstract void setToolbarConfig(
      @Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * The height is an int, so it reads as 0 until a value is set.
   */
  public abstract void setHeight(int height);

  public int getHeight() {
    return mHeight;
  }

  @NonNull
  public static FragmentTableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated tree to root, while false uses root only for layout
    // parameters.
    return DataBindingUtil.<FragmentTableFormBinding>inflate(inflater, R.layout.fragment_table_form, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTableFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the root view is returned unattached.
    return DataBindingUtil.<FragmentTableFormBinding>inflate(inflater, R.layout.fragment_table_form, null, false, bindingComponent);
  }

  public static FragmentTableFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTableFormBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated fragment_table_form view; the cast narrows the generic result to
    // this type.
    return (FragmentTableFormBinding)bind(bindingComponent, view, R.layout.fragment_table_form);
  }
}
