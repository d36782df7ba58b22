/*
 * Declares the typed binding for the call_fragment_new layout, giving direct access to eleven
 * views. These include the header buttons, the call name label, the participants widget, the
 * no-answer buttons and text, and a container frame. It also holds three bindable values: answer
 * and decline click listeners and a nullable Boolean for the no-answer state. They are read
 * through getters and written through abstract setters that a subclass implements. The static
 * inflate and bind methods all go through DataBindingUtil with R.layout.call_fragment_new and cast
 * to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.webrtc.ui.widget.NoAnswerButtons;

public abstract class CallFragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnAddParticipants;

  @NonNull
  public final AppCompatImageView btnCallBackHeader;

  @NonNull
  public final AppCompatImageView btnCallChatHeader;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView lblCallName;

  @NonNull
  public final ImageView minimizedView;

  @NonNull
  public final NoAnswerButtons noAnswerButtons;

  @NonNull
  public final AbsTextView noAnswerText;

  @NonNull
  public final ParticipantsWidget participantsWidget;

  /**
   * This root is a ConstraintLayout inside the layout. It is separate from the _root view given to
   * the constructor and from the parent root parameter of inflate.
   */
  @NonNull
  public final ConstraintLayout root;

  @Bindable
  protected View.OnClickListener mAnswerClickListener;

  @Bindable
  protected View.OnClickListener mDeclineClickListener;

  /**
   * A boxed Boolean, so it has three states: true, false, and null before anything is set.
   */
  @Bindable
  protected Boolean mNoAnswerVisibility;

  /**
   * Parameter root is the ConstraintLayout stored in the field of that name, while _root is the
   * binding's root view handed to the base class.
   */
  protected CallFragmentNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnAddParticipants, AppCompatImageView btnCallBackHeader,
      AppCompatImageView btnCallChatHeader, ImageView chatImage, FrameLayout container,
      TextView lblCallName, ImageView minimizedView, NoAnswerButtons noAnswerButtons,
      AbsTextView noAnswerText, ParticipantsWidget participantsWidget, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddParticipants = btnAddParticipants;
    this.btnCallBackHeader = btnCallBackHeader;
    this.btnCallChatHeader = btnCallChatHeader;
    this.chatImage = chatImage;
    this.container = container;
    this.lblCallName = lblCallName;
    this.minimizedView = minimizedView;
    this.noAnswerButtons = noAnswerButtons;
    this.noAnswerText = noAnswerText;
    this.participantsWidget = participantsWidget;
    this.root = root;
  }

  public abstract void setAnswerClickListener(
      @Nullable View.OnClickListener answerClickListener);

  @Nullable
  public View.OnClickListener getAnswerClickListener() {
    return mAnswerClickListener;
  }

  public abstract void setDeclineClickListener(
      @Nullable View.OnClickListener declineClickListener);

  @Nullable
  public View.OnClickListener getDeclineClickListener() {
    return mDeclineClickListener;
  }

  /**
   * Accepts null as well as true and false, so code acting on this value has to handle the null
   * case.
   */
  public abstract void setNoAnswerVisibility(@Nullable Boolean noAnswerVisibility);

  @Nullable
  public Boolean getNoAnswerVisibility() {
    return mNoAnswerVisibility;
  }

  @NonNull
  public static CallFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to the parent; with false the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static CallFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CallFragmentNewBinding)DataBindingUtil.inflate(inflater, R.layout.call_fragment_new, root, attachToRoot, component);
  }

  @NonNull
  public static CallFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller has to attach the returned root view.
   */
  @NonNull
  public static CallFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CallFragmentNewBinding)DataBindingUtil.inflate(inflater, R.layout.call_fragment_new, null, false, component);
  }

  public static CallFragmentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated call_fragment_new layout, and the result is cast to this
   * type.
   */
  public static CallFragmentNewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CallFragmentNewBinding)bind(component, view, R.layout.call_fragment_new);
  }
}
