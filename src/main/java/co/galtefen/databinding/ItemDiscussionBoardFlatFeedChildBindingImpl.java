/*
 * Binds a discussion-board child message row. Each of nine variables, set through its typed setter
 * or through setVariable, is stored in a field; the setter then ORs its own bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Attachment-related values are forwarded to the
 * included ItemChatAttachmentBinding, which is invalidated, checked for pending work and executed
 * together with this binding. Clicks on the avatar and on the reply label return through
 * _internalCallbackOnClick and reach the current reply listener with the current message.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback Listener lets the two click listeners call back into
 * _internalCallbackOnClick with their source id.
 */
public class ItemDiscussionBoardFlatFeedChildBindingImpl extends ItemDiscussionBoardFlatFeedChildBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are thirteen binding slots. Slot 2, the child container, hosts the
        // item_chat_attachment include, whose binding lands in slot 10 and is passed to super as
        // attachment.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"item_chat_attachment"},
            new int[] {10},
            new int[] {co.galtefen.R.layout.item_chat_attachment});
        // These views carry an id but no expressions: bg_layer maps to slot 11 and
        // attachment_progress to slot 12, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 11);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ItemDiscussionBoardFlatFeedChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 13-element array using the include and id
        // tables above; the private constructor then unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFlatFeedChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are registered; the slots are cast in the
        // order the parent constructor takes them.
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemChatAttachmentBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        // Each bound view's tag is cleared once the view is held in a field; only the root keeps a
        // tag, which setRootTag sets.
        this.childContainer.setTag(null);
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageDeletedIcon.setTag(null);
        this.messageDeletedText.setTag(null);
        this.messageField.setTag(null);
        this.messageTitle.setTag(null);
        this.quotedText.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mCallback34 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        // Sets the full-invalidation bit so the first executeBindings applies every view,
        // including the fixed texts and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x200, so full invalidation
                // refreshes all views. Plain assignment instead of OR replaces any partial bits
                // already pending.
                mDirtyFlags = 0x200L;
        }
        // The included attachment binding is invalidated too, so it also rebinds fully.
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
        // Pending work in the included attachment binding counts as pending here, because
        // executeBindings runs that binding through executeBindingsOn.
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a numeric variable id to its typed setter and returns false for an unknown
        // id, so the caller can tell nothing was set. The boolean and int ids unbox, so a null
        // value for them throws NullPointerException, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (105 == variableId) {
            setIsShowTextOnImage((boolean) variable);
        }
        else if (213 == variableId) {
            setOverrideWidth((int) variable);
        }
        else if (119 == variableId) {
            setParentQuotedMessage((java.lang.String) variable);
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

    @Override
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            // The setters share one pattern: store, OR in their own bit, notify, rebind. The bits
            // are 0x1 isShowTextOnImage, 0x2 overrideWidth, 0x4 parentQuotedMessage, 0x8
            // replyListener, 0x10 title, 0x20 messageText, 0x40 attachment, 0x80 message and 0x100
            // noReply. Setting an unchanged value still marks it dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setOverrideWidth(int overrideWidth) {
        this.mOverrideWidth = overrideWidth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }
    @Override
    public void setParentQuotedMessage(@Nullable java.lang.String parentQuotedMessage) {
        this.mParentQuotedMessage = parentQuotedMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener) {
        this.mReplyListener = replyListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable android.text.Spanned messageText) {
        this.mMessageText = messageText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.AlsmChatAttachment attachment) {
        this.mAttachment = attachment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setNoReply(boolean noReply) {
        this.mNoReply = noReply;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included attachment binding gets the same lifecycle owner, so both bindings follow
        // one lifecycle.
        attachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount 0), so there is never a field
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A setter that runs during
        // this pass sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every expression below sees a single snapshot. The
        // local attachment is the data model, not this.attachment, which is the included binding.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        int overrideWidth = mOverrideWidth;
        java.lang.String parentQuotedMessage = mParentQuotedMessage;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment attachment = mAttachment;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean messageNoReply = mNoReply;
        boolean isQuotedEmpty = false;
        int isQuotedEmptyViewGONEViewVISIBLE = 0;
        boolean messageIsDeleted = false;
        boolean messageIsNotDeleted = false;
        int messageIsDeletedViewGONEViewVISIBLE = 0;
        int messageIsNotDeletedViewGONEViewVISIBLE = 0;
        boolean messageIsNotRead = false;
        boolean isMessageFieldEmpty = false;
        boolean showReadStatus = false;
        int replyVisibility = 0;
        int messageFieldVisibility = 0;
        boolean messageCanBeReplied = false;
        int indicatorVisibility = 0;

        // 0x204 means full invalidation or a parentQuotedMessage change. A null quote hides
        // quotedText, while an empty string is not null and still shows it.
        if ((dirtyFlags & 0x204L) != 0) {
                // read parentQuotedMessage == null
            isQuotedEmpty = parentQuotedMessage == null;
            if((dirtyFlags & 0x204L) != 0) {
                if(isQuotedEmpty) {
                        // The high bits ORed here and below record which branch was taken; later
                        // blocks test some of them to skip values the result cannot depend on.
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
                // read parentQuotedMessage == null ? View.GONE : View.VISIBLE
            isQuotedEmptyViewGONEViewVISIBLE = ((isQuotedEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x3a0 means full invalidation or a change to noReply, message or messageText. A null
        // message reads as not deleted.
        if ((dirtyFlags & 0x3a0L) != 0) {

                // read message.isDeleted()
            messageIsDeleted = ((message) != (null)) ? (message.isDeleted()) : (false);
            if((dirtyFlags & 0x380L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x2a0L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x280L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

            if((dirtyFlags & 0x280L) != 0) {
                    // read message.isDeleted() ? View.GONE : View.VISIBLE
                messageIsDeletedViewGONEViewVISIBLE = ((messageIsDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // This is computed only under 0x380 (full, noReply or message), because every value
            // below that reads it is applied under masks without the messageText bit.
            if((dirtyFlags & 0x380L) != 0) {
                    // read !message.isDeleted()
                messageIsNotDeleted = !messageIsDeleted;
                if((dirtyFlags & 0x280L) != 0) {
                    if(messageIsNotDeleted) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x380L) != 0) {
                    if(messageIsNotDeleted) {
                            // Bit 0x200000 marks the not-deleted case, the only case where read
                            // status matters, so message.isRead() is never called for a deleted
                            // message.
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x280L) != 0) {
                        // read !message.isDeleted() ? View.GONE : View.VISIBLE
                    messageIsNotDeletedViewGONEViewVISIBLE = ((messageIsNotDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }
        if ((dirtyFlags & 0x200000L) != 0) {
                // read !message.isRead(), a missing message counts as unread
            messageIsNotRead = (message != null) ? !message.isRead() : true;
        }
        // Bit 0x10000 is set only for a not-deleted message under 0x2a0, so TextUtils.isEmpty runs
        // only when its result can decide messageField visibility.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read TextUtils.isEmpty(messageText)
            isMessageFieldEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        // For example, a not-deleted unread message with noReply false gives hideReply false
        // (reply VISIBLE) and showReadStatus true. A deleted message gives hideReply true and
        // showReadStatus false, whatever its read state.
        if ((dirtyFlags & 0x380L) != 0) {
                // read message.isDeleted() ? true : messageNoReply
            boolean hideReply = ((messageIsDeleted) ? (true) : (messageNoReply));
                // read !message.isDeleted() ? !message.isRead() : false
            showReadStatus = ((messageIsNotDeleted) ? (messageIsNotRead) : (false));
            if((dirtyFlags & 0x380L) != 0) {
                if(hideReply) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x380L) != 0) {
                if(showReadStatus) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // read hideReply ? View.GONE : View.VISIBLE
            replyVisibility = ((hideReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // messageField is hidden for a deleted message or for null or zero-length text; for
        // instance, a live message whose text is "" gets GONE.
        if ((dirtyFlags & 0x2a0L) != 0) {
                // read message.isDeleted() ? true : TextUtils.isEmpty(messageText)
            boolean hideMessageField = ((messageIsDeleted) ? (true) : (isMessageFieldEmpty));
            if((dirtyFlags & 0x2a0L) != 0) {
                if(hideMessageField) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // read hideMessageField ? View.GONE : View.VISIBLE
            messageFieldVisibility = ((hideMessageField) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x2000000 is set only when showReadStatus is true, the only case where showIndicator
        // reads messageCanBeReplied.
        if ((dirtyFlags & 0x2000000L) != 0) {
                // read !messageNoReply
            messageCanBeReplied = !messageNoReply;
        }
        // The indicator shows only for an unread, not-deleted message that can be replied to; a
        // null message with noReply false therefore shows it. Otherwise it is INVISIBLE, which
        // keeps its layout space instead of collapsing the way GONE does.
        if ((dirtyFlags & 0x380L) != 0) {
                // read showReadStatus ? !messageNoReply : false
            boolean showIndicator = ((showReadStatus) ? (messageCanBeReplied) : (false));
            if((dirtyFlags & 0x380L) != 0) {
                if(showIndicator) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read showIndicator ? View.VISIBLE : View.INVISIBLE
            indicatorVisibility = ((showIndicator) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The mask 0x380 matches the one under which indicatorVisibility and replyVisibility were
        // computed, so their zero defaults are never applied.
        if ((dirtyFlags & 0x380L) != 0) {

            this.indicator.setVisibility(indicatorVisibility);
            this.reply.setVisibility(replyVisibility);
        }
        // Attachment inputs are forwarded to the included binding, each only when its own bit
        // (0x40, 0x1, 0x8, 0x2) or full invalidation is set. The child applies them in
        // executeBindingsOn at the end of this pass.
        if ((dirtyFlags & 0x240L) != 0) {

            this.attachment.setAttachment(attachment);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            this.attachment.setOverrideWidth(overrideWidth);
        }
        // The fixed texts and both click listeners depend on no variable, so they are applied only
        // on full invalidation.
        if ((dirtyFlags & 0x200L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageDeletedText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback34);
            this.userAvatar.setOnClickListener(mCallback33);
        }
        // Deleted rows show the deleted icon and text and hide the title and avatar; live rows do
        // the reverse, so the two pairs are never visible at the same time.
        if ((dirtyFlags & 0x280L) != 0) {

            this.messageDeletedIcon.setVisibility(messageIsNotDeletedViewGONEViewVISIBLE);
            this.messageDeletedText.setVisibility(messageIsNotDeletedViewGONEViewVISIBLE);
            this.messageTitle.setVisibility(messageIsDeletedViewGONEViewVISIBLE);
            this.userAvatar.setVisibility(messageIsDeletedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            this.messageField.setVisibility(messageFieldVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.quotedText.setVisibility(isQuotedEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quotedText, parentQuotedMessage);
        }
        // Runs the included attachment binding after its variables were set above, so it binds
        // this pass's values.
        executeBindingsOn(this.attachment);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Listener and message are read at click time, so a click uses the latest values set. With
        // no listener the click does nothing, and a null message is passed through unchanged.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // message
                co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;



                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // message
                co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;



                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
