/*
 * Binds one discussion-board message row. It maps the inflated layout's views and keeps eight
 * bindable values, each with its own dirty bit. On executeBindings it turns those values into
 * text, visibility and click wiring, and passes four of them on to the included chat-attachment
 * binding. Each setter stores its value, sets its bit under the instance lock and asks for a
 * rebind. executeBindings takes and clears the bits, works out the deleted, unread and empty-text
 * states only for inputs that changed, and writes just the affected views. Clicks on the avatar
 * and the reply view come back through one shared callback and go to the current reply listener
 * with the current message.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDiscussionBoardStructuredRootBindingImpl extends ItemDiscussionBoardStructuredRootBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * There are twelve binding slots; slot 1, the RelativeLayout, includes item_chat_attachment,
     * and that binding lands in slot 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
            new String[] {"item_chat_attachment"},
            new int[] {9},
            new int[] {co.galtefen.R.layout.item_chat_attachment});
        // bg_layer and attachment_progress have ids but no expressions, so they fill slots 10 and
        // 11 only to be handed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 11);
    }

    /**
     * This is slot 0 of mapBindings, the row's outer FrameLayout.
     */
    @NonNull
    private final android.widget.FrameLayout __boundRoot;
    /**
     * Callback ids 1 and 2 tell _internalCallbackOnClick which view was clicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mUserAvatarClickListener;
    @Nullable
    private final android.view.View.OnClickListener mReplyClickListener;
    /**
     * Bits 0x1 to 0x80 mark the bindable values in setter order, and 0x100 means rebind
     * everything. Starting at -1 leaves every bit set until the constructor's invalidateAll
     * narrows the flags to 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills the 12 slots; the private constructor then casts them.
     */
    public ItemDiscussionBoardStructuredRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardStructuredRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemChatAttachmentBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // The tags cleared here held the binding markers that mapBindings used to find each view.
        this.indicator.setTag(null);
        this.__boundRoot = (android.widget.FrameLayout) bindings[0];
        this.__boundRoot.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.rootView.setTag(null);
        this.userAvatar.setTag(null);
        // setRootTag links this binding to root so the data binding library can find it from the
        // view.
        setRootTag(root);
        // listeners
        mUserAvatarClickListener = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mReplyClickListener = new co.galtefen.generated.callback.OnClickListener(this, 2);
        // This makes the first executeBindings set every view, including the fixed texts and click
        // listeners that only bind under 0x100.
        invalidateAll();
    }

    /**
     * It overwrites the flags with 0x100 instead of ORing, because the full-rebind bit covers
     * every other bit. The included attachment binding is invalidated too, so both refresh on the
     * next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        attachment.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if any own bit is set or if the included attachment binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a BR id to its typed setter and returns false for ids this layout does not use.
     * Boolean and Integer values are unboxed, so null for ids 105, 213 or 68 throws
     * NullPointerException; the other variables accept null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (105 == variableId) {
            setIsShowTextOnImage((Boolean) variable);
        }
        else if (213 == variableId) {
            setOverrideWidth((Integer) variable);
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
            setNoReply((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows one pattern: store the field, set its bit under the lock that
     * executeBindings also takes, notify observers of its BR id, then schedule a rebind. This one
     * is bit 0x1 and BR 105, and the value is only passed on to the attachment binding.
     */
    @Override
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    /**
     * Bit 0x2: the width is only passed on to the attachment binding.
     */
    @Override
    public void setOverrideWidth(int OverrideWidth) {
        this.mOverrideWidth = OverrideWidth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }
    /**
     * Bit 0x4: the listener goes to the attachment binding and is read again when a click arrives.
     */
    @Override
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    /**
     * Bit 0x8 sets the title text only.
     */
    @Override
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x10 sets the message text and, together with the message, decides whether the text
     * field is shown.
     */
    @Override
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x20: the model only goes to the attachment binding.
     */
    @Override
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.AlsmChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives the deleted, removed and unread states, and the message is the argument of
     * both click callbacks.
     */
    @Override
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    /**
     * Bit 0x80 hides the reply view and suppresses the unread indicator.
     */
    @Override
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * The owner is passed on to the included attachment binding as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        attachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so every decision in this pass uses the same values.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        int overrideWidth = mOverrideWidth;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment attachmentModel = mAttachment;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean noReply = mNoReply;

        boolean messageIsDeleted = false;
        int removedViewsVisibility = 0;
        boolean messageIsUnread = false;
        int replyVisibility = 0;
        boolean messageTextIsEmpty = false;
        boolean indicatorVisible = false;
        int messageFieldVisibility = 0;
        int indicatorVisibility = 0;

        // Each mask joins the full-rebind bit with the inputs a value depends on: 0x150 is all,
        // message and messageText; 0x140 is all and message; 0x1c0 is all, noReply and message;
        // 0x180 is all and noReply.
        if ((dirtyFlags & 0x1d0L) != 0) {
            if ((dirtyFlags & 0x150L) != 0) {
                // A null message counts as not deleted.
                messageIsDeleted = (message != null) ? message.isDeleted() : false;
                if ((dirtyFlags & 0x140L) != 0) {
                    if (messageIsDeleted) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Bit 0x800 marks a message that is not deleted, the only case where the text's
                // emptiness is checked below.
                if ((dirtyFlags & 0x150L) != 0) {
                    if (messageIsDeleted) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // the "removed" icon and text are only shown for deleted messages
                removedViewsVisibility = ((dirtyFlags & 0x140L) != 0 && !messageIsDeleted) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // A null message counts as unread, and bit 0x4000 records unread for the indicator
                // step below.
                messageIsUnread = (message != null) ? !message.isRead() : true;
                if (messageIsUnread) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            if (noReply) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
            replyVisibility = noReply ? View.GONE : View.VISIBLE;
        }
        // This runs only for a message that is not deleted; null and zero-length text both count
        // as empty.
        if ((dirtyFlags & 0x800L) != 0) {
            messageTextIsEmpty = TextUtils.isEmpty(messageText);
        }
        // indicatorVisible takes !noReply only for an unread message; otherwise it stays false.
        if ((dirtyFlags & 0x4000L) != 0) {
            if ((dirtyFlags & 0x180L) != 0) {
                if (noReply) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            indicatorVisible = !noReply;
        }
        // Example: a deleted message with text "hi" is forced empty, so the field is GONE. A live
        // message with null text is also GONE. A live message with "hi" is VISIBLE.
        if ((dirtyFlags & 0x150L) != 0) {
            // a deleted message hides its text field as if it were empty
            if (messageIsDeleted) {
                messageTextIsEmpty = true;
            }
            if (messageTextIsEmpty) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
            messageFieldVisibility = messageTextIsEmpty ? View.GONE : View.VISIBLE;
        }
        // Example: a null message counts as unread, so with noReply false the indicator is
        // VISIBLE. A read message, or noReply true, gives INVISIBLE, which keeps the indicator's
        // layout space instead of collapsing it as GONE would.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // the unread indicator needs an unread message that can be replied to
            if (!messageIsUnread) {
                indicatorVisible = false;
            }
            if (indicatorVisible) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
            indicatorVisibility = indicatorVisible ? View.VISIBLE : View.INVISIBLE;
        }

        // Each value passed to the attachment binding is sent when its own bit or the full-rebind
        // bit is set.
        if ((dirtyFlags & 0x102L) != 0) {
                this.attachment.setOverrideWidth(overrideWidth);
        }
        if ((dirtyFlags & 0x104L) != 0) {
                this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0x120L) != 0) {
                this.attachment.setAttachment(attachmentModel);
        }
        if ((dirtyFlags & 0x101L) != 0) {
                this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x150L) != 0) {
                this.messageField.setVisibility(messageFieldVisibility);
        }
        // The icon and the removed text share one visibility, shown only for a deleted message.
        if ((dirtyFlags & 0x140L) != 0) {
                this.messageRemovedIcon.setVisibility(removedViewsVisibility);
                this.removedMessageText.setVisibility(removedViewsVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // The fixed label texts and both click listeners never change, so they bind only on a full
        // rebind.
        if ((dirtyFlags & 0x100L) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.removedMessageText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mReplyClickListener);
            this.userAvatar.setOnClickListener(mUserAvatarClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                this.reply.setVisibility(replyVisibility);
        }
        // Runs the included binding's pending work in this same pass, after its inputs have been
        // handed over.
        executeBindingsOn(attachment);
    }

    /**
     * It copies message and listener to locals so a setter running meanwhile cannot swap them
     * mid-call. sourceId 1 is the avatar and 2 is the reply view; other ids do nothing, and a null
     * listener drops the click. The message passed on may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;

        switch(sourceId) {
            case 1: {
                if (replyListener != null) {
                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
                if (replyListener != null) {
                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
}
