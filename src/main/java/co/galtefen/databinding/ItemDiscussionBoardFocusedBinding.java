/*
 * Declares the focused discussion-board item binding: public references to the layout's views,
 * including a nested attachment binding, the bindable values, abstract setters and static
 * factories. The setters are left to a subclass; the getters only return the stored field. Every
 * inflate overload goes through DataBindingUtil with R.layout.item_discussion_board_focused, using
 * the default binding component unless one is passed. bind attaches to a view already inflated
 * from that layout.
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
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemDiscussionBoardFocusedBinding extends ViewDataBinding {
  @NonNull
  public final ItemChatAttachmentBinding attachment;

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
  protected AlsmChatAttachment mAttachment;

  /**
   * The boolean fields start false and the object fields start null until a setter runs.
   */
  @Bindable
  protected boolean mNoReply;

  @Bindable
  protected boolean mIsShowTextOnImage;

  /**
   * Receives views already found by a subclass. _localFieldCount is the number of observable
   * fields that subclass tracks.
   */
  protected ItemDiscussionBoardFocusedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemChatAttachmentBinding attachment, FrameLayout attachmentProgress,
      FrameLayout bgLayer, View indicator, ImageView messageDeletedIcon,
      AbsTextView messageDeletedText, AbsTextView messageField, AbsTextView messageTitle,
      AbsTextView reply, RelativeLayout rootView, ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachment = attachment;
    // Registers the attachment binding as a child, so that executing this binding's pending
    // bindings also runs the child's.
    setContainedBinding(this.attachment);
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
   * Abstract; a subclass decides how the value is stored and shown.
   */
  public abstract void setMessage(@Nullable SynergyChatMessage message);

  @Nullable
  public SynergyChatMessage getMessage() {
    // Returns the last value stored, or null if none was set.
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

  public abstract void setAttachment(@Nullable AlsmChatAttachment attachment);

  @Nullable
  public AlsmChatAttachment getAttachment() {
    return mAttachment;
  }

  public abstract void setNoReply(boolean noReply);

  public boolean getNoReply() {
    return mNoReply;
  }

  public abstract void setIsShowTextOnImage(boolean isShowTextOnImage);

  public boolean getIsShowTextOnImage() {
    return mIsShowTextOnImage;
  }

  @NonNull
  public static ItemDiscussionBoardFocusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscussionBoardFocusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to root.
    return DataBindingUtil.<ItemDiscussionBoardFocusedBinding>inflate(inflater, R.layout.item_discussion_board_focused, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDiscussionBoardFocusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscussionBoardFocusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so layout params from the XML root are not resolved against a
    // container.
    return DataBindingUtil.<ItemDiscussionBoardFocusedBinding>inflate(inflater, R.layout.item_discussion_board_focused, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this layout, such as one held by a view holder.
   */
  public static ItemDiscussionBoardFocusedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDiscussionBoardFocusedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on the layout id given; the object returned is the binding that data
    // binding maps to that layout.
    return (ItemDiscussionBoardFocusedBinding)bind(bindingComponent, view, R.layout.item_discussion_board_focused);
  }
}
