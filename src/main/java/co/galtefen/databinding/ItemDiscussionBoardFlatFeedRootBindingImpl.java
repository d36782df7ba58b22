/*
 * Binds one discussion-board feed row, covering message title, text, deleted-message marker,
 * unread indicator, reply button and avatar, and forwards attachment variables to an included
 * attachment binding. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes a snapshot of the flags, derives the visibilities, touches
 * only the views whose inputs changed, and finally flushes the included binding. Clicks on the
 * avatar and on the reply button come back through _internalCallbackOnClick with source id 1 or 2,
 * and they read the current message and listener at click time.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDiscussionBoardFlatFeedRootBindingImpl extends ItemDiscussionBoardFlatFeedRootBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in total; slot 1 (childContainer) hosts the item_chat_attachment
        // layout, whose binding lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_chat_attachment"},
            new int[] {9},
            new int[] {co.galtefen.R.layout.item_chat_attachment});
        // Views that have ids but no bound expressions: bg_layer goes to slot 10 and
        // attachment_progress to slot 11, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemDiscussionBoardFlatFeedRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an Object[12] using the two static
        // tables, so the array indices used below must stay in step with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFlatFeedRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemChatAttachmentBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, leaving
        // the tags free for other uses.
        this.childContainer.setTag(null);
        this.indicator.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mCallback5 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than OR-ed: 0x100 alone makes every mask in
                // executeBindings match, because each mask includes that bit.
                mDirtyFlags = 0x100L;
        }
        // The included attachment binding keeps its own flags, so it has to be invalidated
        // separately.
        attachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings is what
        // flushes it.
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps numeric variable ids to setters and returns false for any id this layout does not
        // declare. Passing null for a boolean or int variable throws a NullPointerException on
        // unboxing.
        boolean variableSet = true;
        if (105 == variableId) {
            setIsShowTextOnImage((boolean) variable);
        }
        else if (213 == variableId) {
            setOverrideWidth((int) variable);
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
        // Every setter follows the same pattern: store the field, OR in its own dirty bit under
        // the lock (0x1 through 0x80 here), notify using the same id that setVariable checks, and
        // schedule a rebind.
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public void setOverrideWidth(int OverrideWidth) {
        this.mOverrideWidth = OverrideWidth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.AlsmChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding needs the same owner so that any lifecycle-aware bindings inside it
        // work.
        super.setLifecycleOwner(lifecycleOwner);
        attachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field-change
        // callback ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during this method
            // re-marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShowTextOnImage = mIsShowTextOnImage;
        int overrideWidth = mOverrideWidth;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment chatAttachment = mAttachment;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean noReply = mNoReply;
        boolean messageIsDeleted = false;
        boolean messageNotRead = false;
        boolean messageTextEmpty = false;
        boolean replyAllowed = false;
        int removedMessageVisibility = 0;
        int messageFieldVisibility = 0;
        int indicatorVisibility = 0;
        int replyVisibility = 0;

        // 0x1d0 combines the messageText (0x10), message (0x40), noReply (0x80) and full-rebind
        // (0x100) bits. Bits from 0x200 upward are local branch markers, and only 0x800 and 0x4000
        // are read back later.
        if ((dirtyFlags & 0x1d0L) != 0) {



                if ((dirtyFlags & 0x150L) != 0) {

                        // A null message counts as not deleted.
                        if (message != null) {
                            // read message.isDeleted()
                            messageIsDeleted = message.isDeleted();
                        }
                        if((dirtyFlags & 0x140L) != 0) {
                            if(messageIsDeleted) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                        if((dirtyFlags & 0x150L) != 0) {
                            if(messageIsDeleted) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        // read messageIsDeleted ? View.VISIBLE : View.GONE
                        removedMessageVisibility = (((dirtyFlags & 0x140L) != 0) && !messageIsDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        // read !message.isRead(), a missing message counts as unread
                        messageNotRead = (message == null) || !message.isRead();
                        // 0x4000 marks the unread case, so the reply-allowed check below runs only
                        // for unread or missing messages.
                        if(messageNotRead) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {



                // noReply = true hides the reply button with GONE, which removes its space from
                // the layout.
                if(noReply) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            // read noReply ? View.GONE : View.VISIBLE
            replyVisibility = ((noReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x800 is set above only when the message exists but is not deleted. A null or empty
        // messageText counts as empty.
        if ((dirtyFlags & 0x800L) != 0) {

                // read TextUtils.isEmpty(messageText)
                messageTextEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        if ((dirtyFlags & 0x4000L) != 0) {



                if((dirtyFlags & 0x180L) != 0) {
                    if(noReply) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            // read !noReply
            replyAllowed = !noReply;
        }
        if ((dirtyFlags & 0x150L) != 0) {

                // a deleted message hides its text like an empty one
                if (messageIsDeleted) {
                        // Example: message.isDeleted() returns true, so messageTextEmpty becomes
                        // true and messageField is set to GONE whatever messageText holds.
                        messageTextEmpty = true;
                }
                if(messageTextEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            // read messageTextEmpty ? View.GONE : View.VISIBLE
            messageFieldVisibility = ((messageTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                // Example: noReply false with an unread message gives replyAllowed true and a
                // VISIBLE indicator. A read message gives INVISIBLE, which keeps the indicator's
                // space in the layout.
                if (!messageNotRead) {
                        replyAllowed = false;
                }
                if(replyAllowed) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            // read replyAllowed ? View.VISIBLE : View.INVISIBLE
            indicatorVisibility = ((replyAllowed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // batch finished
        if ((dirtyFlags & 0x104L) != 0) {

            // Variables are forwarded to the included binding only when their own bit or the
            // full-rebind bit is set.
            this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.attachment.setOverrideWidth(overrideWidth);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.attachment.setAttachment(chatAttachment);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // Text and visibility of messageField use separate masks: text follows messageText
            // only, while visibility also depends on the message's deleted state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.messageField.setVisibility(messageFieldVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.messageRemovedIcon.setVisibility(removedMessageVisibility);
            this.removedMessageText.setVisibility(removedMessageVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // These run only on a full rebind: fixed strings from SR and the two click listeners,
        // which never change afterwards.
        if ((dirtyFlags & 0x100L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.removedMessageText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback5);
            this.userAvatar.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.reply.setVisibility(replyVisibility);
        }
        // Pushes the values forwarded above into the attachment views during this same pass,
        // rather than on a later frame.
        executeBindingsOn(this.attachment);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // message
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;



        // Unknown source ids do nothing. A null listener drops the click, and a null message is
        // passed on as it is.
        switch(sourceId) {
            case 1: {
                // replyListener != null
                replyListenerJavaLangObjectNull = (replyListener) != (null);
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
    // dirty flag: 0x1-0x80 mark the variables, 0x100 marks a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
