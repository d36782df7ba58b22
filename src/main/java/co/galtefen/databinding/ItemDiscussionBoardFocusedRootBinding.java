/*
 * Declares the focused root item binding: view references, bindable values, abstract setters and
 * static factories for R.layout.item_discussion_board_focused_root. Compared with
 * ItemDiscussionBoardFocusedBinding it adds composerBtn, holds an ItemFocusedChatAttachmentBinding
 * as its nested attachment, and names the deleted-message views messageRemovedIcon and
 * removedMessageText. Values set here reach the views only through a subclass's setter
 * implementations; the getters read the protected fields directly. The inflate overloads go
 * through DataBindingUtil and use the default component when none is passed.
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

public abstract class ItemDiscussionBoardFocusedRootBinding extends ViewDataBinding {
  @NonNull
  public final ItemFocusedChatAttachmentBinding attachment;

  @NonNull
  public final FrameLayout attachmentProgress;

  @NonNull
  public final FrameLayout bgLayer;

  /**
   * Image view found in the layout; nothing in this class reads or sets it beyond storing the
   * reference.
   */
  @NonNull
  public final ImageView composerBtn;

  @NonNull
  public final View indicator;

  @NonNull
  public final AbsTextView messageField;

  @NonNull
  public final ImageView messageRemovedIcon;

  @NonNull
  public final AbsTextView messageTitle;

  @NonNull
  public final AbsTextView removedMessageText;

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
   * The booleans default to false and the references to null before any setter runs.
   */
  @Bindable
  protected boolean mNoReply;

  @Bindable
  protected boolean mIsShowTextOnImage;

  /**
   * Views arrive already located. _localFieldCount is the number of observable fields a subclass
   * tracks.
   */
  protected ItemDiscussionBoardFocusedRootBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemFocusedChatAttachmentBinding attachment,
      FrameLayout attachmentProgress, FrameLayout bgLayer, ImageView composerBtn, View indicator,
      AbsTextView messageField, ImageView messageRemovedIcon, AbsTextView messageTitle,
      AbsTextView removedMessageText, AbsTextView reply, RelativeLayout rootView,
      ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachment = attachment;
    // Makes the nested attachment binding a child, so that its pending bindings run when this
    // binding executes.
    setContainedBinding(this.attachment);
    this.attachmentProgress = attachmentProgress;
    this.bgLayer = bgLayer;
    this.composerBtn = composerBtn;
    this.indicator = indicator;
    this.messageField = messageField;
    this.messageRemovedIcon = messageRemovedIcon;
    this.messageTitle = messageTitle;
    this.removedMessageText = removedMessageText;
    this.reply = reply;
    this.rootView = rootView;
    this.userAvatar = userAvatar;
  }

  /**
   * Abstract; storing the value and any rebind are left to a subclass.
   */
  public abstract void setMessage(@Nullable SynergyChatMessage message);

  @Nullable
  public SynergyChatMessage getMessage() {
    // Returns the stored message, or null before one is set.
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
  public static ItemDiscussionBoardFocusedRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscussionBoardFocusedRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated view to root; with false, root is used only for layout
    // params.
    return DataBindingUtil.<ItemDiscussionBoardFocusedRootBinding>inflate(inflater, R.layout.item_discussion_board_focused_root, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDiscussionBoardFocusedRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscussionBoardFocusedRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a
    // container.
    return DataBindingUtil.<ItemDiscussionBoardFocusedRootBinding>inflate(inflater, R.layout.item_discussion_board_focused_root, null, false, bindingComponent);
  }

  /**
   * Binds a view that was already inflated from this layout.
   */
  public static ItemDiscussionBoardFocusedRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDiscussionBoardFocusedRootBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the layout id; the binding returned is whichever class data binding maps
    // to item_discussion_board_focused_root.
    return (ItemDiscussionBoardFocusedRootBinding)bind(bindingComponent, view, R.layout.item_discussion_board_focused_root);
  }
}
