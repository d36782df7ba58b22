/*
 * Abstract binding for the lift view layout with two bindable values, a lift events listener and
 * an unread-count text. Getters return the stored fields and the setters are left to the subclass.
 * The static inflate and bind factories all go through DataBindingUtil with the chat_lift_view
 * layout, using the default binding component when none is given.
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
import co.galtefen.alsma.presentation.adapter.chat.lift.ILiftEventsListener;

public abstract class ChatLiftViewBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's click handling can read the current listener at tap time.
   */
  @Bindable
  protected ILiftEventsListener mListener;

  @Bindable
  protected String mUnreadText;

  protected ChatLiftViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass must store the value, mark it dirty and request a rebind.
   */
  public abstract void setListener(@Nullable ILiftEventsListener Listener);

  @Nullable
  public ILiftEventsListener getListener() {
    return mListener;
  }

  public abstract void setUnreadText(@Nullable String unreadText);

  @Nullable
  public String getUnreadText() {
    return mUnreadText;
  }

  @NonNull
  public static ChatLiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatLiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ChatLiftViewBinding)DataBindingUtil.inflate(inflater, R.layout.chat_lift_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ChatLiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatLiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the view itself.
    return (ChatLiftViewBinding)DataBindingUtil.inflate(inflater, R.layout.chat_lift_view, null, false, bindingComponent);
  }

  public static ChatLiftViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChatLiftViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view; the cast assumes the view came from this layout.
    return (ChatLiftViewBinding)bind(bindingComponent, view, R.layout.chat_lift_view);
  }
}
