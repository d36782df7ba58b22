/*
 * Binds a discussion-board video message row. Each setter stores its value, raises a dirty bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock, then updates only the views whose inputs changed. The visibility of the indicator,
 * reply, deleted marker, title, avatar and message text comes from the message's deleted and read
 * state, the noReply flag and whether the text is empty. Two click listeners made in the
 * constructor send avatar and reply taps to _internalCallbackOnClick, which reads the current
 * listener and message at tap time.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemDiscussionBoardStructuredVideoBindingImpl extends ItemDiscussionBoardStructuredVideoBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id, with no binding expressions, get fixed slots 8 to 11 in the
        // bindings array, and there are no included layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_layer, 8);
        sViewsWithIds.put(R.id.root_view, 9);
        sViewsWithIds.put(R.id.attachment, 10);
        sViewsWithIds.put(R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemDiscussionBoardStructuredVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array from the root: slot 0 is the root frame, slots 1 to 7
        // are the bound views and slots 8 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardStructuredVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so onFieldChange has nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Tags on the bound views are cleared once mapBindings has used them to find the views.
        this.indicator.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.messageDeletedIcon.setTag(null);
        this.messageDeletedText.setTag(null);
        this.messageField.setTag(null);
        this.messageTitle.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mCallback2 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        // Called last so the views and listeners above exist before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40, which every mask in executeBindings includes, so the next
                // pass computes and applies every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setReplyListener even though no view depends
            // on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids are matched one by one, and an unknown id changes nothing and returns false. A null
        // value for id 68 fails when it is unboxed for the boolean setter.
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
        // Bit 0x1 appears in no executeBindings mask: the listener is read only when a click
        // arrives, so a new listener takes effect without any view update.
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
            // Bit 0x2 feeds only the messageTitle text (mask 0x42).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            // Bit 0x4 feeds both the messageField text and its visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.SynergyChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x8 feeds every visibility computed in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            // Bit 0x10 feeds the indicator and reply visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setWillStartPlaying(boolean WillStartPlaying) {
        // Only stores the value: no dirty bit, property notification or rebind follows, and
        // executeBindings does not read it.
        this.mWillStartPlaying = WillStartPlaying;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a setter that runs during the pass marks
        // a fresh set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals so the whole pass works on one snapshot.
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        boolean noReply = mNoReply;
        boolean deleted = false;
        boolean notDeleted = false;
        boolean unread = false;
        boolean messageTextIsEmpty = false;
        boolean replyHidden = false;
        boolean indicatorShown = false;
        int titleVisibility = 0;
        int deletedVisibility = 0;
        int replyVisibility = 0;
        int messageFieldVisibility = 0;
        int indicatorVisibility = 0;

        // 0x5c covers message, messageText, noReply and full invalidation. A null message leaves
        // deleted false, so it is treated as a live message.
        if ((dirtyFlags & 0x5cL) != 0) {

                if (message != null) {
                    // read message.deleted
                    deleted = message.isDeleted();
                }
            // The high bits set from here on live only in the local copy. Each records which
            // branch a value took, so later steps compute an operand only when the first one has
            // not decided the result.
            if((dirtyFlags & 0x58L) != 0) {
                if(deleted) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // 0x2000 (not deleted) is what later lets TextUtils.isEmpty run. For a deleted message
            // 0x4000 is set instead and the text is never checked.
            if((dirtyFlags & 0x4cL) != 0) {
                if(deleted) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(deleted) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // A deleted message hides the title, and the avatar with it.
            if((dirtyFlags & 0x48L) != 0) {
                // read message.deleted ? View.GONE : View.VISIBLE
                titleVisibility = ((deleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if((dirtyFlags & 0x58L) != 0) {
                // read !message.deleted
                notDeleted = !deleted;
                if((dirtyFlags & 0x48L) != 0) {
                    if(notDeleted) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // 0x40000 marks a message that is not deleted, the only case in which its read
                // state is looked at.
                if((dirtyFlags & 0x58L) != 0) {
                    if(notDeleted) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // The deleted icon and text use the inverse of the title's visibility.
                if((dirtyFlags & 0x48L) != 0) {
                    // read !message.deleted ? View.GONE : View.VISIBLE
                    deletedVisibility = ((notDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }
        // A null message counts as unread, so with no message and noReply false the indicator ends
        // up VISIBLE.
        if ((dirtyFlags & 0x40000L) != 0) {
                // read !message.isRead()
                unread = (message != null) ? !message.isRead() : true;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                // read TextUtils.isEmpty(messageText)
                messageTextIsEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        // When the message is deleted, the isRead step was skipped and unread was still false, so
        // ANDing with notDeleted keeps it false.
        if ((dirtyFlags & 0x58L) != 0) {
                // read message.deleted || noReply
                replyHidden = deleted || noReply;
                // read !message.deleted && !message.isRead()
                unread = notDeleted && unread;
            if((dirtyFlags & 0x58L) != 0) {
                if(replyHidden) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x58L) != 0) {
                // 0x400000 marks an unread live message, the only case where noReply is consulted
                // for the indicator.
                if(unread) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                // read (message.deleted || noReply) ? View.GONE : View.VISIBLE
                replyVisibility = ((replyHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, a deleted message gives true even when text exists, and a live message with
        // null or empty text also gives true; both hide messageField.
        if ((dirtyFlags & 0x4cL) != 0) {
                // read message.deleted || TextUtils.isEmpty(messageText)
                messageTextIsEmpty = deleted || messageTextIsEmpty;
            if((dirtyFlags & 0x4cL) != 0) {
                if(messageTextIsEmpty) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                // read (message.deleted || TextUtils.isEmpty(messageText)) ? View.GONE : View.VISIBLE
                messageFieldVisibility = ((messageTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // When unread is false this is skipped and indicatorShown stays false.
        if ((dirtyFlags & 0x400000L) != 0) {
                // read !noReply
                indicatorShown = !noReply;
        }
        // For example, a live unread message with noReply false gives VISIBLE. Otherwise the
        // indicator is INVISIBLE rather than GONE, so it keeps its space in the layout.
        if ((dirtyFlags & 0x58L) != 0) {
                // read !message.deleted && !message.isRead() && !noReply
                indicatorShown = unread && indicatorShown;
            if((dirtyFlags & 0x58L) != 0) {
                if(indicatorShown) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read (!message.deleted && !message.isRead() && !noReply) ? View.VISIBLE : View.INVISIBLE
                indicatorVisibility = ((indicatorShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Views are written only for groups whose input bits changed: indicator and reply depend
        // on message and noReply.
        if ((dirtyFlags & 0x58L) != 0) {
            this.indicator.setVisibility(indicatorVisibility);
            this.reply.setVisibility(replyVisibility);
        }
        // The deleted marker, title and avatar depend only on the message.
        if ((dirtyFlags & 0x48L) != 0) {
            this.messageDeletedIcon.setVisibility(deletedVisibility);
            this.messageDeletedText.setVisibility(deletedVisibility);
            this.messageTitle.setVisibility(titleVisibility);
            this.userAvatar.setVisibility(titleVisibility);
        }
        // Only invalidateAll raises 0x40, so the fixed texts and both click listeners are applied
        // on a full invalidation, not on every change.
        if ((dirtyFlags & 0x40L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageDeletedText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback2);
            this.userAvatar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            this.messageField.setVisibility(messageFieldVisibility);
        }
        // The text itself changes only with messageText, while its visibility also tracks the
        // message.
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // message
        co.galtefen.alsma.data.models.chat.SynergyChatMessage message = mMessage;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;



        // With no listener a tap does nothing, and a null message is passed on as it is.
        switch(sourceId) {
            case 1: {
                // replyListener != null
                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {



                    // Id 1 is the avatar listener.
                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
                // replyListener != null
                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {



                    // Id 2 is the reply listener.
                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
