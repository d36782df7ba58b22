/*
 * Binds a focused discussion-board message row: its title, message text, an attachment shown
 * through an included layout, a deleted-message marker, an unread indicator, a reply button and an
 * avatar. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views and into the included attachment binding. Clicks on the avatar and the reply button come
 * back through _internalCallbackOnClick, which hands the current message to the reply listener.
 * invalidateAll marks everything dirty, so the constructor's call to it binds every view once.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

public class ItemDiscussionBoardFocusedBindingImpl extends ItemDiscussionBoardFocusedBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 12 binding slots. Slot 1 (the RelativeLayout) holds the included attachment
        // layout, whose binding goes in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_chat_attachment"},
            new int[] {9},
            new int[] {co.galtefen.R.layout.item_chat_attachment});
        // The two views that have ids but no bound values go in slots 10 and 11, and the private
        // constructor casts them from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mCallback13 is attached to the reply button (source 2), mCallback12 to the avatar (source
     * 1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDiscussionBoardFocusedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array from the view tree using the include and id tables
        // above; the private constructor then casts each slot to its view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFocusedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemChatAttachmentBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // The views' tags are cleared once mapping has found them.
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageField.setTag(null);
        this.messageDeletedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.messageDeletedText.setTag(null);
        this.reply.setTag(null);
        this.rootView.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback12 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first full pass can attach them to the reply
        // button and avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the one bit no setter uses, and every check in executeBindings includes
                // it, so it forces a full rebind; the included attachment binding is invalidated
                // too because it keeps its own dirty state.
                mDirtyFlags = 0x80L;
        }
        attachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if either this row or the included attachment binding has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id goes to its setter through a cast that throws on a value of the
        // wrong type, and a null passed for a boolean variable fails when unboxed; an unknown id
        // returns false so the caller can tell it was not taken.
        if (105 == variableId) {
            setIsShowTextOnImage((boolean) variable);
        }
        else if (150 == variableId) {
            setReplyListener((co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener) variable);
        }
        else if (92 == variableId) {
            setTitle((android.text.Spannable) variable);
        }
        else if (13 == variableId) {
            setMessageText((android.text.Spanned) variable);
        }
        else if (203 == variableId) {
            setAttachment((co.galtefen.alsma.data.models.chat.AlsmChatAttachment) variable);
        }
        else if (107 == variableId) {
            setMessage((co.galtefen.alsma.data.models.chat.SynergyChatMessage) variable);
        }
        else if (68 == variableId) {
            setNoReply((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            // Bits per setter: 0x1 isShowTextOnImage, 0x2 replyListener, 0x4 title, 0x8
            // messageText, 0x10 attachment, 0x20 message, 0x40 noReply.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        // The rebind is only requested here, so several setters called in a row are applied in one
        // executeBindings pass.
        super.requestRebind();
    }
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.AlsmChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included attachment binding is given the same lifecycle owner as this row.
        attachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so one pass works from one consistent set of values.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment chatAttachment = mAttachment;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean noReply = mNoReply;
        boolean messageIsDeleted = false;
        boolean messageIsUnread = false;
        boolean showIndicator = false;
        int messageRemovedVisibility = 0;
        int messageFieldVisibility = 0;
        int replyVisibility = 0;
        int indicatorVisibility = 0;

        // 0xe0 covers message, noReply and the full-rebind bit, the inputs of the deleted marker
        // and the indicator.
        if ((dirtyFlags & 0xe0L) != 0) {
                if ((dirtyFlags & 0xa0L) != 0) {
                        // A null message counts as not deleted, so the text shows and the deleted
                        // marker is hidden.
                        if (message != null) {
                            // read message.isDeleted()
                            messageIsDeleted = message.isDeleted();
                        }
                    if ((dirtyFlags & 0xa0L) != 0) {
                        if (messageIsDeleted) {
                                // Of the branch bits set in this method, only 0x2000 (unread) is
                                // read again below.
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // read messageIsDeleted ? View.VISIBLE : View.GONE
                    messageRemovedVisibility = ((messageIsDeleted) ? (View.VISIBLE) : (View.GONE));
                    // read messageIsDeleted ? View.GONE : View.VISIBLE
                    messageFieldVisibility = ((messageIsDeleted) ? (View.GONE) : (View.VISIBLE));
                }
                // a missing message counts as unread
                messageIsUnread = ((message != null) ? (!message.isRead()) : (true));
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (messageIsUnread) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
        }
        // 0xc0 covers noReply and the full-rebind bit; the reply button is GONE when noReply is
        // true.
        if ((dirtyFlags & 0xc0L) != 0) {
                    if ((dirtyFlags & 0xc0L) != 0) {
                        if (noReply) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

            // read noReply ? View.GONE : View.VISIBLE
            replyVisibility = ((noReply) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x2000 is set above only when the message is unread, so showIndicator takes !noReply
        // only in that case.
        if ((dirtyFlags & 0x2000L) != 0) {
            if ((dirtyFlags & 0xc0L) != 0) {
                if (noReply) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // read !noReply
            showIndicator = !noReply;
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                // read messageIsUnread ? !noReply : false
                showIndicator = ((messageIsUnread) ? (showIndicator) : (false));
            if ((dirtyFlags & 0xe0L) != 0) {
                if (showIndicator) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

            // read showIndicator ? View.VISIBLE : View.INVISIBLE
            indicatorVisibility = ((showIndicator) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        if ((dirtyFlags & 0x82L) != 0) {

                // Each view is updated only when its own bit or the full-rebind bit is set; after
                // setTitle alone (0x4), only the title text changes.
                this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {

                this.attachment.setAttachment(chatAttachment);
        }
        if ((dirtyFlags & 0x81L) != 0) {

                this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {

                TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                // The message text and the deleted marker always take opposite visibilities,
                // driven by the same flag.
                this.messageField.setVisibility(messageFieldVisibility);
                this.messageDeletedIcon.setVisibility(messageRemovedVisibility);
                this.messageDeletedText.setVisibility(messageRemovedVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {

                TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // The fixed strings and the click listeners are set only on a full rebind, since
                // no setter changes them.
                BindingAdapters.setText(this.messageDeletedText, SR.stream_erasedmsg);
                BindingAdapters.setText(this.reply, SR.reply);
                this.reply.setOnClickListener(mCallback13);
                this.userAvatar.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                this.reply.setVisibility(replyVisibility);
        }
        // The included attachment binding applies its own pending values at the end of this pass,
        // after it has received the values set above.
        executeBindingsOn(attachment);
    }
    /**
     * Called by the click listeners with the source number given in the constructor: 1 for the
     * avatar, 2 for the reply button.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // message
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // replyListener != null
                replyListenerJavaLangObjectNull = (replyListener) != (null);
                // Without a listener the click is ignored, and the message passed on may be null.
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
                // replyListener != null
                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
}
