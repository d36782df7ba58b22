/*
 * Binds one discussion-board message into a data-bound layout and fills in the view-specific hooks
 * that the parent holder's shared bind and clear steps call. Each message is indented from the
 * start by a base padding plus a fixed step for each nesting depth. The width left for an
 * attachment is what remains of the layout after that padding, the avatar, an optional unread
 * indicator and the fixed margins read once from dimension resources. Avatar images are loaded
 * into the layout's avatar view and released again on clear.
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
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.databinding.ItemDiscussionBoardStructuredBinding;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class StructuredDiscussionBoardViewHolder extends DiscussionBoardMessageViewHolder {

    /**
     * Base start indent in pixels, converted from 26 dp; mPaddingMultiplier is the extra indent
     * added per depth level, converted from 18 dp.
     */
    private int mPadding;
    private int mPaddingMultiplier;

    private ItemDiscussionBoardStructuredBinding mBinding;

    private final int mIndicatorWidth;
    private final int mAvatarWidth;

    private final int mAvatarStartMargin;
    private final int mAttachmentStartMargin;
    private final int mAttachmentEndMargin;

    private final int mDecoratorContainerStartMargin;
    private final int mDecoratorContainerEndMargin;

    StructuredDiscussionBoardViewHolder(ItemDiscussionBoardStructuredBinding itemDiscussionBoardBinding, IMessageActionListener listener,
                                        boolean noReply, int overrideColor) {
        super(itemDiscussionBoardBinding.getRoot(), listener, noReply, overrideColor);
        mBinding = itemDiscussionBoardBinding;
        mPadding = DeviceUtils.convertDpToPixel(26f, mBinding.getRoot().getContext());
        mPaddingMultiplier = DeviceUtils.convertDpToPixel(18f, mBinding.getRoot().getContext());
        // Makes links inside the message text clickable; the check keeps an already installed
        // LinkMovementMethod instead of replacing it.
        if (!(mBinding.messageField.getMovementMethod() instanceof LinkMovementMethod)) {
            mBinding.messageField.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Resources resources = mBinding.getRoot().getContext().getResources();

        mIndicatorWidth = resources.getDimensionPixelSize(R.dimen.message_structured_unread_indicator_size);
        mAvatarWidth = resources.getDimensionPixelOffset(R.dimen.message_structured_avatar_size);

        mAvatarStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_avatar_margin_start);
        mAttachmentStartMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_start);
        mAttachmentEndMargin = resources.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_end);

        mDecoratorContainerStartMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_start_margin);
        mDecoratorContainerEndMargin = resources.getDimensionPixelOffset(R.dimen.item_db_structured_end_margin);
    }

    @Override
    public void bind(SynergyChatMessage message, RequestManager glide, IHtmlParser htmlParser) {
        // Holders are recycled across messages of different depths, so the depth-based start
        // padding is reapplied on every bind while the top, end and bottom paddings are kept as
        // they are.
        mBinding.rootView.setPaddingRelative(getPaddingStart(message), mBinding.rootView.getPaddingTop(),
                mBinding.rootView.getPaddingEnd(), mBinding.rootView.getPaddingBottom());
        super.bind(message, glide, htmlParser);

        mBinding.setIsShowTextOnImage(false);
        mBinding.setNoReply(mNoReply);
    }

    @Override
    protected int getPaddingStart(SynergyChatMessage message) {
        // Depth 0 gets only the base indent; depth 2 gets the 26 dp base plus two 18 dp steps,
        // about 62 dp in pixels, since each part is converted separately.
        return mPadding + (message.getDepth() * mPaddingMultiplier);
    }

    @Override
    protected void intoAvatarImageView(DrawableRequestBuilder<ImageData> drawableRequestBuilder) {
        drawableRequestBuilder.into(mBinding.userAvatar);
    }

    @Override
    protected void setOverride(int mediaWidth, int mediaHeight) {
        // Only the width is passed to the layout binding; the height argument is not used here.
        mBinding.setOverrideWidth(mediaWidth);
    }

    @Override
    protected ImageView getAttachmentImageView() {
        return mBinding.attachment.attachmentPic;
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
    protected ViewDataBinding getAttachment() {
        return mBinding.attachment;
    }

    @Override
    protected void setAttachment(AlsmChatAttachment attachment) {
        mBinding.setAttachment(attachment);
    }

    @Override
    public void handleBackground(@DrawableRes int id) {
        mBinding.bgLayer.setBackgroundResource(id);
    }

    @Override
    public void clear() {
        super.clear();
        // Cancels any pending avatar load and clears the image, so a late result cannot land in a
        // holder that now shows another message.
        Glide.clear(mBinding.userAvatar);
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
    protected int getAttachmentViewMaxWidth(int layoutWidth) {
        // The unread indicator takes up room only while it is visible.
        int indicatorWidth = mBinding.indicator.getVisibility() == View.VISIBLE ? mIndicatorWidth: 0;
        int paddings = mBinding.getRoot().getPaddingStart() + mBinding.getRoot().getPaddingEnd();
        // Everything beside the attachment is subtracted from the layout width. For example, a
        // 1000 px layout with 40 px of container margins, a visible 20 px indicator, 100 px of
        // root padding, a 120 px avatar and 60 px of avatar and attachment margins leaves 660 px.
        return layoutWidth - mDecoratorContainerEndMargin - mDecoratorContainerStartMargin - indicatorWidth - paddings - mAvatarWidth - mAvatarStartMargin - mAttachmentStartMargin - mAttachmentEndMargin;
    }
}
