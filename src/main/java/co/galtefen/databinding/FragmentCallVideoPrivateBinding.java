/*
 * Gives typed, final access to the views of the fragment_call_video_private layout: two video
 * renderers, a caller avatar, name and status text, a content container and the button widget. The
 * static factories inflate the layout or map an existing tree through DataBindingUtil or
 * ViewDataBinding.bind with this layout id. The library creates the concrete subclass that fills
 * these fields, and the result is cast to this type. No bindable variables are declared.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.webrtc.ui.widget.SmallButtonsWidget;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;

import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;

public abstract class FragmentCallVideoPrivateBinding extends ViewDataBinding {
  @NonNull
  public final SmallButtonsWidget buttons;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final WidgetCallerAvatar callerAvatar;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final MirrorSurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final MirrorSurfaceViewRenderer pipVideoView1;

  /**
   * The int counts the observable local fields the subclass watches; the subclass passes 0, and
   * its casts must line up with this parameter order.
   */
  protected FragmentCallVideoPrivateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SmallButtonsWidget buttons, TextView callStatus,
      WidgetCallerAvatar callerAvatar, TextView callerName, RelativeLayout contentContainer,
      MirrorSurfaceViewRenderer fullscreenVideoView, MirrorSurfaceViewRenderer pipVideoView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.callStatus = callStatus;
    this.callerAvatar = callerAvatar;
    this.callerName = callerName;
    this.contentContainer = contentContainer;
    this.fullscreenVideoView = fullscreenVideoView;
    this.pipVideoView1 = pipVideoView1;
  }

  @NonNull
  public static FragmentCallVideoPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallVideoPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    // With attachToRoot true the tree is added to root; in either case a non-null root supplies
    // the layout params.
    return (FragmentCallVideoPrivateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_call_video_private, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentCallVideoPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallVideoPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // A null parent with false leaves the returned view detached and without parent layout params,
    // so the caller must add it.
    return (FragmentCallVideoPrivateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_call_video_private, null, false, _bindingComponent);
  }

  public static FragmentCallVideoPrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCallVideoPrivateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // Maps an already inflated tree rather than creating views, so view must have this layout's
    // structure.
    return (FragmentCallVideoPrivateBinding)bind(_bindingComponent, view, R.layout.fragment_call_video_private);
  }
}
