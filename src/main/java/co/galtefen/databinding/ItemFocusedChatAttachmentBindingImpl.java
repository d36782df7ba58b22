/*
 * Binds one chat attachment item. The root layout is shown only when an attachment is set, and the
 * picture only when the attachment's type equals GRAPHICS. Clicks on the root pass the current
 * attachment to the reply listener. The setters record dirty bits (0x2 for the listener, 0x4 for
 * the attachment) and request a rebind; executeBindings then takes and clears those bits under the
 * lock and applies only the view updates they cover. setIsShowTextOnImage only stores its value
 * and never marks anything dirty, so it changes no view here.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFocusedChatAttachmentBindingImpl extends ItemFocusedChatAttachmentBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public ItemFocusedChatAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: index 0 is the root RelativeLayout and index 1 the
        // attachment ImageView. Both static tables are null, so there are no included layouts and
        // no views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFocusedChatAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // The tags were only needed to locate the views during mapping, so they are reset to null
        // once each view is cast and stored.
        this.attachmentPic.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A single callback object is created here and reused on every rebind; the 1 passed in is
        // the sourceId that _internalCallbackOnClick later receives.
        mCallback47 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // This sets bit 0x8, so the first executeBindings applies both visibilities and installs
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed, so this replaces any pending bits. 0x8 alone
                // passes both the 0xc visibility check and the 0x8 listener check.
                mDirtyFlags = 0x8L;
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
        // The numbers are the generated ids of the layout variables. An unknown id returns false
        // and leaves the binding untouched.
        if (105 == variableId) {
            setIsShowTextOnImage((boolean) variable);
        }
        else if (150 == variableId) {
            setReplyListener((co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener) variable);
        }
        else if (203 == variableId) {
            setAttachment((co.galtefen.alsma.data.models.chat.AlsmChatAttachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
    }
    @Override
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 150 is reported to observers of this binding first; the rebind itself runs
        // later, in executeBindings.
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.AlsmChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending flags are copied and cleared together under the lock. A setter that runs
        // meanwhile then sets its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = null;
        // attachment.type.equals(TypeGroup.GRAPHICS)
        boolean attachmentTypeEqualsTypeGroupGRAPHICS = false;
        // attachment
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment attachment = null;
        // attachment == null
        boolean attachmentJavaLangObjectNull1 = false;
        // attachment.type.equals(TypeGroup.GRAPHICS) ? View.VISIBLE : View.GONE
        int attachmentTypeEqualsTypeGroupGRAPHICSViewVISIBLEViewGONE = 0;
        // attachmentJavaLangObjectNull1 ? View.GONE : View.VISIBLE
        int attachmentJavaLangObjectNullViewGONEViewVISIBLE = 0;
        // attachment.type
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment.TypeGroup attachmentType = null;

        // Each field is read once, so one pass works from a single consistent pair of values.
        replyListener = mReplyListener;
        attachment = mAttachment;

        // 0xc means the attachment changed (0x4) or a full invalidate is pending (0x8). A change
        // to the reply listener alone (0x2) skips this block, because the listener is only read
        // when a click happens.
        if ((dirtyFlags & 0xcL) != 0) {

                // read attachment == null
                attachmentJavaLangObjectNull1 = (attachment) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(attachmentJavaLangObjectNull1) {
                        // The 0x40/0x80 and 0x10/0x20 bits mark which branch was taken. They are
                        // set only on the local copy and are not read again in this method.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // A null attachment leaves attachmentType null, so the GRAPHICS check below stays
                // false. For example, null gives root GONE and picture GONE, while a GRAPHICS
                // attachment gives root VISIBLE and picture VISIBLE.
                if (attachment != null) {
                    // read attachment.type
                    attachmentType = attachment.getType();
                }

                // read attachmentJavaLangObjectNull1 ? View.GONE : View.VISIBLE
                attachmentJavaLangObjectNullViewGONEViewVISIBLE = ((attachmentJavaLangObjectNull1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // equals is called on the type itself, so a non-null attachment with a null type
                // also hides the picture while the root stays visible.
                if (attachmentType != null) {
                    // read attachment.type.equals(TypeGroup.GRAPHICS)
                    attachmentTypeEqualsTypeGroupGRAPHICS = attachmentType.equals(co.galtefen.alsma.data.models.chat.AlsmChatAttachment.TypeGroup.GRAPHICS);
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(attachmentTypeEqualsTypeGroupGRAPHICS) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read attachmentTypeEqualsTypeGroupGRAPHICS ? View.VISIBLE : View.GONE
                attachmentTypeEqualsTypeGroupGRAPHICSViewVISIBLEViewGONE = ((attachmentTypeEqualsTypeGroupGRAPHICS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            this.attachmentPic.setVisibility(attachmentTypeEqualsTypeGroupGRAPHICSViewVISIBLEViewGONE);
            this.mboundView0.setVisibility(attachmentJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // The callback object never changes, so it is installed only on a full invalidate and not
        // on every attachment change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback47);
        }
    }
    /**
     * Both fields are read when the click happens, so a listener set after the last rebind is
     * still used. sourceId is not checked, and a null attachment is passed on unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // attachment
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment attachment = mAttachment;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;



        replyListenerJavaLangObjectNull = (replyListener) != (null);
        if (replyListenerJavaLangObjectNull) {



            replyListener.onAttachmentClick(attachment);
        }
    }
    /**
     * The all-ones start value never reaches executeBindings, because the constructor's
     * invalidateAll overwrites it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
