/*
 * Shows one child message of the flat discussion feed by filling a data-bound layout. The
 * superclass drives binding and calls the protected overrides here to push title, message,
 * attachment, avatar, bubble colour and progress state into the layout. On top of that, bind
 * renders the quoted parent message as text in double quotes. It also picks the quote-case
 * background from whether the element is last in its group. Dimensions read once in the
 * constructor feed the attachment width limit.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildBinding;

import com.annimon.stream.Optional;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class FlatFeedChildMessageViewHolder extends FlatFeedMessageViewHolder {
    private ItemDiscussionBoardFlatFeedChildBinding mBinding;
    /**
     * Pixel sizes read once from resources in the constructor; only getAttachmentViewMaxWidth uses
     * them.
     */
    private final int mIndicatorWidth;
    private final int mAvatarWidth;
    private final int mAvatarStartMargin;
    private final int mAttachmentStartMargin;
    private final int mAttachmentEndMargin;
    private final int mDecoratorContainerStartMargin;
    private final int mDecoratorContainerEndMargin;
    private IStringResources mStringResources;

    FlatFeedChildMessageViewHolder(ItemDiscussionBoardFlatFeedChildBinding binding, IMessageActionListener actionListener, IMessageProvider messageProvider, Optional<Integer> lastGroupReadPosition, boolean needRecalculateText, int screenWidth) {
        super(binding.getRoot(), actionListener, messageProvider, lastGroupReadPosition, needRecalculateText, screenWidth);
        this.mBinding = binding;

        Context context = this.mBinding.getRoot().getContext();

        mStringResources = App.getApplication(context).getStringResources();

        // Installs the shared LinkMovementMethod instance only when the field has none or a
        // different one, so links inside message text respond to taps.
        if (!(this.mBinding.messageField.getMovementMethod() instanceof LinkMovementMethod)) {
            this.mBinding.messageField.setMovementMethod(LinkMovementMethod.getInstance());
        }


        Resources res = mBinding.getRoot().getContext().getResources();

        // getDimensionPixelSize rounds and keeps a non-zero size at least one pixel wide, while
        // the margins below use getDimensionPixelOffset, which truncates.
        mIndicatorWidth = res.getDimensionPixelSize(R.dimen.message_flat_unread_indicator_size);
        mAvatarWidth = res.getDimensionPixelOffset(R.dimen.message_flat_avatar_size);
        mAvatarStartMargin = res.getDimensionPixelOffset(R.dimen.message_flat_avatar_margin_start);
        mAttachmentStartMargin = res.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_start);
        mAttachmentEndMargin = res.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_end);
        mDecoratorContainerStartMargin = res.getDimensionPixelOffset(R.dimen.item_db_flat_start_margin);
        mDecoratorContainerEndMargin = res.getDimensionPixelOffset(R.dimen.item_db_flat_end_margin);
    }

    @Override
    protected void intoAvatarImageView(DrawableRequestBuilder<ImageData> builder) {
        builder.into(mBinding.userAvatar);
    }

    @Override
    protected void setBubbleColor(Integer bubbleColor) {
        // The bubble background and the quote block get the same tint.
        BindingAdapters.setTintBg(mBinding.bgLayer, bubbleColor);
        BindingAdapters.setTintBg(mBinding.quotedText, bubbleColor);
    }

    @Override
    protected void setOverride(int width, int height) {
        // Only the width reaches the layout; this holder ignores the height.
        mBinding.setOverrideWidth(width);
    }

    @Override
    public void bind(IGroupElement<SynergyChatMessage> messageElement, RequestManager requestManager, IHtmlParser htmlParser) {
        super.bind(messageElement, requestManager, htmlParser);

        // Flat children always show text on image attachments, whereas the structured root holder
        // sets this flag false.
        mBinding.setIsShowTextOnImage(true);
        mBinding.setNoReply(mNoReply);

        // A quote flag with a null quoted parent is treated as no quote. Because this runs after
        // super.bind, the background chosen here replaces any bgLayer background set earlier in
        // the same bind.
        if (messageElement.hasQuote() && messageElement.getQuotedParent() != null) {
            mBinding.setParentQuotedMessage(provideQuote(messageElement.getQuotedParent()));
            mBinding.bgLayer.setBackgroundResource(handleQuotedBGResource(messageElement));
        } else {
            // Clearing the quote on rebind keeps a reused holder from showing the previous
            // message's quote.
            mBinding.setParentQuotedMessage(null);
        }
    }

    @Override
    public void handleBackground(int bgResource) {
        mBinding.bgLayer.setBackgroundResource(bgResource);
    }

    /**
     * Wraps the chosen text in double quotes. For a blank message with an attachment named a.pdf,
     * the file placeholder formatted with a.pdf is used. Otherwise the spanned message is used
     * trimmed; when the spanned message is null, the raw message is used untrimmed. For example,
     * raw "Hi " gives "\"Hi \"".
     */
    private String provideQuote(@NonNull SynergyChatMessage quotedMessage) {
        final StringBuilder builder = new StringBuilder();
        builder.append("\"")
                .append(TextUtils.isEmpty(quotedMessage.getMessage().trim()) && quotedMessage.getAttachment() != null
                        ? mStringResources.getString(SR.stream_file_placeholder, quotedMessage.getAttachment().getFileName())
                        : quotedMessage.getSpannedMessage() == null
                        ? quotedMessage.getMessage()
                        : quotedMessage.getSpannedMessage().toString().trim())
                .append("\"");
        return builder.toString();
    }

    @DrawableRes
    private int handleQuotedBGResource(@NonNull IGroupElement messageElement) {
        // The last element of a group gets rounded lower corners; any other element gets no
        // rounding.
        return messageElement.isLast()
                ? R.drawable.bg_discussion_board_lower_round
                : R.drawable.bg_discussion_board_none_round;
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
        super.clear();
        // Clears the avatar after the base cleanup so a pending avatar load is cancelled and a
        // rebound holder does not show the old avatar.
        Glide.clear(mBinding.userAvatar);
    }

    @Override
    protected int getAttachmentViewMaxWidth(int viewGroupWidth) {
        // Any indicator visibility other than VISIBLE counts as zero width.
        final int indicatorWidth = mBinding.indicator.getVisibility() == View.VISIBLE ? mIndicatorWidth : 0;
        final int attachmentPaddingStart = mBinding.getRoot().getPaddingStart();
        final int horizontalAttachmentPadding = attachmentPaddingStart + mBinding.getRoot().getPaddingEnd();
        // Subtracts every horizontal inset from the parent width. For example, with a width of
        // 1080, decorator margins 16+16, a visible 24 px indicator, root padding 8+8, a 40 px
        // avatar with an 8 px start margin and attachment margins 12+12: 1080-32-24-16-40-8-24 =
        // 936. With the indicator hidden the result is 960.
        return viewGroupWidth - mDecoratorContainerEndMargin - mDecoratorContainerStartMargin - indicatorWidth - horizontalAttachmentPadding -
                mAvatarWidth - mAvatarStartMargin - mAttachmentStartMargin - mAttachmentEndMargin;
    }
}
