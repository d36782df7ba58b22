/*
 * Declares the data-binding type for the video variant of a discussion-board child row. It holds
 * final references to the row's views, including a PlayerView as the attachment, and seven
 * @Bindable variables whose setters are abstract, so storing values and rebinding are left to a
 * subclass. The getters only read those protected fields. The static inflate and bind methods go
 * through DataBindingUtil with the item_discussion_board_flat_feed_child_video layout, and they
 * cast the binding it returns to this type.
 */
package co.galtefen.databinding;

import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ItemDiscussionBoardFlatFeedChildVideoBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected SynergyChatMessage mMessage;
    @Bindable
    protected Spanned mMessageText;
    @Bindable
    protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;
    @Bindable
    protected boolean mNoReply;
    @Bindable
    protected Spannable mTitle;
    @Bindable
    protected String mParentQuotedMessage;
    /**
     * Like mNoReply, this is false until a setter stores a value; the object-typed variables above
     * start as null.
     */
    @Bindable
    protected boolean mWillStartPlaying;
    // views
    @NonNull
    public final PlayerView attachment;
    @NonNull
    public final android.widget.FrameLayout attachmentProgress;
    @NonNull
    public final android.widget.FrameLayout bgLayer;
    @NonNull
    public final RelativeLayout childContainer;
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
    public final AbsTextView quotedText;
    @NonNull
    public final AbsTextView reply;
    @NonNull
    public final ImageView userAvatar;

    /**
     * Stores the view references handed over after the layout is mapped. localFieldCount goes
     * straight to ViewDataBinding, which uses it for observable-field tracking.
     */
    protected ItemDiscussionBoardFlatFeedChildVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , PlayerView attachment
        , android.widget.FrameLayout attachmentProgress
        , android.widget.FrameLayout bgLayer
        , RelativeLayout childContainer
        , View indicator
        , ImageView messageDeletedIcon
        , AbsTextView messageDeletedText
        , AbsTextView messageField
        , AbsTextView messageTitle
        , AbsTextView quotedText
        , AbsTextView reply
        , ImageView userAvatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.attachment = attachment;
        this.attachmentProgress = attachmentProgress;
        this.bgLayer = bgLayer;
        this.childContainer = childContainer;
        this.indicator = indicator;
        this.messageDeletedIcon = messageDeletedIcon;
        this.messageDeletedText = messageDeletedText;
        this.messageField = messageField;
        this.messageTitle = messageTitle;
        this.quotedText = quotedText;
        this.reply = reply;
        this.userAvatar = userAvatar;
    }

    /**
     * Each variable pairs an abstract setter with a getter that only returns the protected field,
     * which is null or false until a subclass stores a value.
     */
    public abstract void setMessage(@Nullable SynergyChatMessage message);
    @Nullable
    public SynergyChatMessage getMessage() {
        return mMessage;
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
    public boolean getNoReply() {
        return mNoReply;
    }
    public abstract void setTitle(@Nullable Spannable Title);
    @Nullable
    public Spannable getTitle() {
        return mTitle;
    }
    public abstract void setParentQuotedMessage(@Nullable String parentQuotedMessage);
    @Nullable
    public String getParentQuotedMessage() {
        return mParentQuotedMessage;
    }
    public abstract void setWillStartPlaying(boolean WillStartPlaying);
    public boolean getWillStartPlaying() {
        return mWillStartPlaying;
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedChildVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedChildVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. With attachToRoot false, a
        // non-null root only supplies layout parameters and the view is not added to it.
        return androidx.databinding.DataBindingUtil.<ItemDiscussionBoardFlatFeedChildVideoBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_child_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedChildVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload below, which inflates without a
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedChildVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated view gets no layout parameters from a container and
        // is not attached anywhere.
        return androidx.databinding.DataBindingUtil.<ItemDiscussionBoardFlatFeedChildVideoBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_child_video, null, false, bindingComponent);
    }
    public static ItemDiscussionBoardFlatFeedChildVideoBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component registered with
        // DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDiscussionBoardFlatFeedChildVideoBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Looks up the binding for this layout id on an existing view and casts the result to this
        // type.
        return (ItemDiscussionBoardFlatFeedChildVideoBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_discussion_board_flat_feed_child_video);
    }
}
