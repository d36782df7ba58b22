/*
 * Declares the view handles and the one bindable variable for the fragment_container_chat layout,
 * while the concrete subclass implements setToolbarConfig and decides how the value reaches the
 * views. Every static inflate and bind overload ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with the fragment_container_chat layout id and casts the result to this
 * type. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentContainerChatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragment;

  @NonNull
  public final TabLayout menu;

  @NonNull
  public final FrameLayout overflowFragment;

  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Holds the value last passed to setToolbarConfig and stays null until then; getToolbarConfig
   * returns it unchanged.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  protected FragmentContainerChatBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragment, TabLayout menu, FrameLayout overflowFragment,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.menu = menu;
    this.overflowFragment = overflowFragment;
    this.toolbarHolder = toolbarHolder;
    // Registers the included toolbar binding as a contained child of this binding; it runs after
    // the assignment because it is passed the field just set.
    setContainedBinding(this.toolbarHolder);
  }

  public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the binding component differs from the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentContainerChatBinding>inflate(inflater, co.galtefen.R.layout.fragment_container_chat, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller adds the returned root view to a
    // container itself.
    return DataBindingUtil.<FragmentContainerChatBinding>inflate(inflater, co.galtefen.R.layout.fragment_container_chat, null, false, bindingComponent);
  }

  public static FragmentContainerChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentContainerChatBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view already inflated from fragment_container_chat; the cast assumes the view
    // came from that layout.
    return (FragmentContainerChatBinding)bind(bindingComponent, view, co.galtefen.R.layout.fragment_container_chat);
  }
}
