/*
 * Gives typed, final access to the views of the fragment_call_video_group layout, either by
 * inflating that layout or by mapping a view tree that already exists. Every factory ends in
 * DataBindingUtil or ViewDataBinding.bind with the same layout id. The library then creates the
 * concrete subclass, whose constructor hands each view to the protected constructor here, and the
 * result is cast back to this abstract type. No bindable variables are declared, so callers only
 * read the view fields.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.webrtc.ui.widget.SmallButtonsWidget;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView;

public abstract class FragmentCallVideoGroupBinding extends ViewDataBinding {
  @NonNull
  public final SmallButtonsWidget buttons;

  @NonNull
  public final RecyclerView groupMembersList;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final WidgetCallerView pipVideoView1;

  @NonNull
  public final WidgetCallerView pipVideoView2;

  @NonNull
  public final WidgetCallerView pipVideoView3;

  @NonNull
  public final WidgetCallerView pipVideoView4;

  @NonNull
  public final FrameLayout taps;

  /**
   * The int is the number of observable local fields the subclass watches; the subclass passes 0.
   */
  protected FragmentCallVideoGroupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SmallButtonsWidget buttons, RecyclerView groupMembersList, Guideline guideline2,
      Guideline guideline3, WidgetCallerView pipVideoView1, WidgetCallerView pipVideoView2,
      WidgetCallerView pipVideoView3, WidgetCallerView pipVideoView4, FrameLayout taps) {
    super(_bindingComponent, _root, _localFieldCount);
    // Views arrive in parameter order, not layout order, so the subclass must cast each array slot
    // to the matching parameter.
    this.buttons = buttons;
    this.groupMembersList = groupMembersList;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.pipVideoView1 = pipVideoView1;
    this.pipVideoView2 = pipVideoView2;
    this.pipVideoView3 = pipVideoView3;
    this.pipVideoView4 = pipVideoView4;
    this.taps = taps;
  }

  @NonNull
  public static FragmentCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    // With attachToRoot true the new tree is added to root; any non-null root also supplies the
    // layout params.
    return (FragmentCallVideoGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_call_video_group, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // A null parent with false leaves the returned root detached and without parent layout params,
    // so the caller must add it to a container itself.
    return (FragmentCallVideoGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_call_video_group, null, false, _bindingComponent);
  }

  public static FragmentCallVideoGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCallVideoGroupBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // Creates no views: the existing tree under view is mapped into the fields, so it must have
    // this layout's structure.
    return (FragmentCallVideoGroupBinding)bind(_bindingComponent, view, R.layout.fragment_call_video_group);
  }
}
