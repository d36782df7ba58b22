/*
 * Declares the typed view fields and bindable variables of a discussion-board video item layout,
 * plus static factories. The factories either inflate item_discussion_board_structured_video or
 * bind a view already inflated from it. Subclasses supply the variable setters; the getters here
 * return the protected fields those setters fill. Each overload without a DataBindingComponent
 * delegates to the one that takes it, passing DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View fields are final and assigned once by the constructor, so a binding always refers to the
 * same views.
 */
public abstract class ItemDiscussionBoardStructuredVideoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView attachment;

  @NonNull
  public final FrameLayout attachmentProgress;

  @NonNull
  public final FrameLayout bgLayer;

  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView messageDeletedIcon;

  @NonNull
  public final AbsTextView messageDeletedText;

  @NonNull
  public final AbsTextView messageField;

  @NonNull
  public final AbsTextView messageTitle;

  @NonNull
  public final AbsTextView reply;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView userAvatar;

  @Bindable
  protected SynergyChatMessage mMessage;

  @Bindable
  protected Spannable mTitle;

  @Bindable
  protected Spanned mMessageText;

  @Bindable
  protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

  @Bindable
  protected boolean mNoReply;

  @Bindable
  protected boolean mWillStartPlaying;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in the order the subclass's bindings array supplies them.
   */
  protected ItemDiscussionBoardStructuredVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PlayerView attachment, FrameLayout attachmentProgress,
      FrameLayout bgLayer, View indicator, ImageView messageDeletedIcon,
      AbsTextView messageDeletedText, AbsTextView messageField, AbsTextView messageTitle,
      AbsTextView reply, RelativeLayout rootView, ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachment = attachment;
    this.attachmentProgress = attachmentProgress;
    this.bgLayer = bgLayer;
    this.indicator = indicator;
    this.messageDeletedIcon = messageDeletedIcon;
    this.messageDeletedText = messageDeletedText;
    this.messageField = messageField;
    this.messageTitle = messageTitle;
    this.reply = reply;
    this.rootView = rootView;
    this.userAvatar = userAvatar;
  }

  /**
   * Abstract, so each subclass decides how a new value is stored and applied to its views.
   */
  public abstract void setMessage(@Nullable SynergyChatMessage message);

  @Nullable
  public SynergyChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setTitle(@Nullable Spannable title);

  @Nullable
  public Spannable getTitle() {
    return mTitle;
  }

  public abstract void setMessageText(@Nullable Spanned messageText);

  @Nullable
  public Spanned getMessageText() {
    return mMessageText;
  }

  public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener replyListener);

  @Nullable
  public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
    return mReplyListener;
  }

  public abstract void setNoReply(boolean noReply);

  /**
   * Returns false until a setter has stored a value, since boolean fields default to false.
   */
  public boolean getNoReply() {
    return mNoReply;
  }

  public abstract void setWillStartPlaying(boolean willStartPlaying);

  public boolean getWillStartPlaying() {
    return mWillStartPlaying;
  }

  @NonNull
  public static ItemDiscussionBoardStructuredVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscussionBoardStructuredVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent _bindingComponent) {
    // A null parent with attachToRoot false leaves the view detached. The root's layout_*
    // attributes then have no parent LayoutParams to apply against.
    return (ItemDiscussionBoardStructuredVideoBinding)androidx.databinding.DataBindingUtil.<ItemDiscussionBoardStructuredVideoBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_structured_video, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemDiscussionBoardStructuredVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscussionBoardStructuredVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    // With a non-null root, the root supplies LayoutParams. The view is added to the root only
    // when attachToRoot is true.
    return (ItemDiscussionBoardStructuredVideoBinding)androidx.databinding.DataBindingUtil.<ItemDiscussionBoardStructuredVideoBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_structured_video, root, attachToRoot, _bindingComponent);
  }

  public static ItemDiscussionBoardStructuredVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDiscussionBoardStructuredVideoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // Looks up the binding registered for this layout id and attaches it to a view already
    // inflated from that layout.
    return (ItemDiscussionBoardStructuredVideoBinding)bind(_bindingComponent, view, co.galtefen.R.layout.item_discussion_board_structured_video);
  }
}
