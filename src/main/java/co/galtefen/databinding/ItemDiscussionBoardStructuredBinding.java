/*
 * Declares typed view references and bindable values for the item_discussion_board_structured
 * layout, plus static factories that inflate or bind it. Setters are abstract; the getters simply
 * return the stored fields. The constructor receives views already mapped by a subclass and
 * registers the included attachment binding as a child.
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
 * Instances come from the inflate and bind factories below, which return a concrete subclass that
 * supplies the setters.
 */
public abstract class ItemDiscussionBoardStructuredBinding extends ViewDataBinding {

    /**
     * This is the binding of the included attachment layout, not a view; the constructor ties it
     * to this binding through setContainedBinding.
     */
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
    /**
     * Backing fields for the bindable variables. A subclass setter stores into them; the getters
     * read them without triggering any binding.
     */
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
     * Primitive fields default to false, and 0 for mOverrideWidth, until a setter runs.
     */
    @Bindable
    protected boolean mNoReply;
    @Bindable
    protected boolean mIsShowTextOnImage;
    @Bindable
    protected int mOverrideWidth;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks and passes unchanged
     * to ViewDataBinding.
     */
    protected ItemDiscussionBoardStructuredBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ItemChatAttachmentBinding attachment
        , FrameLayout attachmentProgress
        , FrameLayout bgLayer
        , View indicator
        , ImageView messageDeletedIcon
        , AbsTextView messageDeletedText
        , AbsTextView messageField
        , AbsTextView messageTitle
        , AbsTextView reply
        , RelativeLayout rootView
        , ImageView userAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachment = attachment;
        // Marks this binding as the nested binding's container, so a rebind that binding requests
        // is handed to this one.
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

    public abstract void setMessage(@Nullable SynergyChatMessage Message);

    @Nullable
    public SynergyChatMessage getMessage() {
        return mMessage;
    }
    public abstract void setTitle(@Nullable Spannable Title);

    @Nullable
    public Spannable getTitle() {
        return mTitle;
    }
    public abstract void setMessageText(@Nullable Spanned MessageText);

    @Nullable
    public Spanned getMessageText() {
        return mMessageText;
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

    public boolean getNoReply() {
        return mNoReply;
    }
    public abstract void setIsShowTextOnImage(boolean IsShowTextOnImage);

    public boolean getIsShowTextOnImage() {
        return mIsShowTextOnImage;
    }
    public abstract void setOverrideWidth(int OverrideWidth);

    public int getOverrideWidth() {
        return mOverrideWidth;
    }
    @NonNull
    public static ItemDiscussionBoardStructuredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardStructuredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return (ItemDiscussionBoardStructuredBinding)DataBindingUtil.<ItemDiscussionBoardStructuredBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_structured, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDiscussionBoardStructuredBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardStructuredBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view gets no layout parameters from a container and is not
        // attached anywhere.
        return (ItemDiscussionBoardStructuredBinding)DataBindingUtil.<ItemDiscussionBoardStructuredBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_structured, null, false, bindingComponent);
    }
    /**
     * For a view of this layout that is already inflated: returns the binding stored on it if
     * there is one, otherwise creates one for this layout id.
     */
    public static ItemDiscussionBoardStructuredBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDiscussionBoardStructuredBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ItemDiscussionBoardStructuredBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_discussion_board_structured);
    }
}
