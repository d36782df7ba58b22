/*
 * Declares the views of the chat attachment item layout: a container, an icon, a GIF-capable image
 * from pl.droidsonroids.gif, and size and title texts. It also holds four bindable values: the
 * attachment, a reply listener, a show-text-on-image flag and an override width. The concrete
 * subclass implements their setters. Instances come from inflate, which builds the views from
 * item_chat_attachment, or from bind, which wraps an already built view. Overloads without a
 * component use the default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;

public abstract class ItemChatAttachmentBinding extends ViewDataBinding {

        /**
         * The subclass hides it for GRAPHICS attachments and shows it otherwise.
         */
        @NonNull
    public final FrameLayout attachmentContainer;
        @NonNull
    public final ImageView attachmentIcon;
        /**
         * The only view the subclass shows for GRAPHICS attachments, while the container, size and
         * title are hidden.
         */
        @NonNull
    public final pl.droidsonroids.gif.GifImageView attachmentPic;
        /**
         * Receives the attachment's file size string.
         */
        @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView size;
        /**
         * Receives the attachment's file name.
         */
        @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;


        /**
         * Drives every view's content and visibility in the subclass; null hides the whole item.
         */
        @Bindable
        protected AlsmChatAttachment mAttachment;

                /**
                 * Read when the item is clicked and given the current attachment.
                 */
                @Bindable
        protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

                /**
                 * The subclass only stores this flag; no view reads it.
                 */
                @Bindable
        protected boolean mIsShowTextOnImage;

                /**
                 * The subclass stores this value without applying it to any view.
                 */
                @Bindable
        protected int mOverrideWidth;

            /**
             * Arguments follow the layout's view order, which the subclass maps from its bindings
             * array.
             */
            protected ItemChatAttachmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout attachmentContainer
        , ImageView attachmentIcon
        , pl.droidsonroids.gif.GifImageView attachmentPic
        , co.galtefen.alsma.presentation.view.text.AbsTextView size
        , co.galtefen.alsma.presentation.view.text.AbsTextView title
        ) {
        super(bindingComponent, root, localFieldCount);
                this.attachmentContainer = attachmentContainer;
                this.attachmentIcon = attachmentIcon;
                this.attachmentPic = attachmentPic;
                this.size = size;
                this.title = title;
            }

    
    /**
     * Implementations store the attachment, mark it dirty and request a rebind.
     */
    public abstract void setAttachment(@Nullable AlsmChatAttachment attachment);

    @Nullable
    public AlsmChatAttachment getAttachment() {
        return mAttachment;
    }


    /**
     * Implementations store the listener and request a rebind, though clicks read it directly.
     */
    public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener replyListener);

    @Nullable
    public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
        return mReplyListener;
    }


    /**
     * The subclass only assigns the field, with no dirty bit or rebind.
     */
    public abstract void setIsShowTextOnImage(boolean isShowTextOnImage);

    public boolean getIsShowTextOnImage() {
        return mIsShowTextOnImage;
    }


    /**
     * Like the flag above, only the field is assigned.
     */
    public abstract void setOverrideWidth(int overrideWidth);

    public int getOverrideWidth() {
        return mOverrideWidth;
    }


        @NonNull
    public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        /**
         * With attachToRoot false, root only supplies layout parameters and the view is not added
         * to it.
         */
        @NonNull
    public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemChatAttachmentBinding>inflate(inflater, co.galtefen.R.layout.item_chat_attachment, root, attachToRoot, bindingComponent);
    }
                @NonNull
    public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        /**
         * Inflates with no parent, so the root gets no layout parameters from a parent.
         */
        @NonNull
    public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemChatAttachmentBinding>inflate(inflater, co.galtefen.R.layout.item_chat_attachment, null, false, bindingComponent); }

    
            public static ItemChatAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
            /**
             * The view must come from item_chat_attachment for the cast to match.
             */
            public static ItemChatAttachmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemChatAttachmentBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_chat_attachment);
    }
    
}
