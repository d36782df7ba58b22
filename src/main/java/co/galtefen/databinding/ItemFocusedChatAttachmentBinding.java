/*
 * Declares the binding type for the item_focused_chat_attachment layout. It exposes the attachment
 * image view and three bindable values: a message action listener, the attachment itself and a
 * flag for showing text over the image. Each setter is abstract, so the concrete class decides how
 * a change marks the binding dirty and refreshes views. The getters return the stored fields. The
 * static inflate and bind overloads all target this one layout and use the default binding
 * component unless one is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;

abstract public class ItemFocusedChatAttachmentBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;
    /**
     * Image view handed in by the subclass constructor; it is final and never reassigned after
     * construction.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView attachmentPic;
    @Bindable
    protected AlsmChatAttachment mAttachment;
    /**
     * A primitive flag, so it reads false until setIsShowTextOnImage is called, and it can never
     * be null.
     */
    @Bindable
    protected boolean mIsShowTextOnImage;

    /**
     * The local field count comes from the subclass, which knows how many values it observes.
     */
    protected ItemFocusedChatAttachmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView attachmentPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentPic = attachmentPic;
    }
    /**
     * The listener may be null; how a null is handled depends on the implementing class.
     */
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
    /**
     * Takes a primitive boolean, unlike the two nullable object setters.
     */
    public abstract void setIsShowTextOnImage(boolean IsShowTextOnImage);
    public boolean getIsShowTextOnImage() {
        return mIsShowTextOnImage;
    }
    @NonNull
    public static ItemFocusedChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFocusedChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the inflated layout being item_focused_chat_attachment, which is the
        // only resource these overloads pass.
        return (ItemFocusedChatAttachmentBinding)DataBindingUtil.<ItemFocusedChatAttachmentBinding>inflate(inflater, R.layout.item_focused_chat_attachment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFocusedChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFocusedChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the caller attaches the returned root view itself.
        return (ItemFocusedChatAttachmentBinding)DataBindingUtil.<ItemFocusedChatAttachmentBinding>inflate(inflater, R.layout.item_focused_chat_attachment, null, false, bindingComponent);
    }
    public static ItemFocusedChatAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFocusedChatAttachmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in is expected to be the root of item_focused_chat_attachment.
        return (ItemFocusedChatAttachmentBinding)bind(bindingComponent, view, R.layout.item_focused_chat_attachment);
    }
}
