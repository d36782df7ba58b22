/*
 * Binds a discussion-board list item that shows a video attachment. Each setter stores its value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and writes only the views whose inputs changed. Visibilities are derived from the message's
 * deleted and read state and from the noReply flag. Two click callbacks built in the constructor
 * send avatar and reply taps through _internalCallbackOnClick to whatever listener is set at tap
 * time.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

@SuppressWarnings("unchecked")
public class ItemDiscussionBoardStructuredRootVideoBindingImpl extends ItemDiscussionBoardStructuredRootVideoBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have no binding expression to their slots in the bindings array (8 to
        // 11), so the constructor can cast them alongside the bound views in slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_layer, 8);
        sViewsWithIds.put(R.id.root_view, 9);
        sViewsWithIds.put(R.id.attachment, 10);
        sViewsWithIds.put(R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener replyCallback;
    @Nullable
    private final android.view.View.OnClickListener userAvatarCallback;

    public ItemDiscussionBoardStructuredRootVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once into a 12-slot array; the private constructor
        // then casts each slot into a typed view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardStructuredRootVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which is why onFieldChange simply returns false. The array
        // indexes used here must match those in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the marker tags that mapBindings used to locate the bound views; setRootTag then
        // ties the root view to this binding.
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        // listeners
        userAvatarCallback = new co.galtefen.generated.callback.OnClickListener(this, 1);
        replyCallback = new co.galtefen.generated.callback.OnClickListener(this, 2);
        // Sets the 0x40 bit, so the first executeBindings pass writes every view, including the
        // one-time text and listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough: every view branch in
                // executeBindings tests a mask that contains it (0x5c, 0x4c, 0x48, 0x58, 0x50,
                // 0x44, 0x42, 0x40).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the generated variable id and casts the untyped value to the setter's
        // parameter type. Any other id returns false, telling the caller this layout has no such
        // variable.
        if (150 == variableId) {
            setReplyListener((co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener) variable);
        }
        else if (92 == variableId) {
            setTitle((android.text.Spannable) variable);
        }
        else if (13 == variableId) {
            setMessageText((android.text.Spanned) variable);
        }
        else if (107 == variableId) {
            setMessage((co.galtefen.alsma.data.models.chat.SynergyChatMessage) variable);
        }
        else if (68 == variableId) {
            setNoReply((java.lang.Boolean) variable);
        }
        else if (154 == variableId) {
            setWillStartPlaying((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x1, because the listener is only read when a
            // view is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            // Bit 0x4 drives both the text itself (mask 0x44) and the field's visibility (mask
            // 0x4c), since an empty text hides the field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x8 reaches the deleted-state branches (0x4c, 0x48) and the read-state branch
            // (0x58).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            // Bit 0x10 feeds the reply visibility (mask 0x50) and the unread indicator (mask
            // 0x58).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setWillStartPlaying(boolean WillStartPlaying) {
        this.mWillStartPlaying = WillStartPlaying;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered no observable fields to report on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A setter that runs during this pass
        // sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean noReply = mNoReply;
        boolean messageDeleted = false;
        boolean messageUnread = false;
        int removedMessageVisibility = 0;
        int replyVisibility = 0;
        boolean messageTextIsEmpty = false;
        boolean unreadAndNotNoReply = false;
        boolean messageDeletedOrTextIsEmpty = false;
        int messageFieldVisibility = 0;
        int indicatorVisibility = 0;

        // Mask 0x5c covers messageText, message, noReply and invalidate-all; only then are the
        // message's deleted and read state derived.
        if ((dirtyFlags & 0x5cL) != 0) {
            if ((dirtyFlags & 0x4cL) != 0) {
                // A null message counts as not deleted, so the removed-message views stay GONE.
                if (message != null) {
                    messageDeleted = message.isDeleted();
                }
                if ((dirtyFlags & 0x48L) != 0) {
                    if (messageDeleted) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // 0x200L marks that the message text emptiness has to be read
                if (messageDeleted) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                if ((dirtyFlags & 0x48L) != 0) {
                    removedMessageVisibility = ((messageDeleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                // A null message counts as unread, so the indicator can show before any message is
                // set, provided noReply is false.
                messageUnread = message == null || !message.isRead();
                // 0x1000L marks that noReply has to be read for the indicator
                if (messageUnread) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            if (noReply) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }

            // Example: noReply true hides the reply button with GONE; noReply false shows it with
            // VISIBLE.
            replyVisibility = ((noReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only for a non-deleted message, because a deleted one hides the field whatever
            // its text is.
            messageTextIsEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Reached only for an unread message; for a read one the value stays false.
            unreadAndNotNoReply = !noReply;
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Example: a deleted message with text "hi" gives true, so the field is GONE. A live
            // message with null or empty text also gives GONE.
            messageDeletedOrTextIsEmpty = messageDeleted || messageTextIsEmpty;

            if (messageDeletedOrTextIsEmpty) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }

            messageFieldVisibility = ((messageDeletedOrTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // Example: unread with noReply false gives VISIBLE; unread with noReply true, or read,
            // gives INVISIBLE. INVISIBLE keeps the indicator's layout space, unlike GONE.
            if (!messageUnread) {
                unreadAndNotNoReply = false;
            }

            if (unreadAndNotNoReply) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }

            indicatorVisibility = ((unreadAndNotNoReply) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x58L) != 0) {
            // Views are written only after every value is computed, each under the mask of the
            // inputs it depends on.
            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            this.messageField.setVisibility(messageFieldVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The icon and the text share one visibility; both are VISIBLE only for a deleted
            // message.
            this.messageRemovedIcon.setVisibility(removedMessageVisibility);
            this.removedMessageText.setVisibility(removedMessageVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // These texts and the click listeners depend on no variable, so they are set only on a
            // full invalidate.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.removedMessageText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(this.replyCallback);
            this.userAvatar.setOnClickListener(this.userAvatarCallback);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.reply.setVisibility(replyVisibility);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Avatar tap. An unset listener makes the tap a no-op. The message handed on may be
            // null.
            case 1: {
                // localize variables for thread safety
                // message
                co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener.onUserAvatarClick(message)
                boolean replyListenerIsNotNull = (replyListener) != (null);
                if (replyListenerIsNotNull) {
                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            // Reply tap goes to the same listener as the avatar tap, with the same null handling.
            case 2: {
                // localize variables for thread safety
                // message
                co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener.onReplyClick(message)
                boolean replyListenerIsNotNull = (replyListener) != (null);
                if (replyListenerIsNotNull) {
                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): replyListener
        flag 1 (0x2L): title
        flag 2 (0x3L): messageText
        flag 3 (0x4L): message
        flag 4 (0x5L): noReply
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
