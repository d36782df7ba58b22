/*
 * Defines the binding type for a row inflated from item_chat_filter_network_specific, with one
 * AbsTextView named text1 and bindable item and checked values. Instances come from the inflate
 * overloads or from bind on an existing view, and overloads without a component use
 * DataBindingUtil's default. Storing values and writing them into text1 is left to the subclass
 * through the abstract setters. The getters return whatever was last stored, which is null or
 * false before any setter runs.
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

public abstract class ItemChatFilterNetworkSpecificBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the subclass writes item and checked state into it.
   */
  @NonNull
  public final AbsTextView text1;

  @Bindable
  protected ChatNetworkFilterParameter mItem;

  @Bindable
  protected boolean mChecked;

  /**
   * _localFieldCount is the number of observable fields the subclass registers with the base
   * class.
   */
  protected ItemChatFilterNetworkSpecificBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, AbsTextView text1) {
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
  public static ItemChatFilterNetworkSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatFilterNetworkSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; false uses root only to build layout params.
    return (ItemChatFilterNetworkSpecificBinding)DataBindingUtil.<ItemChatFilterNetworkSpecificBinding>inflate(inflater, R.layout.item_chat_filter_network_specific, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatFilterNetworkSpecificBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatFilterNetworkSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent leaves the XML root's layout params unapplied until the row is added to a
    // container.
    return (ItemChatFilterNetworkSpecificBinding)DataBindingUtil.<ItemChatFilterNetworkSpecificBinding>inflate(inflater, R.layout.item_chat_filter_network_specific, null, false, component);
  }

  public static ItemChatFilterNetworkSpecificBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatFilterNetworkSpecificBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from
    // item_chat_filter_network_specific.
    return (ItemChatFilterNetworkSpecificBinding)bind(component, view, R.layout.item_chat_filter_network_specific);
  }
}
