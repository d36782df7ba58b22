/*
 * Declares the typed handle for the video version of the discussion-board row. It holds public
 * references to its eleven views and six bindable values with getters. It also declares abstract
 * setters that a concrete binding implements, and static factories that inflate or bind the
 * item_discussion_board_structured_root_video layout through DataBindingUtil. The attachment slot
 * here is an ExoPlayer PlayerView, and a willStartPlaying flag sits beside the message, title,
 * text, listener and noReply values. Callers get an instance from inflate or bind, then push
 * values through the setters.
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
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ItemDiscussionBoardStructuredRootVideoBinding extends ViewDataBinding {
    /**
     * The view references are final and set once in the constructor from the slots the concrete
     * binding maps.
     */
    @NonNull
    public final PlayerView attachment;
    @NonNull
    public final FrameLayout attachmentProgress;
    @NonNull
    public final FrameLayout bgLayer;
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
    protected boolean mNoReply;
    /**
     * Unlike the structured root binding, this layout has no isShowTextOnImage, overrideWidth or
     * attachment model values.
     */
    @Bindable
    protected boolean mWillStartPlaying;

    /**
     * localFieldCount goes unchanged to ViewDataBinding and sets how many observable fields the
     * subclass may track.
     */
    protected ItemDiscussionBoardStructuredRootVideoBinding(DataBindingComponent bindingComponent,
                                                            View root,
                                                            int localFieldCount,
                                                            PlayerView attachment,
                                                            FrameLayout attachmentProgress,
                                                            FrameLayout bgLayer, View indicator,
                                                            AbsTextView messageField,
                                                            ImageView messageRemovedIcon,
                                                            AbsTextView messageTitle,
                                                            AbsTextView removedMessageText,
                                                            AbsTextView reply,
                                                            RelativeLayout rootView,
                                                            ImageView userAvatar) {
        super(bindingComponent, root, localFieldCount);
        this.attachment = attachment;
        this.attachmentProgress = attachmentProgress;
        this.bgLayer = bgLayer;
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
     * These are abstract, so the concrete binding decides how each value reaches the views; the
     * getters below only read the protected fields.
     */
    public abstract void setMessage(@Nullable SynergyChatMessage Message);

    public abstract void setTitle(@Nullable Spannable Title);

    public abstract void setMessageText(@Nullable Spanned MessageText);

    public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);

    public abstract void setNoReply(boolean NoReply);

    public abstract void setWillStartPlaying(boolean WillStartPlaying);

    @Nullable
    public SynergyChatMessage getMessage() {
        return mMessage;
    }

    @Nullable
    public Spannable getTitle() {
        return mTitle;
    }

    @Nullable
    public Spanned getMessageText() {
        return mMessageText;
    }

    @Nullable
    public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
        return mReplyListener;
    }

    /**
     * The primitive fields are false before any setter runs, while the object getters return null.
     */
    public boolean getNoReply() {
        return mNoReply;
    }

    public boolean getWillStartPlaying() {
        return mWillStartPlaying;
    }

    /**
     * Uses the app-wide default component, which is null unless one was set with
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static ItemDiscussionBoardStructuredRootVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout params; the cast holds because the layout
     * id selects this binding type.
     */
    @NonNull
    public static ItemDiscussionBoardStructuredRootVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemDiscussionBoardStructuredRootVideoBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_discussion_board_structured_root_video, root,
                        attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view has no parent layout params until it is added
     * somewhere.
     */
    @NonNull
    public static ItemDiscussionBoardStructuredRootVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscussionBoardStructuredRootVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ItemDiscussionBoardStructuredRootVideoBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_discussion_board_structured_root_video, null, false,
                        component);
    }

    /**
     * For a view already inflated from this layout, using the default component.
     */
    public static ItemDiscussionBoardStructuredRootVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is ViewDataBinding's static bind, which finds the binding by layout id.
     */
    public static ItemDiscussionBoardStructuredRootVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemDiscussionBoardStructuredRootVideoBinding) bind(component, view, R.layout.item_discussion_board_structured_root_video);
    }
}
