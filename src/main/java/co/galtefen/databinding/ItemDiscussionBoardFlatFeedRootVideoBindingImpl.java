/*
 * Binds one discussion-board video item. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later copies and clears those bits, works out
 * visibilities from the message's deleted and read state, and writes to the views only the values
 * whose input bits are set. Bit 0x40 means a full rebind, and it is the only bit that sets the
 * fixed labels and attaches the two click listeners. Clicks come back through
 * _internalCallbackOnClick, which reads the current message and listener at click time and passes
 * the click on to the listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

/**
 * Implements the click Listener so that both callback objects can send clicks back into
 * _internalCallbackOnClick.
 */
public class ItemDiscussionBoardFlatFeedRootVideoBindingImpl extends ItemDiscussionBoardFlatFeedRootVideoBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Maps the four view ids that have no binding expressions to slots 8 to 11 of the array
        // that mapBindings fills. The bound views fill slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_layer, 8);
        sViewsWithIds.put(R.id.child_container, 9);
        sViewsWithIds.put(R.id.attachment, 10);
        sViewsWithIds.put(R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Reply-button handler, created with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Avatar handler, created with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDiscussionBoardFlatFeedRootVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 holds the root FrameLayout, slots 1 to 7 hold the bound views and
        // slots 8 to 11 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFlatFeedRootVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, so nothing is observed and onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that were used to find the views during mapping.
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        // Tags the root so that a later bind on the same view can find this binding.
        setRootTag(root);
        // listeners
        mCallback49 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback48 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than OR-ing them, which replaces the all-ones start
                // value. Bit 0x40 alone is enough, because every mask tested in executeBindings
                // includes 0x40 or is set from a branch that 0x40 selects.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a setter or invalidateAll ran since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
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
            // The Boolean is unboxed for the primitive setter, so a null value throws
            // NullPointerException.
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

    @Override
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        // The value is stored before the bit is set, so a rebind that sees the bit reads the new
        // value. No mask in executeBindings tests bit 0x1, because the listener is read only when
        // a click arrives.
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 affects only the title text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            // Bit 0x4 drives the message text and, through its emptiness, the message field's
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x8 feeds every value derived from the deleted and read state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            // Bit 0x10 drives the reply button's visibility and the unread indicator.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setWillStartPlaying(boolean WillStartPlaying) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads it.
        this.mWillStartPlaying = WillStartPlaying;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A setter that runs
        // during binding therefore sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so that the whole pass uses one consistent set of values.
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean noReply = mNoReply;
        boolean isDeleted = false;
        boolean messageRead = false;
        boolean messageUnread = false;
        boolean isMessageTextEmpty = false;
        boolean notNoReply = false;
        boolean messageFieldHidden = false;
        boolean showIndicator = false;
        int removedMessageVisibility = 0;
        int replyVisibility = 0;
        int messageFieldVisibility = 0;
        int indicatorVisibility = 0;

        // 0x5c covers a full rebind, the text, the message and noReply, which are all the inputs
        // to the deleted and read derivations.
        if ((dirtyFlags & 0x5cL) != 0) {
            if ((dirtyFlags & 0x4cL) != 0) {
                // A null message leaves isDeleted and messageRead false, so it is shown as a live,
                // unread message.
                if (message != null) {
                    // read message.isDeleted
                    isDeleted = message.isDeleted();
                }
                // The bits from 0x80 to 0x40000 set below record which side of each condition was
                // taken. Only 0x200 and 0x1000 are tested later, to decide whether a dependent
                // value must be computed.
                if ((dirtyFlags & 0x48L) != 0) {
                    if(isDeleted) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x4cL) != 0) {
                    if(isDeleted) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // A deleted message shows the removed icon and text; any other message hides them
                // with GONE.
                if ((dirtyFlags & 0x48L) != 0) {
                    // read isDeleted ? View.VISIBLE : View.GONE
                    removedMessageVisibility = ((isDeleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x58 includes noReply, so the read state is recomputed even when only noReply
            // changed, because the indicator combines the two.
            if ((dirtyFlags & 0x58L) != 0) {

                if (message != null) {
                    // read message.isRead
                    messageRead = message.isRead();
                }

                    // read !message.isRead
                    messageUnread = !messageRead;
                if ((dirtyFlags & 0x58L) != 0) {
                    if(messageUnread) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if(noReply) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read noReply ? View.GONE : View.VISIBLE
                replyVisibility = noReply ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0x200 is set only for a message that is not deleted, so the text is checked for
        // emptiness only then. A deleted message hides the field whatever its text is.
        if ((dirtyFlags & 0x200L) != 0) {

                // read TextUtils.isEmpty(messageText)
                isMessageTextEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        // 0x1000 is set only for unread messages. For a read message notNoReply stays false, which
        // is fine because showIndicator is then false in any case.
        if ((dirtyFlags & 0x1000L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if(noReply) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read !noReply
                notNoReply = !noReply;
        }
        // Example: a message that is not deleted with text "" gives isMessageTextEmpty true,
        // messageFieldHidden true and visibility GONE. A deleted message with any text is also
        // GONE.
        if ((dirtyFlags & 0x4cL) != 0) {

                // read isDeleted ? true : TextUtils.isEmpty(messageText)
                messageFieldHidden = ((isDeleted) ? (true) : (isMessageTextEmpty));
            if ((dirtyFlags & 0x4cL) != 0) {
                if(messageFieldHidden) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read messageFieldHidden ? View.GONE : View.VISIBLE
                messageFieldVisibility = ((messageFieldHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: an unread message with noReply false gives VISIBLE. A read message, or noReply
        // true, gives INVISIBLE, which keeps the indicator's space in the layout where GONE would
        // not.
        if ((dirtyFlags & 0x58L) != 0) {

                // read !message.isRead ? !noReply : false
                showIndicator = ((messageUnread) ? (notNoReply) : (false));
            if ((dirtyFlags & 0x58L) != 0) {
                if(showIndicator) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read showIndicator ? View.VISIBLE : View.INVISIBLE
                indicatorVisibility = showIndicator ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Each view is written only when a bit it depends on is in the copied flags.
        if ((dirtyFlags & 0x58L) != 0) {

            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.messageField.setVisibility(messageFieldVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.messageRemovedIcon.setVisibility(removedMessageVisibility);
            this.removedMessageText.setVisibility(removedMessageVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // Labels and click listeners are set only on a full rebind. The listener objects never
        // change and read the current message and listener when clicked, so later setter calls
        // need no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            // Both labels come from SR keys through the project's BindingAdapters.setText.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.removedMessageText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback49);
            this.userAvatar.setOnClickListener(mCallback48);
        }
        // The reply button is hidden with GONE when noReply is true.
        if ((dirtyFlags & 0x50L) != 0) {

            this.reply.setVisibility(replyVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 is the reply button and 1 is the avatar, as assigned in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // message
                co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;


                replyListenerJavaLangObjectNull = (replyListener) != (null);
                // With no listener set, the click does nothing. The message passed on may be null.
                if (replyListenerJavaLangObjectNull) {



                    replyListener.onReplyClick(message);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // message
                co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;


                replyListenerJavaLangObjectNull = (replyListener) != (null);
                // Same pattern as the reply case, but calls onUserAvatarClick.
                if (replyListenerJavaLangObjectNull) {



                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
        }
    }
}
