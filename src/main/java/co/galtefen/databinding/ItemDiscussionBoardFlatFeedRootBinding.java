/*
 * Declares the abstract binding for the root item layout of a flat discussion-board feed. It holds
 * final references to the layout's views and a nested attachment binding, plus the bindable state
 * fields with plain getters and abstract setters that a subclass implements to apply changes. The
 * static inflate and bind overloads all resolve to DataBindingUtil calls against the
 * item_discussion_board_flat_feed_root layout, and they use the default binding component when
 * none is given.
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

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemDiscussionBoardFlatFeedRootBinding extends ViewDataBinding {
    /**
     * A nested binding for the attachment layout, not a plain view; it is registered as a
     * contained binding in the constructor.
     */
    @NonNull
    public final ItemChatAttachmentBinding attachment;
    @NonNull
    public final FrameLayout attachmentProgress;
    @NonNull
    public final FrameLayout bgLayer;
    @NonNull
    public final RelativeLayout childContainer;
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
    public final ImageView userAvatar;
    /**
     * Bindable fields are protected so that the subclass setters can write them. The getters below
     * only return the last stored value and trigger no binding.
     */
    @Bindable
    protected SynergyChatMessage mMessage;
    @Bindable
    protected Spanned mMessageText;
    @Bindable
    protected Spannable mTitle;
    @Bindable
    protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;
    @Bindable
    protected AlsmChatAttachment mAttachment;
    @Bindable
    protected boolean mNoReply;
    @Bindable
    protected boolean mIsShowTextOnImage;
    @Bindable
    protected int mOverrideWidth;

    /**
     * The subclass passes in view references it has already resolved from the layout, in this
     * parameter order.
     */
    protected ItemDiscussionBoardFlatFeedRootBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ItemChatAttachmentBinding attachment
            , FrameLayout attachmentProgress
            , FrameLayout bgLayer
            , RelativeLayout childContainer
            , View indicator
            , AbsTextView messageField
            , ImageView messageRemovedIcon
            , AbsTextView messageTitle
            , AbsTextView removedMessageText
            , AbsTextView reply
            , ImageView userAvatar
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachment = attachment;
        // Registering the nested binding lets this binding drive it, so pending-binding checks and
        // bind passes also reach the attachment layout.
        setContainedBinding(this.attachment);
        this.attachmentProgress = attachmentProgress;
        this.bgLayer = bgLayer;
        this.childContainer = childContainer;
        this.indicator = indicator;
        this.messageField = messageField;
        this.messageRemovedIcon = messageRemovedIcon;
        this.messageTitle = messageTitle;
        this.removedMessageText = removedMessageText;
        this.reply = reply;
        this.userAvatar = userAvatar;
    }
    /**
     * Setters are abstract so the subclass decides which dirty bits to set and when to request a
     * rebind.
     */
    public abstract void setMessage(@Nullable SynergyChatMessage Message);
    @Nullable
    public SynergyChatMessage getMessage() {
        return mMessage;
    }
    public abstract void setMessageText(@Nullable Spanned MessageText);
    @Nullable
    public Spanned getMessageText() {
        return mMessageText;
    }
    public abstract void setTitle(@Nullable Spannable Title);
    @Nullable
    public Spannable getTitle() {
        return mTitle;
    }
    public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);
    @Nullable
    public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
        return mReplyListener;
    }
    public abstract void setAttachment(@Nullable AlsmChatAttachment Attachment);
    @Nullable
    public AlsmChatAttachment getAttachment() {
        return mAttachment;
    }
    public abstract void setNoReply(boolean NoReply);
    /**
     * Returns false until a value is set, the default for a boolean field.
     */
    public boolean getNoReply() {
        return mNoReply;
    }
    public abstract void setIsShowTextOnImage(boolean IsShowTextOnImage);
    public boolean getIsShowTextOnImage() {
        return mIsShowTextOnImage;
    }
    public abstract void setOverrideWidth(int OverrideWidth);
    /**
     * Returns 0 until setOverrideWidth is called.
     */
    public int getOverrideWidth() {
        return mOverrideWidth;
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which may be null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast is checked at run time, so the inflated layout must map to this binding type.
        return (ItemDiscussionBoardFlatFeedRootBinding)androidx.databinding.DataBindingUtil.<ItemDiscussionBoardFlatFeedRootBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_root, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ItemDiscussionBoardFlatFeedRootBinding)androidx.databinding.DataBindingUtil.<ItemDiscussionBoardFlatFeedRootBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_root, null, false, bindingComponent);
    }
    public static ItemDiscussionBoardFlatFeedRootBinding bind(@NonNull View view) {
        // The view must be the root of this layout, or the cast in the overload below fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDiscussionBoardFlatFeedRootBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view, looked up by the same layout id as inflate.
        return (ItemDiscussionBoardFlatFeedRootBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_discussion_board_flat_feed_root);
    }
}
