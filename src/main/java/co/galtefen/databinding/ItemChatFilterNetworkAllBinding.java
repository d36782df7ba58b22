/*
 * Defines the binding type for a list row inflated from item_chat_filter_network_all, with one
 * AbsTextView and two bindable values: a ChatNetworkFilterParameter item and a checked flag.
 * Callers get an instance from the static inflate overloads or from bind on an existing view, and
 * any overload without a component uses DataBindingUtil's default component. The setters are
 * abstract, so a subclass must store the values and push them into text1. The getters only return
 * the last values stored.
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
import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemChatFilterNetworkAllBinding extends ViewDataBinding {
  /**
   * The single view field, passed in by the subclass constructor and fixed for the life of the
   * binding.
   */
  @NonNull
  public final AbsTextView text1;

  @Bindable
  protected ChatNetworkFilterParameter mItem;

  @Bindable
  protected boolean mChecked;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ItemChatFilterNetworkAllBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  public abstract void setItem(@Nullable ChatNetworkFilterParameter item);

  @Nullable
  public ChatNetworkFilterParameter getItem() {
    return mItem;
  }

  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static ItemChatFilterNetworkAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatFilterNetworkAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast narrows the generic result. With attachToRoot true the row is added to root; with
    // false, root only supplies layout params.
    return (ItemChatFilterNetworkAllBinding)DataBindingUtil.<ItemChatFilterNetworkAllBinding>inflate(inflater, R.layout.item_chat_filter_network_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatFilterNetworkAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatFilterNetworkAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the layout params of the XML root are not applied until the view is
    // added to a container.
    return (ItemChatFilterNetworkAllBinding)DataBindingUtil.<ItemChatFilterNetworkAllBinding>inflate(inflater, R.layout.item_chat_filter_network_all, null, false, component);
  }

  public static ItemChatFilterNetworkAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatFilterNetworkAllBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from item_chat_filter_network_all.
    return (ItemChatFilterNetworkAllBinding)bind(component, view, R.layout.item_chat_filter_network_all);
  }
}
