/*
 * Declares the bindable state and view references for the structured-root discussion-board layout,
 * along with static factories that inflate or bind that layout. Eight protected fields hold the
 * bound values; public getters read them and abstract setters, supplied by a subclass, write them.
 * The final view fields are assigned once in the constructor from views the subclass passes in.
 * The inflate and bind overloads without a component use the default data-binding component, and
 * every overload resolves to the layout item_discussion_board_structured_root.
 */
package co.galtefen.databinding;

import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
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

/**
 * A subclass must implement each setter so that the new value is stored and the views refresh; the
 * getters here only return the stored field.
 */
public abstract class ItemDiscussionBoardStructuredRootBinding extends ViewDataBinding {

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
     * The three primitive values start as false, false and 0 until they are set.
     */
    @Bindable
    protected boolean mNoReply;
    @Bindable
    protected boolean mIsShowTextOnImage;
    @Bindable
    protected int mOverrideWidth;
    /**
     * The included attachment layout's own binding, registered as contained in the constructor.
     */
    @NonNull
    public final ItemChatAttachmentBinding attachment;
    @NonNull
    public final FrameLayout attachmentProgress;
    @NonNull
    public final FrameLayout bgLayer;
    /**
     * indicator is held as a plain View, not a text or image view.
     */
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
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
     * must come in exactly this order, matching the assignments below.
     */
    protected ItemDiscussionBoardStructuredRootBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ItemChatAttachmentBinding attachment, FrameLayout attachmentProgress, FrameLayout bgLayer, View indicator, AbsTextView messageField, ImageView messageRemovedIcon, AbsTextView messageTitle, AbsTextView removedMessageText, AbsTextView reply, RelativeLayout rootView, ImageView userAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachment = attachment;
        // Registering the included binding as contained makes this binding its parent, so the call
        // must follow the field assignment.
        setContainedBinding(this.attachment);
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
    public abstract void setMessage(@Nullable SynergyChatMessage Message);
    @Nullable
    public SynergyChatMessage getMessage() { return mMessage; }
    public abstract void setTitle(@Nullable Spannable Title);
    @Nullable
    public Spannable getTitle() { return mTitle; }
    public abstract void setMessageText(@Nullable Spanned MessageText);
    @Nullable
    public Spanned getMessageText() { return mMessageText; }
    public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);
    @Nullable
    public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() { return mReplyListener; }
    public abstract void setAttachment(@Nullable AlsmChatAttachment Attachment);
    @Nullable
    public AlsmChatAttachment getAttachment() { return mAttachment; }
    public abstract void setNoReply(boolean NoReply);
    public boolean getNoReply() { return mNoReply; }
    public abstract void setIsShowTextOnImage(boolean IsShowTextOnImage);
    public boolean getIsShowTextOnImage() { return mIsShowTextOnImage; }
    public abstract void setOverrideWidth(int OverrideWidth);
    public int getOverrideWidth() { return mOverrideWidth; }
    /**
     * Inflates with the default component.
     */
    @NonNull
    public static ItemDiscussionBoardStructuredRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil, which creates the binding registered for this
     * layout; the cast relies on that binding being this type or a subclass.
     */
    @NonNull
    public static ItemDiscussionBoardStructuredRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ItemDiscussionBoardStructuredRootBinding)DataBindingUtil.<ItemDiscussionBoardStructuredRootBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_structured_root, root, attachToRoot, component);
    }
    /**
     * With no parent given, the layout is inflated detached, as the null root and false attach
     * flag below show.
     */
    @NonNull
    public static ItemDiscussionBoardStructuredRootBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardStructuredRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ItemDiscussionBoardStructuredRootBinding)DataBindingUtil.<ItemDiscussionBoardStructuredRootBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_structured_root, null, false, component);
    }
    /**
     * Binds a view that already holds this layout, using the default component.
     */
    public static ItemDiscussionBoardStructuredRootBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up or creates the binding for an existing view by this layout's id.
     */
    public static ItemDiscussionBoardStructuredRootBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ItemDiscussionBoardStructuredRootBinding)bind(component, view, co.galtefen.R.layout.item_discussion_board_structured_root);
    }
}
