/*
 * Defines the abstract binding for a group video caller item. It exposes the caller avatar view
 * and a nullable Boolean isFrameVisible, and offers factories that either inflate
 * item_group_video_caller_view or bind a view that was already inflated. The concrete subclass
 * implements the setter, which stores the value and schedules a rebind.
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
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;

public abstract class ItemGroupVideoCallerViewBinding extends ViewDataBinding {
  @NonNull
  public final WidgetCallerAvatar userImage;

  @Bindable
  protected Boolean mIsFrameVisible;

  protected ItemGroupVideoCallerViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      WidgetCallerAvatar userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userImage = userImage;
  }

  @Nullable
  public Boolean getIsFrameVisible() {
    return mIsFrameVisible;
  }

  public abstract void setIsFrameVisible(@Nullable Boolean value);

  @NonNull
  public static ItemGroupVideoCallerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component delegate with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupVideoCallerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemGroupVideoCallerViewBinding>inflate(inflater, R.layout.item_group_video_caller_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemGroupVideoCallerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupVideoCallerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return DataBindingUtil.<ItemGroupVideoCallerViewBinding>inflate(inflater, R.layout.item_group_video_caller_view, null, false, bindingComponent);
  }

  @NonNull
  public static ItemGroupVideoCallerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupVideoCallerViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view hierarchy that was already inflated from this layout; the cast relies on that
    // layout producing this binding type.
    return (ItemGroupVideoCallerViewBinding)bind(bindingComponent, view, R.layout.item_group_video_caller_view);
  }
}
