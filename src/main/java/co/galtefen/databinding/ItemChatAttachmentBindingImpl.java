/*
 * Renders one chat attachment and forwards clicks on it to a reply listener. The attachment and
 * listener setters OR dirty bits under the object lock and request a rebind, while the flag and
 * width setters only store their values. executeBindings takes and clears the bits and picks
 * visibilities from whether the attachment is null and whether its type is GRAPHICS. It then fills
 * the icon, size and title, and attaches the root's click callback on a full rebind. Clicks read
 * the listener and attachment at that moment.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemChatAttachmentBindingImpl extends ItemChatAttachmentBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    
    
    

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty bits: 0x4 replyListener, 0x8 attachment, 0x10 full rebind
    private long mDirtyFlags = -1L;
    /**
     * Created once with source id 1 and never replaced; it routes root clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback57;

    public ItemChatAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps to six views, the root plus the five exposed ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemChatAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root; the others are the container (1), icon (2), title (3), size (4)
        // and GIF image (5).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        this.attachmentContainer.setTag(null);
        this.attachmentIcon.setTag(null);
        this.attachmentPic.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.size.setTag(null);
        this.title.setTag(null);
        // Tags are cleared once the views have been mapped, and setRootTag then ties the root to
        // this binding.
        setRootTag(root);
        // listeners
        mCallback57 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Resets the all-ones initial flags to the full-rebind bit 0x10, so the first pass fills
        // the views and attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Returns false for any id not listed, leaving every value unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (105 == variableId) {
            // Unboxing cast: a null value throws NullPointerException, so the variable must be a
            // non-null Boolean.
            setIsShowTextOnImage((boolean) variable);
        }
        else if (213 == variableId) {
            // Same unboxing rule: a null value throws NullPointerException.
            setOverrideWidth((int) variable);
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
        // No dirty bit or rebind is set, so the views do not change.
        this.mIsShowTextOnImage = IsShowTextOnImage;
    }
    @Override
    public void setOverrideWidth(int OverrideWidth) {
        this.mOverrideWidth = OverrideWidth;
    }
    @Override
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            // ORed so pending attachment or full-rebind bits are kept. Bit 0x4 alone triggers no
            // view update in executeBindings, because clicks read the listener directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.AlsmChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            // Bit 0x8 is part of the 0x18 mask that refreshes every view below.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setter running during this pass schedules another
        // rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment attachment = mAttachment;
        java.lang.String attachmentFileName = null;
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment.TypeGroup attachmentType = null;
        java.lang.String attachmentFileSize = null;
        boolean attachmentJavaLangObjectNull = false;

        boolean attachmentTypeGRAPHICS = false;
        // Values start at 0, which is View.VISIBLE, and are only overwritten with GONE in the
        // branches below.
        int attachmentJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int attachmentTypeGRAPHICSViewVISIBLEViewGONE = 0;
        int attachmentTypeGRAPHICSViewGONEViewVISIBLE = 0;

        // Mask 0x18 covers the attachment bit 0x8 and the full-rebind bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
                // read attachment == null
                attachmentJavaLangObjectNull = (attachment) == (null);
            if((dirtyFlags & 0x18L) != 0) {
                if(attachmentJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // A null attachment leaves the name, type and size null, so the texts are cleared.
            if (attachment != null) {
                // read attachment.fileName
                attachmentFileName = attachment.getFileName();
                // read attachment.type
                attachmentType = attachment.getType();
                // read attachment.fileSize
                attachmentFileSize = attachment.getFileSize();
            }
            // Only the null case writes a value, always GONE. Otherwise the root keeps 0, which is
            // VISIBLE.
            if (attachmentJavaLangObjectNull) {
                    // read attachment == null ? View.GONE : View.VISIBLE
                    attachmentJavaLangObjectNullViewGONEViewVISIBLE = ((attachmentJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            // A null type counts as not GRAPHICS.
            if (attachmentType != null) {
                // read attachment.type.GRAPHICS
                attachmentTypeGRAPHICS = attachmentType.equals(co.galtefen.alsma.data.models.chat.AlsmChatAttachment.TypeGroup.GRAPHICS);
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(attachmentTypeGRAPHICS) {
                        dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x200L;
                }
            }
                // read attachment.type.GRAPHICS ? View.VISIBLE : View.GONE
                attachmentTypeGRAPHICSViewVISIBLEViewGONE = ((attachmentTypeGRAPHICS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // For GRAPHICS this stores GONE. Otherwise it stays 0, which is VISIBLE, making it
                // the inverse of the value above.
                if (attachmentTypeGRAPHICS) {
                    // read attachment.type.GRAPHICS ? View.GONE : View.VISIBLE
                    attachmentTypeGRAPHICSViewGONEViewVISIBLE = ((attachmentTypeGRAPHICS) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // Example: a GRAPHICS attachment shows only the GIF image. Any other type hides the image
        // and shows the container, size and title. A null attachment hides the root, and the inner
        // views take the non-GRAPHICS values.
        if ((dirtyFlags & 0x18L) != 0) {

            this.attachmentContainer.setVisibility(attachmentTypeGRAPHICSViewGONEViewVISIBLE);
            // Hands the whole attachment, possibly null, to the app's setAttachment adapter for
            // the icon.
            co.galtefen.alsma.presentation.other.BindingAdapters.setAttachment(this.attachmentIcon, attachment);
            this.attachmentPic.setVisibility(attachmentTypeGRAPHICSViewVISIBLEViewGONE);
            this.mboundView0.setVisibility(attachmentJavaLangObjectNullViewGONEViewVISIBLE);
            this.size.setVisibility(attachmentTypeGRAPHICSViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.size, attachmentFileSize);
            this.title.setVisibility(attachmentTypeGRAPHICSViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, attachmentFileName);
        }
        // Runs only on a full rebind, since the callback object never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback57);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // attachment
        co.galtefen.alsma.data.models.chat.AlsmChatAttachment attachment = mAttachment;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;



        replyListenerJavaLangObjectNull = (replyListener) != (null);
        // With no listener, a click does nothing.
        if (replyListenerJavaLangObjectNull) {

            // The attachment is read at click time, so it is always the latest one set, even when
            // that is null.
            replyListener.onAttachmentClick(attachment);
        }
    }

    /**
     * No observable fields are registered (local field count 0), so field changes never trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
