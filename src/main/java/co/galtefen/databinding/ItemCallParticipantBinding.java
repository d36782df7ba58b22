/*
 * Declares the binding for the item_call_participant layout. It exposes the caller avatar, frame
 * and name views and holds two bindable values: whether the frame is visible, and the user. Their
 * setters are left to the concrete subclass. The static inflate and bind overloads create
 * instances through DataBindingUtil for that layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;

public abstract class ItemCallParticipantBinding extends ViewDataBinding {
  @NonNull
  public final WidgetCallerAvatar callerAvatar;

  @NonNull
  public final ImageView callerFrame;

  @NonNull
  public final TextView callerName;

  /**
   * Boxed, so it may be null; the implementing binding treats null as false.
   */
  @Bindable
  protected Boolean mIsFrameVisible;

  @Bindable
  protected AlsmUser mUser;

  /**
   * Stores the three views handed over by the subclass, which takes them from its mapped binding
   * array.
   */
  protected ItemCallParticipantBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, WidgetCallerAvatar callerAvatar, ImageView callerFrame,
      TextView callerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callerAvatar = callerAvatar;
    this.callerFrame = callerFrame;
    this.callerName = callerName;
  }

  public abstract void setIsFrameVisible(@Nullable Boolean isFrameVisible);

  @Nullable
  public Boolean getIsFrameVisible() {
    return mIsFrameVisible;
  }

  public abstract void setUser(@Nullable AlsmUser user);

  @Nullable
  public AlsmUser getUser() {
    return mUser;
  }

  @NonNull
  public static ItemCallParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCallParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemCallParticipantBinding>inflate(inflater, R.layout.item_call_participant, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCallParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCallParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root's layout parameters from a container are not applied and the
    // caller adds the view itself.
    return DataBindingUtil.<ItemCallParticipantBinding>inflate(inflater, R.layout.item_call_participant, null, false, bindingComponent);
  }

  public static ItemCallParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCallParticipantBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing root view of this layout and casts the general binding result to this
    // type.
    return (ItemCallParticipantBinding)bind(bindingComponent, view, R.layout.item_call_participant);
  }
}
