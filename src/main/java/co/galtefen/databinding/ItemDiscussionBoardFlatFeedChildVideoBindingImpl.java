/*
 * Binds one video child item of a discussion-board feed. Six setters store a value, mark a bit in
 * a shared dirty mask and schedule a rebind. executeBindings later takes and clears that mask
 * under the object lock, then pushes only the affected visibility, text and listener changes onto
 * the views. Visibility of the indicator, reply link, message text, title, avatar and
 * deleted-message widgets comes from the message's deleted and read state, the noReply flag and
 * whether the text is empty. Clicks on the reply and avatar views return through
 * _internalCallbackOnClick, which hands the current message to the reply listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

/**
 * Implements the click-callback listener so that the two click proxies built in the constructor
 * can call back into this binding with their source id.
 */
public class ItemDiscussionBoardFlatFeedChildVideoBindingImpl extends ItemDiscussionBoardFlatFeedChildVideoBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Views that have an id but no binding expression. Indexes 9 to 12 place them after the
        // bound views 0 to 8 in the 13-slot array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_layer, 9);
        sViewsWithIds.put(R.id.child_container, 10);
        sViewsWithIds.put(R.id.attachment, 11);
        sViewsWithIds.put(R.id.attachment_progress, 12);
    }
    // dirty flags: 0x1 parentQuotedMessage, 0x2 replyListener, 0x4 title, 0x8 messageText,
    // 0x10 message, 0x20 noReply, 0x80 full rebind; higher bits mark evaluated branches
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Proxy for the reply view, with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Proxy for the avatar view, with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemDiscussionBoardFlatFeedChildVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 13-element array by tag and id; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFlatFeedChildVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        // Tags read by mapBindings are cleared on the bound views, and setRootTag then ties the
        // root view to this binding.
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
        mCallback4 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback3 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Invalidating everything makes the first executeBindings run every branch, including the
        // listeners and fixed strings that are set only under 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x80, because the full-rebind bit already covers every
                // variable.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll ran since the last executeBindings
            // cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each known variable id to its typed setter. An unknown id leaves the state
        // untouched and returns false, so the caller learns that this layout has no such variable.
        boolean variableSet = true;
        if (119 == variableId) {
            setParentQuotedMessage((String) variable);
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

    /**
     * Each setter writes its field before flagging, so executeBindings, which reads the fields
     * after taking the lock, sees the new value. notifyPropertyChanged tells property observers,
     * and requestRebind schedules the bind pass.
     */
    public void setParentQuotedMessage(@Nullable java.lang.String ParentQuotedMessage) {
        this.mParentQuotedMessage = ParentQuotedMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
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
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setWillStartPlaying(boolean WillStartPlaying) {
        this.mWillStartPlaying = WillStartPlaying;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every derived value in this pass uses the same
        // inputs.
        java.lang.String parentQuotedMessage = mParentQuotedMessage;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean noReply = mNoReply;
        int isMessageQuotedGONE = 0;
        boolean parentQuotedMessageNull = false;
        boolean messageIsDeleted = false;
        boolean messageNotDeleted = false;
        int messageTitleVisibility = 0;
        int messageDeletedVisibility = 0;
        boolean messageNotRead = false;
        boolean messageTextEmpty = false;
        boolean messageIsDeletedOrNoReply = false;
        boolean messageUnreadAndNotDeleted = false;
        int replyVisibility = 0;
        boolean messageIsDeletedOrTextEmpty = false;
        int messageFieldVisibility = 0;
        boolean replyEnabled = false;
        boolean showIndicator = false;
        int indicatorVisibility = 0;

        // 0x81 is parentQuotedMessage or a full rebind.
        if ((dirtyFlags & 0x81L) != 0) {
                parentQuotedMessageNull = (parentQuotedMessage) == (null);
                if ((dirtyFlags & 0x81L) != 0) {
                    // Branch bits above 0x80 are ORed only into the local copy. Some of them gate
                    // later computations that matter on only one side of a test.
                    if(parentQuotedMessageNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // Only null hides the quote; an empty string leaves quotedText VISIBLE with no
                // text.
                isMessageQuotedGONE = ((parentQuotedMessageNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xb8 covers message, messageText, noReply and a full rebind. A null message leaves
        // messageIsDeleted false, so it is treated as a live message.
        if ((dirtyFlags & 0xb8L) != 0) {
                if (message != null) {
                    messageIsDeleted = message.isDeleted();
                }
                if ((dirtyFlags & 0xb0L) != 0) {
                    if(messageIsDeleted) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The not-deleted side sets 0x4000, which gates the empty-text test below. For a
                // deleted message messageTextEmpty stays false, but the field is hidden anyway
                // through the OR at messageIsDeletedOrTextEmpty.
                if ((dirtyFlags & 0x98L) != 0) {
                    if(messageIsDeleted) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0) {
                    if(messageIsDeleted) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0) {
                    // Title and avatar are hidden together for a deleted message.
                    messageTitleVisibility = ((messageIsDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0xb0L) != 0) {
                    messageNotDeleted = !messageIsDeleted;
                    if ((dirtyFlags & 0x90L) != 0) {
                        if(messageNotDeleted) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 0xb0L) != 0) {
                        // 0x80000 marks a live message, so isRead is consulted only when the
                        // message is not deleted.
                        if(messageNotDeleted) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if ((dirtyFlags & 0x90L) != 0) {
                        // The deleted icon and text take the opposite of the title's visibility:
                        // shown only for a deleted message.
                        messageDeletedVisibility = ((messageNotDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
                }
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                // A null message counts as unread.
                messageNotRead = (message == null) || !message.isRead();
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                messageTextEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
                // The reply link is GONE when the message is deleted or replies are off, for
                // example deleted=false with noReply=true gives GONE.
                messageIsDeletedOrNoReply = (messageIsDeleted) || (noReply);
                messageUnreadAndNotDeleted = (messageNotDeleted) && (messageNotRead);
                if ((dirtyFlags & 0xb0L) != 0) {
                    if(messageIsDeletedOrNoReply) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xb0L) != 0) {
                    // 0x800000 marks unread-and-live, which gates the replyEnabled computation
                    // below; otherwise replyEnabled stays false.
                    if(messageUnreadAndNotDeleted) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                replyVisibility = ((messageIsDeletedOrNoReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x98L) != 0) {
                messageIsDeletedOrTextEmpty = (messageIsDeleted) || (messageTextEmpty);
                if ((dirtyFlags & 0x98L) != 0) {
                    if(messageIsDeletedOrTextEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // The text field is GONE for a deleted message or empty text; TextUtils.isEmpty
                // treats null as empty.
                messageFieldVisibility = ((messageIsDeletedOrTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x800000L) != 0) {
                replyEnabled = !noReply;
        }
        if ((dirtyFlags & 0xb0L) != 0) {
                // The indicator shows only for a live, unread message with replies allowed. For
                // example, deleted=false, isRead=false and noReply=false give VISIBLE, while any
                // one of deleted=true, isRead=true or noReply=true gives INVISIBLE.
                showIndicator = (messageUnreadAndNotDeleted) && (replyEnabled);
                if ((dirtyFlags & 0xb0L) != 0) {
                    if(showIndicator) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // INVISIBLE rather than GONE keeps the indicator's space in the layout.
                indicatorVisibility = ((showIndicator) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Views are written only when one of their inputs is dirty, using the masks computed
        // above.
        if ((dirtyFlags & 0xb0L) != 0) {
            this.indicator.setVisibility(indicatorVisibility);
            this.reply.setVisibility(replyVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.messageDeletedIcon.setVisibility(messageDeletedVisibility);
            this.messageDeletedText.setVisibility(messageDeletedVisibility);
            this.messageTitle.setVisibility(messageTitleVisibility);
            this.userAvatar.setVisibility(messageTitleVisibility);
        }
        // Fixed strings and click listeners depend on no variable, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageDeletedText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback4);
            this.userAvatar.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            this.messageField.setVisibility(messageFieldVisibility);
        }
        // 0x88 is messageText or a full rebind; the text is set even when the field is hidden.
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        // 0x84 is title or a full rebind.
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Visibility and text of the quote are both updated from the same parentQuotedMessage
            // snapshot.
            this.quotedText.setVisibility(isMessageQuotedGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quotedText, parentQuotedMessage);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        // Fields are read at click time, so a click after setMessage but before the next bind
        // already passes the new message.
        boolean listenerNotNull = false;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener listener = mReplyListener;

        // Source ids match the constructor: 2 is the reply view and 1 is the avatar. With a null
        // listener the click does nothing.
        switch(sourceId) {
            case 2: {
                listenerNotNull = ((listener) != (null));
                if (listenerNotNull) {
                    listener.onReplyClick(message);
                }
                break;
            }
            case 1: {
                listenerNotNull = ((listener) != (null));
                if (listenerNotNull) {
                    listener.onUserAvatarClick(message);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
