/*
 * Gives typed access to the chat_groups_new_requests_layout: the two included child bindings and
 * one bindable toolbar configuration. All the static inflate and bind overloads end in a
 * DataBindingUtil call with that layout id, and the overloads without a component pass the default
 * one. setToolbarConfig is abstract, so the concrete subclass stores the value and schedules the
 * rebind that applies it.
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

public abstract class ChatGroupsNewRequestsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  @NonNull
  public final ChatGroupsLayoutBinding groupsLayout;

  /**
   * Only written through the subclass's setToolbarConfig and read by getToolbarConfig; it stays
   * null until a configuration is set.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  protected ChatGroupsNewRequestsLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ChatGroupsLayoutBinding groupsLayout,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    // Each child binding is registered with setContainedBinding after it is assigned, so this
    // parent binding takes charge of the children's rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupsLayout = groupsLayout;
    setContainedBinding(this.groupsLayout);
    this.toolbarHolder = toolbarHolder;
    setContainedBinding(this.toolbarHolder);
  }

  public abstract void setToolbarConfig(
      @Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    // Returns the last value passed to setToolbarConfig, not anything read back from the toolbar
    // views.
    return mToolbarConfig;
  }

  @NonNull
  public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ChatGroupsNewRequestsLayoutBinding)DataBindingUtil.<ChatGroupsNewRequestsLayoutBinding>inflate(inflater, R.layout.chat_groups_new_requests_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ChatGroupsNewRequestsLayoutBinding)DataBindingUtil.<ChatGroupsNewRequestsLayoutBinding>inflate(inflater, R.layout.chat_groups_new_requests_layout, root, attachToRoot, bindingComponent);
  }

  public static ChatGroupsNewRequestsLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChatGroupsNewRequestsLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast only holds if the view was inflated from chat_groups_new_requests_layout.
    return (ChatGroupsNewRequestsLayoutBinding)bind(bindingComponent, view, R.layout.chat_groups_new_requests_layout);
  }
}
