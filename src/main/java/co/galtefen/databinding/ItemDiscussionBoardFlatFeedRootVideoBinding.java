/*
 * Declares the views and bindable variables of the video-attachment feed row layout,
 * item_discussion_board_flat_feed_root_video, together with the static factories that inflate or
 * bind it. Here the attachment slot is a direct PlayerView rather than an included binding. The
 * constructor takes the already-resolved views in a fixed order and stores them in final fields.
 * Each variable has an abstract setter, implemented by a subclass that schedules rebinding, and a
 * getter that returns the protected field the subclass writes. Every factory goes through
 * DataBindingUtil with this layout id, and the versions without a component fall back to the
 * default component.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDiscussionBoardFlatFeedRootVideoBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView attachment;
    @NonNull
    public final android.widget.FrameLayout attachmentProgress;
    @NonNull
    public final android.widget.FrameLayout bgLayer;
    @NonNull
    public final android.widget.RelativeLayout childContainer;
    @NonNull
    public final android.view.View indicator;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView messageField;
    @NonNull
    public final android.widget.ImageView messageRemovedIcon;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView removedMessageText;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView reply;
    @NonNull
    public final android.widget.ImageView userAvatar;
    /**
     * The protected bindable fields below hold the last value passed to their setters; the getters
     * read them without triggering any binding work.
     */
    @Bindable
    protected co.galtefen.alsma.data.models.chat.SynergyChatMessage mMessage;
    @Bindable
    protected android.text.Spanned mMessageText;
    @Bindable
    protected android.text.Spannable mTitle;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;
    @Bindable
    protected boolean mNoReply;
    /**
     * A video-only variable with no counterpart in the row that uses an included attachment; how
     * it is used rests with the implementing subclass.
     */
    @Bindable
    protected boolean mWillStartPlaying;

    protected ItemDiscussionBoardFlatFeedRootVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.google.android.exoplayer2.ui.PlayerView attachment
        , android.widget.FrameLayout attachmentProgress
        , android.widget.FrameLayout bgLayer
        , android.widget.RelativeLayout childContainer
        , android.view.View indicator
        , co.galtefen.alsma.presentation.view.text.AbsTextView messageField
        , android.widget.ImageView messageRemovedIcon
        , co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle
        , co.galtefen.alsma.presentation.view.text.AbsTextView removedMessageText
        , co.galtefen.alsma.presentation.view.text.AbsTextView reply
        , android.widget.ImageView userAvatar
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks. The super call
        // must come first, before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.attachment = attachment;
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
    public abstract void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message);
    @Nullable
    public co.galtefen.alsma.data.models.chat.SynergyChatMessage getMessage() {
        return mMessage;
    }
    public abstract void setMessageText(@Nullable android.text.Spanned MessageText);
    @Nullable
    public android.text.Spanned getMessageText() {
        return mMessageText;
    }
    public abstract void setTitle(@Nullable android.text.Spannable Title);
    @Nullable
    public android.text.Spannable getTitle() {
        return mTitle;
    }
    public abstract void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);
    @Nullable
    public co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
        return mReplyListener;
    }
    public abstract void setNoReply(boolean NoReply);
    public boolean getNoReply() {
        return mNoReply;
    }
    public abstract void setWillStartPlaying(boolean WillStartPlaying);
    public boolean getWillStartPlaying() {
        return mWillStartPlaying;
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false the parent is used only for layout params, and the caller must
        // add the returned root itself.
        return (ItemDiscussionBoardFlatFeedRootVideoBinding)androidx.databinding.DataBindingUtil.<ItemDiscussionBoardFlatFeedRootVideoBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_root_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so root layout params from the XML are
        // not applied until the view is added somewhere.
        return (ItemDiscussionBoardFlatFeedRootVideoBinding)androidx.databinding.DataBindingUtil.<ItemDiscussionBoardFlatFeedRootVideoBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_root_video, null, false, bindingComponent);
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedRootVideoBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of this layout; binding an already-bound view returns its
        // existing binding.
        return (ItemDiscussionBoardFlatFeedRootVideoBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_discussion_board_flat_feed_root_video);
    }
}
