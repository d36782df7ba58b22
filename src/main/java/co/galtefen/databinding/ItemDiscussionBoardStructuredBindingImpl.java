/*
 * Binds one discussion-board message item. Eight variables, set through typed setters or by
 * numeric id, are stored in fields, and each one marks its own bit in a dirty mask and asks for a
 * rebind. executeBindings later reads and clears that mask, derives visibilities from the
 * message's deleted and read state, and pushes only the affected values into the views and the
 * included attachment binding. Clicks on the reply view and on the avatar go through two numbered
 * callbacks that hand the current message to the reply listener. The mask is read and written only
 * under the instance lock.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDiscussionBoardStructuredBindingImpl extends ItemDiscussionBoardStructuredBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Twelve binding slots in all; the attachment layout included under the view in slot 1 is
     * bound into slot 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag; their slot numbers 10 and 11 are where the
     * constructor reads bgLayer and attachmentProgress.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_chat_attachment"},
            new int[] {9},
            new int[] {co.galtefen.R.layout.item_chat_attachment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Click listener for the reply view; its id 2 selects the reply branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click listener for the user avatar; its id 1 selects the avatar branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Scans the inflated tree once into a 12-slot array and hands it to the private constructor.
     */
    public ItemDiscussionBoardStructuredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers fix which view each base field receives; slot 0 is the root frame, which is
     * kept here.
     */
    private ItemDiscussionBoardStructuredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemChatAttachmentBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Bound views carry layout tags used only to find them, and those tags are cleared once
        // each view is in its slot.
        this.indicator.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.messageDeletedIcon.setTag(null);
        this.messageDeletedText.setTag(null);
        this.messageField.setTag(null);
        this.messageTitle.setTag(null);
        this.reply.setTag(null);
        this.rootView.setTag(null);
        this.userAvatar.setTag(null);
        // Links the root view to this binding so that a later bind lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback2 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback1 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the mask with the full-bind bit 0x100, which every check in executeBindings
     * includes, so the next pass refreshes all views; the included attachment binding is
     * invalidated too.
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
     * Reports pending work if any dirty bit is set here or if the included attachment binding
     * still has its own pending bindings.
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
     * Maps a numeric variable id to its setter and returns false for an unknown id, so callers can
     * tell the value was ignored. Ids 105, 213 and 68 cast to a primitive, so their value must be
     * a non-null boxed Boolean or Integer.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Each setter stores its value, sets its own bit under the lock (0x1 here, then 0x2, 0x4 and
     * so on up to 0x80 below), notifies observers of its id and schedules a rebind instead of
     * touching views directly.
     */
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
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
    /**
     * The message bit 0x40 is part of each visibility mask below, so a new message recomputes
     * every deleted- and read-dependent visibility.
     */
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    /**
     * noReply (0x80) feeds only the reply and indicator visibilities through mask 0x1c0, and the
     * deleted read through 0x1d0.
     */
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included attachment binding so it follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        attachment.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base is built with zero local fields, so no observable field is registered and no field
     * change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it under the lock means a setter called during this pass
        // sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every branch below works from one consistent
        // snapshot.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        int overrideWidth = mOverrideWidth;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment attachment = mAttachment;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean noReply = mNoReply;
        boolean deleted = false;
        int messageDeletedIconVisibility = 0;
        int messageTitleVisibility = 0;
        int replyVisibility = 0;
        int indicatorVisibility = 0;
        int messageFieldVisibility = 0;

        // deleted is read when the message, noReply, messageText or full-bind bit is set, which
        // covers every later mask that uses it; for a null message it stays false.
        if ((dirtyFlags & 0x1d0L) != 0) {
                if (message != null) {
                    // read message.deleted
                    deleted = message.isDeleted();
                }
        }
        // Example: a deleted message makes the deleted icon VISIBLE and the title GONE; a live or
        // null message gives the reverse.
        if ((dirtyFlags & 0x140L) != 0) {
                messageDeletedIconVisibility = deleted ? android.view.View.VISIBLE : android.view.View.GONE;
                messageTitleVisibility = deleted ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: a live, read message with noReply false gives unread false, so the indicator is
        // INVISIBLE (keeping its space) and reply is VISIBLE; with noReply true, reply becomes
        // GONE and the indicator stays INVISIBLE.
        if ((dirtyFlags & 0x1c0L) != 0) {
                // a missing message counts as unread; deleted messages never show the indicator
                boolean unread = !deleted && (message == null || !message.isRead());
                replyVisibility = (deleted || noReply) ? android.view.View.GONE : android.view.View.VISIBLE;
                indicatorVisibility = (unread && !noReply) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x150L) != 0) {
                // The body is GONE for a deleted message and for null or empty text.
                messageFieldVisibility = (deleted || android.text.TextUtils.isEmpty(messageText)) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Each attachment setter runs only when its own bit or the full-bind bit is set, for
        // example 0x102 for the width.
        if ((dirtyFlags & 0x102L) != 0) {
            this.attachment.setOverrideWidth(overrideWidth);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.attachment.setAttachment(attachment);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.attachment.setReplyListener(replyListener);
        }
        // Views are updated only under the same masks that computed their values, so a visibility
        // left at its default 0 is never applied.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.indicator.setVisibility(indicatorVisibility);
            this.reply.setVisibility(replyVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.messageDeletedIcon.setVisibility(messageDeletedIconVisibility);
            // The deleted text shares the icon's visibility and the avatar shares the title's, so
            // they toggle as pairs.
            this.messageDeletedText.setVisibility(messageDeletedIconVisibility);
            this.messageTitle.setVisibility(messageTitleVisibility);
            this.userAvatar.setVisibility(messageTitleVisibility);
        }
        // Fixed texts and both click listeners are set only on a full bind, since no variable
        // changes them.
        if ((dirtyFlags & 0x100L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageDeletedText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback2);
            this.userAvatar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.messageField.setVisibility(messageFieldVisibility);
        }
        // The body text follows its own bit 0x10, separately from its visibility, which also
        // depends on the message.
        if ((dirtyFlags & 0x110L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // Runs the included attachment binding's pending work now, so it matches the values just
        // pushed into it.
        executeBindingsOn(this.attachment);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with: 2 for the reply view, 1 for the
        // avatar.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean LambdaCallBackJava_langObjectReplyListenerNull;
                // message
                co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener != null

                LambdaCallBackJava_langObjectReplyListenerNull = (replyListener) != (null);
                // Fields are read at click time, so the handler gets the message bound at that
                // moment; with no listener the click is dropped.
                if (LambdaCallBackJava_langObjectReplyListenerNull) {
                    replyListener.onReplyClick(message);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean LambdaCallBackJava_langObjectReplyListenerNull1;
                // message
                co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener != null

                LambdaCallBackJava_langObjectReplyListenerNull1 = (replyListener) != (null);
                // The avatar click goes to the same listener as the reply click, with the same
                // current message, which may be null.
                if (LambdaCallBackJava_langObjectReplyListenerNull1) {
                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
