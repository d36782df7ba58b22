/*
 * Declares the typed view handles and bindable variables of the
 * item_discussion_board_flat_feed_child layout, used for a child message row of a discussion
 * board. It holds twelve final view fields, one of which is the binding of a nested attachment
 * layout, and nine bindable variables that each have a getter here and an abstract setter. How a
 * new value reaches the views is left to a subclass. The static inflate and bind factories all
 * funnel into DataBindingUtil with this layout id, so the binding returned is built for that
 * layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDiscussionBoardFlatFeedChildBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.databinding.ItemChatAttachmentBinding attachment;
    @NonNull
    public final android.widget.FrameLayout attachmentProgress;
    @NonNull
    public final android.widget.FrameLayout bgLayer;
    @NonNull
    public final android.widget.RelativeLayout childContainer;
    @NonNull
    public final android.view.View indicator;
    @NonNull
    public final android.widget.ImageView messageDeletedIcon;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView messageDeletedText;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView messageField;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView quotedText;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView reply;
    @NonNull
    public final android.widget.ImageView userAvatar;
    /**
     * The variables are protected so a subclass can write them in its setters. The getters here
     * only read them and trigger no rebind.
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
    protected co.galtefen.alsma.data.models.chat.AlsmChatAttachment mAttachment;
    /**
     * Primitive variables start at Java defaults: false for the booleans and 0 for mOverrideWidth
     * until their setters run.
     */
    @Bindable
    protected boolean mNoReply;
    @Bindable
    protected String mParentQuotedMessage;
    @Bindable
    protected boolean mIsShowTextOnImage;
    @Bindable
    protected int mOverrideWidth;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks. The view arguments are stored in the same order they are declared.
     */
    protected ItemDiscussionBoardFlatFeedChildBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , co.galtefen.databinding.ItemChatAttachmentBinding attachment, android.widget.FrameLayout attachmentProgress, android.widget.FrameLayout bgLayer, android.widget.RelativeLayout childContainer, android.view.View indicator, android.widget.ImageView messageDeletedIcon, co.galtefen.alsma.presentation.view.text.AbsTextView messageDeletedText, co.galtefen.alsma.presentation.view.text.AbsTextView messageField, co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle, co.galtefen.alsma.presentation.view.text.AbsTextView quotedText, co.galtefen.alsma.presentation.view.text.AbsTextView reply, android.widget.ImageView userAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachment = attachment;
        // Registering the nested binding lets its pending bindings run together with this
        // binding's. Without it, the attachment views would not be refreshed along with the rest
        // of the row.
        setContainedBinding(this.attachment);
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
     * Setters are abstract and getters are concrete, so a subclass decides how each stored value
     * is turned into view updates.
     */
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
    public abstract void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.AlsmChatAttachment Attachment);
    @Nullable
    public co.galtefen.alsma.data.models.chat.AlsmChatAttachment getAttachment() {
        return mAttachment;
    }
    public abstract void setNoReply(boolean NoReply);
    /**
     * Returns false until setNoReply is called, since the field is a primitive default.
     */
    public boolean getNoReply() {
        return mNoReply;
    }
    public abstract void setParentQuotedMessage(@Nullable java.lang.String ParentQuotedMessage);
    @Nullable
    public java.lang.String getParentQuotedMessage() {
        return mParentQuotedMessage;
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
    public static ItemDiscussionBoardFlatFeedChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component delegate to the matching overload with DataBindingUtil's
        // default component, so both paths build the same binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // The root and attachToRoot values pass straight through. With attachToRoot false, root
        // only supplies layout params, and the inflated view is not added to it.
        return DataBindingUtil.<ItemDiscussionBoardFlatFeedChildBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_child, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDiscussionBoardFlatFeedChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // Passes a null root with attachToRoot false, so the returned view has no parent and no
        // layout params from one.
        return DataBindingUtil.<ItemDiscussionBoardFlatFeedChildBinding>inflate(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_child, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static ItemDiscussionBoardFlatFeedChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDiscussionBoardFlatFeedChildBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast relies on the view having been inflated from this same layout id.
        return (ItemDiscussionBoardFlatFeedChildBinding)bind(component, view, co.galtefen.R.layout.item_discussion_board_flat_feed_child);
    }
}
