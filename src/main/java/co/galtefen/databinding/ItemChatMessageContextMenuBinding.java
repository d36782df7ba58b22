/*
 * Defines the binding type for a context-menu row inflated from item_chat_message_context_menu,
 * holding one bindable ChatContextMenu.MenuItem. No view is exposed as a field, so callers work
 * through the item and the root view. The static inflate and bind overloads create or find the
 * binding and fall back to DataBindingUtil's default component when none is given. A subclass must
 * implement setItem to store the item and update the row.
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
import co.galtefen.alsma.presentation.dialog.ChatContextMenu;

public abstract class ItemChatMessageContextMenuBinding extends ViewDataBinding {
  /**
   * Read by getItem; stays null until setItem runs.
   */
  @Bindable
  protected ChatContextMenu.MenuItem mItem;

  /**
   * The constructor takes no view, unlike bindings that expose a named child.
   */
  protected ItemChatMessageContextMenuBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ChatContextMenu.MenuItem item);

  @Nullable
  public ChatContextMenu.MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemChatMessageContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMessageContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the row joins root; with false root only provides layout params.
    return (ItemChatMessageContextMenuBinding)DataBindingUtil.<ItemChatMessageContextMenuBinding>inflate(inflater, R.layout.item_chat_message_context_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMessageContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent, the XML root's layout params are not applied until the row is added to a
    // container.
    return (ItemChatMessageContextMenuBinding)DataBindingUtil.<ItemChatMessageContextMenuBinding>inflate(inflater, R.layout.item_chat_message_context_menu, null, false, component);
  }

  public static ItemChatMessageContextMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMessageContextMenuBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for a view already inflated from
    // item_chat_message_context_menu.
    return (ItemChatMessageContextMenuBinding)bind(component, view, R.layout.item_chat_message_context_menu);
  }
}
