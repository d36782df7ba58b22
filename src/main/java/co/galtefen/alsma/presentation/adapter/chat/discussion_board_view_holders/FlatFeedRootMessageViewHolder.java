/*
 * Binds a thread-starting message into the flat feed root layout through its data binding, filling
 * in the view hooks the base holders call for the title, text, avatar, bubble tint, attachment and
 * its progress. A bind first runs the base steps (asking for a missing quoted parent, then text,
 * title, avatar and attachment load) and only then sets this row's own binding flags. The sizes
 * and margins read once at construction feed the attachment width, which the base computes from
 * the list width given when the row was made.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding;

import com.annimon.stream.Optional;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Flat-feed row of a message that starts a thread (no quote). Attachments are sized from the
 * flat_* dimensions.
 */
public class FlatFeedRootMessageViewHolder extends FlatFeedMessageViewHolder {
    private final ItemDiscussionBoardFlatFeedRootBinding mBinding;
    private final int mIndicatorWidth;
    private final int mAvatarWidth;
    private final int mAvatarStartMargin;
    private final int mAttachmentStartMargin;
    private final int mAttachmentEndMargin;
    private final int mDecoratorContainerStartMargin;
    private final int mDecoratorContainerEndMargin;

    /**
     * screenWidth becomes the base's parent width, the figure every later attachment width is
     * derived from.
     */
    FlatFeedRootMessageViewHolder(ItemDiscussionBoardFlatFeedRootBinding binding, IMessageActionListener actionListener,
                                  IMessageProvider messageProvider, Optional<Integer> bubbleColor,
                                  boolean noReply, int screenWidth) {
        super(binding.getRoot(), actionListener, messageProvider, bubbleColor, noReply, screenWidth);
        mBinding = binding;

        // LinkMovementMethod makes clickable spans in the parsed message text react to taps; the
        // check keeps an already installed one instead of setting it again.
        if (!(mBinding.messageField.getMovementMethod() instanceof LinkMovementMethod)) {
            mBinding.messageField.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Read once per holder so binding does no resource lookups; the indicator uses
        // getDimensionPixelSize, which rounds and keeps a non-zero size at least one pixel, while
        // the others truncate with getDimensionPixelOffset.
        Resources res = mBinding.getRoot().getContext().getResources();
        mIndicatorWidth = res.getDimensionPixelSize(R.dimen.message_flat_unread_indicator_size);
        mAvatarWidth = res.getDimensionPixelOffset(R.dimen.message_flat_avatar_size);
        mAvatarStartMargin = res.getDimensionPixelOffset(R.dimen.message_flat_avatar_margin_start);
        mAttachmentStartMargin = res.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_start);
        mAttachmentEndMargin = res.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_end);
        mDecoratorContainerStartMargin = res.getDimensionPixelOffset(R.dimen.item_db_flat_start_margin);
        mDecoratorContainerEndMargin = res.getDimensionPixelOffset(R.dimen.item_db_flat_end_margin);
    }

    @Override
    public void bind(IGroupElement<SynergyChatMessage> messageElement, RequestManager requestManager, IHtmlParser htmlParser) {
        // The base bind must run first: it sets the message, title and attachment and starts the
        // image load, and the flags below only add to that.
        super.bind(messageElement, requestManager, htmlParser);
        mBinding.setIsShowTextOnImage(true);
        mBinding.setNoReply(mNoReply);
    }

    @Override
    protected void intoAvatarImageView(DrawableRequestBuilder<ImageData> builder) {
        builder.into(mBinding.userAvatar);
    }

    @Override
    protected void setBubbleColor(Integer bubbleColor) {
        BindingAdapters.setTintBg(mBinding.bgLayer, bubbleColor);
    }

    @Override
    protected void setOverride(int width, int height) {
        // Only the width reaches the binding; the height the base derived from the image's
        // proportions is not passed on here.
        mBinding.setOverrideWidth(width);
    }

    @Override
    public void handleBackground(int bgResource) {
        // The resource goes on the same layer setBubbleColor tints, so the decorations' shape and
        // the bubble colour share one view.
        mBinding.bgLayer.setBackgroundResource(bgResource);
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
    protected void showImageAttachmentProgress() {
        mBinding.attachmentProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void cancelImageAttachmentProgress() {
        // Called when an image load finishes or fails, and when the message has no image
        // attachment to load.
        mBinding.attachmentProgress.setVisibility(View.GONE);
    }

    @Override
    protected TextView getMessageField() {
        return mBinding.messageField;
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
    public void clear() {
        // The base stops the attachment load and forgets the message; the avatar view is only
        // known here, so its load is stopped too.
        super.clear();
        Glide.clear(mBinding.userAvatar);
    }

    /** The row width less every horizontal margin, padding, the avatar and a visible indicator. */
    @Override
    protected int getAttachmentViewMaxWidth(int viewGroupWidth) {
        // Visibility is read on each call, so the width follows whether the unread indicator is
        // shown at that moment. For example, a 1080 px list with decorator margins 16 and 16, the
        // indicator hidden, no padding, a 40 px avatar with an 8 px start margin, and attachment
        // margins 8 and 16 gives 1080-16-16-40-8-8-16 = 976.
        final int indicatorWidth = mBinding.indicator.getVisibility() == View.VISIBLE ? mIndicatorWidth : 0;
        final int horizontalPadding = mBinding.getRoot().getPaddingStart() + mBinding.getRoot().getPaddingEnd();
        return viewGroupWidth - mDecoratorContainerEndMargin - mDecoratorContainerStartMargin - indicatorWidth - horizontalPadding
                - mAvatarWidth - mAvatarStartMargin - mAttachmentStartMargin - mAttachmentEndMargin;
    }
}
