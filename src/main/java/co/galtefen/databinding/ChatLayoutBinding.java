/*
 * Gives typed access to the views of chat_layout: the accept, decline and delete controls, the
 * edit confirm and cancel icons, the call button, the message list container, the composer and the
 * status bar. It also holds three included child bindings: the lift view, the new-request layout
 * and the toolbar. There are seven bindable inputs (edit mode, user, subtitle, call flag, two
 * visibility flags and the status message), each with a getter that returns its stored field. The
 * setters are abstract so a concrete subclass can store the value and rebind. The static inflate
 * and bind overloads all go to DataBindingUtil with chat_layout, using the default component when
 * none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.presentation.view.ChatComposer;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import im.ene.toro.widget.Container;

public abstract class ChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView acceptBtn;

  @NonNull
  public final View acceptDeclineDevider;

  @NonNull
  public final AbsTextView addPeopleNotification;

  @NonNull
  public final AbsTextView deleteBtn;

  @NonNull
  public final ImageView editCancel;

  @NonNull
  public final ImageView editOk;

  @NonNull
  public final View gradientView;

  @NonNull
  public final Button joinCallButton;

  /**
   * Defaults to false, like the other boolean inputs, until its setter runs.
   */
  @Bindable
  protected boolean mEditMode;

  @NonNull
  public final ChatLiftViewBinding liftView;

  /**
   * A Container from the toro widget library, holding the chat messages.
   */
  @NonNull
  public final Container list;

  @NonNull
  public final ChatComposer messageBox;

  @NonNull
  public final View messageBoxDivider;

  @NonNull
  public final Space middleSpace;

  /**
   * Nullable, so the layout must cope with no user being set.
   */
  @Nullable
  @Bindable
  protected AlsmUser mUser;

  @Nullable
  @Bindable
  protected CharSequence mSubTitleText;

  @Bindable
  protected boolean mHasCall;

  @Bindable
  protected boolean mAcceptDeclineVisibility;

  @NonNull
  public final ChatUserNewRequestLayoutBinding newRequestLayout;

  @NonNull
  public final FrameLayout statusBar;

  /**
   * Nullable; the shown code does not say how it relates to subTitleText.
   */
  @Nullable
  @Bindable
  protected String mStatusMessage;

  @Bindable
  protected boolean mNewContactHeaderVisibility;

  @NonNull
  public final ChatToolbarBinding toolbarHolder;

  /**
   * Every parameter is assigned to its field in order. Only liftView, newRequestLayout and
   * toolbarHolder are bindings, so only those three are passed to setContainedBinding.
   */
  protected ChatLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView acceptBtn, View acceptDeclineDevider,
      AbsTextView addPeopleNotification, AbsTextView deleteBtn, ImageView editCancel,
      ImageView editOk, View gradientView, Button joinCallButton, ChatLiftViewBinding liftView,
      Container list, ChatComposer messageBox, View messageBoxDivider, Space middleSpace,
      ChatUserNewRequestLayoutBinding newRequestLayout, FrameLayout statusBar,
      ChatToolbarBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.acceptDeclineDevider = acceptDeclineDevider;
    this.addPeopleNotification = addPeopleNotification;
    this.deleteBtn = deleteBtn;
    this.editCancel = editCancel;
    this.editOk = editOk;
    this.gradientView = gradientView;
    this.joinCallButton = joinCallButton;
    this.liftView = liftView;
    setContainedBinding(this.liftView);
    this.list = list;
    this.messageBox = messageBox;
    this.messageBoxDivider = messageBoxDivider;
    this.middleSpace = middleSpace;
    this.newRequestLayout = newRequestLayout;
    setContainedBinding(this.newRequestLayout);
    this.statusBar = statusBar;
    this.toolbarHolder = toolbarHolder;
    setContainedBinding(this.toolbarHolder);
  }

  /**
   * Each abstract setter is left to the concrete subclass, which is expected to store the value in
   * the matching protected field that the getter reads.
   */
  public abstract void setEditMode(boolean editMode);

  /**
   * The getters report the last value set, not the current state of the views.
   */
  public boolean getEditMode() {
    return mEditMode;
  }

  public abstract void setUser(@Nullable AlsmUser user);

  @Nullable
  public AlsmUser getUser() {
    return mUser;
  }

  public abstract void setSubTitleText(@Nullable CharSequence subTitleText);

  @Nullable
  public CharSequence getSubTitleText() {
    return mSubTitleText;
  }

  public abstract void setHasCall(boolean hasCall);

  public boolean getHasCall() {
    return mHasCall;
  }

  public abstract void setAcceptDeclineVisibility(boolean acceptDeclineVisibility);

  public boolean getAcceptDeclineVisibility() {
    return mAcceptDeclineVisibility;
  }

  public abstract void setStatusMessage(@Nullable String statusMessage);

  @Nullable
  public String getStatusMessage() {
    return mStatusMessage;
  }

  public abstract void setNewContactHeaderVisibility(boolean newContactHeaderVisibility);

  public boolean getNewContactHeaderVisibility() {
    return mNewContactHeaderVisibility;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view
    // itself.
    return (ChatLayoutBinding)DataBindingUtil.<ChatLayoutBinding>inflate(inflater, R.layout.chat_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated views are added to root before the binding is
    // returned.
    return (ChatLayoutBinding)DataBindingUtil.<ChatLayoutBinding>inflate(inflater, R.layout.chat_layout, root, attachToRoot, bindingComponent);
  }

  public static ChatLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChatLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast only holds if the view was inflated from chat_layout.
    return (ChatLayoutBinding)bind(bindingComponent, view, R.layout.chat_layout);
  }
}
