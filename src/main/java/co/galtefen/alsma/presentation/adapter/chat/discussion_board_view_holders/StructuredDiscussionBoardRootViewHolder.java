/*
 * Shows the root message of a structured discussion board thread through a data-bound layout. The
 * shared logic in DiscussionBoardMessageViewHolder calls these overrides to fill title, message,
 * attachment, avatar and progress state. Unlike the flat child holder, it binds a plain message
 * rather than a group element and turns off text on image. It also always reports zero start
 * padding and uses the structured dimension set when limiting attachment width.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootBinding;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class StructuredDiscussionBoardRootViewHolder
        extends DiscussionBoardMessageViewHolder {
    private ItemDiscussionBoardStructuredRootBinding mBinding;
    /**
     * Structured-layout pixel sizes read once in the constructor; only getAttachmentViewMaxWidth
     * uses them.
     */
    private final int mIndicatorWidth;
    private final int mAvatarWidth;
    private final int mAvatarStartMargin;
    private final int mAttachmentStartMargin;
    private final int mAttachmentEndMargin;
    private final int mDecoratorContainerStartMargin;
    private final int mDecoratorContainerEndMargin;

    StructuredDiscussionBoardRootViewHolder(ItemDiscussionBoardStructuredRootBinding binding, IMessageActionListener actionListener, boolean needRecalculateText, int screenWidth) {
        super(binding.getRoot(), actionListener, needRecalculateText, screenWidth);
        this.mBinding = binding;

        // Installs the shared LinkMovementMethod only when it is not already set, so links in the
        // message text are tappable.
        if (!(this.mBinding.messageField.getMovementMethod() instanceof LinkMovementMethod)) {
            this.mBinding.messageField.setMovementMethod(LinkMovementMethod.getInstance());
        }


        Resources res = mBinding.getRoot().getContext().getResources();
        mIndicatorWidth = res.getDimensionPixelSize(R.dimen.message_structured_unread_indicator_size);
        // The avatar width uses the root-specific avatar size, while the margins come from the
        // shared structured dimensions.
        mAvatarWidth = res.getDimensionPixelOffset(R.dimen.message_structured_root_avatar_size);
        mAvatarStartMargin = res.getDimensionPixelOffset(R.dimen.message_structured_avatar_margin_start);
        mAttachmentStartMargin = res.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_start);
        mAttachmentEndMargin = res.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_end);
        mDecoratorContainerStartMargin = res.getDimensionPixelOffset(R.dimen.item_db_structured_start_margin);
        mDecoratorContainerEndMargin = res.getDimensionPixelOffset(R.dimen.item_db_structured_end_margin);
    }

    @Override
    public void bind(SynergyChatMessage message, RequestManager requestManager, IHtmlParser htmlParser) {
        // The flags below are set after super.bind, so mNoReply reflects whatever that call left
        // in it.
        super.bind(message, requestManager, htmlParser);

        // Structured roots never show text over image attachments.
        mBinding.setIsShowTextOnImage(false);
        mBinding.setNoReply(mNoReply);
    }

    @Override
    protected void intoAvatarImageView(DrawableRequestBuilder<ImageData> builder) {
        builder.into(mBinding.userAvatar);
    }

    @Override
    protected void setOverride(int width, int height) {
        // Only the width reaches the layout; the height argument is ignored.
        mBinding.setOverrideWidth(width);
    }

    @Override
    protected ImageView getAttachmentImageView() {
        return mBinding.attachment.attachmentPic;
    }

    @Override
    protected ViewDataBinding getAttachment() {
        return mBinding.attachment;
    }

    @Override
    protected void setAttachment(AlsmChatAttachment chatAttachment) {
        mBinding.setAttachment(chatAttachment);
    }

    @Override
    protected void showImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void cancelImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.GONE);
    }

    @Override
    public void handleBackground(@DrawableRes int bgResource) {
        mBinding.bgLayer.setBackgroundResource(bgResource);
    }

    @Override
    public void clear() {
        super.clear();
        // Cancels any pending avatar load after the base cleanup, so a rebound holder does not
        // show the previous avatar.
        Glide.clear(mBinding.userAvatar);
    }



    @Override
    protected int getPaddingStart(SynergyChatMessage message) {
        // Root messages get zero start padding whatever the message.
        return 0;
    }


    @Override
    protected void setTitle(Spannable title) {
        mBinding.setTitle(title);
    }

    @Override
    protected void setMessage(SynergyChatMessage message) {
        mBinding.setMessage(message);
        mBinding.setMessageText(message.getSpannedMessage());
    }

    @Override
    protected TextView getMessageField() {
        return mBinding.messageField;
    }

    @Override
    protected int getAttachmentViewMaxWidth(int viewGroupWidth) {
        // Any indicator visibility other than VISIBLE contributes zero width.
        final int indicatorWidth = mBinding.indicator.getVisibility() == View.VISIBLE ? mIndicatorWidth : 0;
        final int attachmentPaddingStart = mBinding.getRoot().getPaddingStart();
        final int horizontalAttachmentPadding = attachmentPaddingStart + mBinding.getRoot().getPaddingEnd();
        // Same formula as the flat child holder with structured dimensions. For example, with a
        // width of 1000, decorator margins 12+12, a hidden indicator, no root padding, a 48 px
        // avatar with an 8 px start margin and attachment margins 8+8: 1000-24-48-8-16 = 904.
        return viewGroupWidth - mDecoratorContainerEndMargin - mDecoratorContainerStartMargin - indicatorWidth - horizontalAttachmentPadding -
                mAvatarWidth - mAvatarStartMargin - mAttachmentStartMargin - mAttachmentEndMargin;
    }
}
