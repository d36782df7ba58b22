package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Base of the rows of a discussion board. It binds one message: the title (author and date), the
 * text, the author's avatar and the attachment; an image attachment is loaded at the width the row
 * leaves for it, with the height following the image's proportions. A long press on the row asks
 * for the message's actions.
 */
public abstract class DiscussionBoardMessageViewHolder extends RecyclerView.ViewHolder
        implements RequestListener<ImageData, GlideDrawable> {

    /**
     * What a row reports: the reply button, the author's avatar, the attachment and a long press.
     */
    public interface IMessageActionListener {

        void onReplyClick(SynergyChatMessage message);

        void onUserAvatarClick(SynergyChatMessage message);

        void onAttachmentClick(AlsmChatAttachment attachment);

        void onMessagePopUp(SynergyChatMessage message);
    }

    private final IMessageActionListener mActionListener;
    protected boolean mNoReply;
    /** The width of the list the row is shown in, when the row was made. */
    protected int mParentWidth;
    @Nullable
    private SynergyChatMessage mMessage;

    protected DiscussionBoardMessageViewHolder(View itemView, IMessageActionListener listener, boolean noReply, int parentWidth) {
        super(itemView);
        mActionListener = listener;
        mNoReply = noReply;
        mParentWidth = parentWidth;
        itemView.setOnLongClickListener(v -> {
            if (mActionListener == null || mMessage == null) {
                return false;
            }
            mActionListener.onMessagePopUp(mMessage);
            return true;
        });
    }

    public void setNoReply(boolean noReply) {
        mNoReply = noReply;
    }

    @Nullable
    protected SynergyChatMessage getBoundMessage() {
        return mMessage;
    }

    public void bind(SynergyChatMessage message, RequestManager requestManager, IHtmlParser htmlParser) {
        mMessage = message;
        if (message.getSpannedMessage() == null && htmlParser != null && message.getMessage() != null) {
            message.parseMessageHtml(htmlParser);
        }
        setMessage(message);
        setTitle(buildTitle(message));
        bindAvatar(message.getAuthor(), requestManager);

        AlsmChatAttachment attachment = message.getAttachment();
        setAttachment(attachment);
        if (attachment != null && requestManager != null) {
            bindAttachment(message, requestManager);
        } else {
            cancelImageAttachmentProgress();
        }
    }

    /** The author's name in bold, then the date of the message. */
    private Spannable buildTitle(SynergyChatMessage message) {
        SpannableStringBuilder title = new SpannableStringBuilder();
        AlsmUser author = message.getAuthor();
        String name = author == null ? null : author.getName();
        if (!TextUtils.isEmpty(name)) {
            title.append(name);
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String date = message.getDateToDisplay();
        if (!TextUtils.isEmpty(date)) {
            if (title.length() > 0) {
                title.append("  ");
            }
            title.append(date);
        }
        return title;
    }

    private void bindAvatar(@Nullable AlsmUser author, @Nullable RequestManager requestManager) {
        if (author == null || requestManager == null) {
            return;
        }
        Context context = itemView.getContext();
        DrawableRequestBuilder<ImageData> builder = requestManager
                .load(ImageData.ofRelativeUrl(author.getImgFileUrl()))
                .placeholder(new InitialsDrawable(context, author.getAvaLine()))
                .bitmapTransform(new CircleStrokeTransformation(context, 0, 0));
        intoAvatarImageView(builder);
    }

    /** Binds the message's attachment; an image is loaded into the attachment view. */
    protected void bindAttachment(SynergyChatMessage message, RequestManager requestManager) {
        handleImageAttachment(message.getAttachment(), requestManager);
    }

    /**
     * Loads an image attachment at the width the row leaves for it (the height keeps the image's
     * proportions, a square when they are unknown), showing the progress until it is in (this row
     * listens to the load).
     */
    protected void handleImageAttachment(AlsmChatAttachment attachment, RequestManager requestManager) {
        ImageView imageView = getAttachmentImageView();
        if (imageView == null || attachment.getType() != AlsmChatAttachment.TypeGroup.GRAPHICS) {
            cancelImageAttachmentProgress();
            return;
        }
        int width = Math.max(getAttachmentViewMaxWidth(mParentWidth), 1);
        int height = attachment.getWidth() > 0 && attachment.getHeight() > 0
                ? Math.max(1, (int) ((long) width * attachment.getHeight() / attachment.getWidth()))
                : width;
        setOverride(width, height);
        showImageAttachmentProgress();
        requestManager.load(ImageData.ofRelativeUrl(attachment.getFileUrl()))
                .listener(this)
                .override(width, height)
                .into(imageView);
        imageView.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onAttachmentClick(attachment);
            }
        });
    }

    /** The attachment image failed: the progress goes. */
    @Override
    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
        cancelImageAttachmentProgress();
        return false;
    }

    /** The attachment image is in: the progress goes. */
    @Override
    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        cancelImageAttachmentProgress();
        return false;
    }

    /** Stops what the row still loads, before it is reused. */
    public void clear() {
        ImageView imageView = getAttachmentImageView();
        if (imageView != null) {
            Glide.clear(imageView);
        }
        mMessage = null;
    }

    /** How far the row is indented from the start edge for the message. */
    protected int getPaddingStart(SynergyChatMessage message) {
        return 0;
    }

    protected abstract void intoAvatarImageView(DrawableRequestBuilder<ImageData> builder);

    /** The size the attachment is shown at. */
    protected abstract void setOverride(int width, int height);

    /** The row's background, as the decorations choose it for its place in the feed. */
    public abstract void handleBackground(@DrawableRes int drawable);

    protected abstract void setTitle(Spannable title);

    protected abstract void setMessage(SynergyChatMessage message);

    protected abstract void showImageAttachmentProgress();

    protected abstract void cancelImageAttachmentProgress();

    protected abstract TextView getMessageField();

    @Nullable
    protected abstract ImageView getAttachmentImageView();

    @Nullable
    protected abstract ViewDataBinding getAttachment();

    protected abstract void setAttachment(@Nullable AlsmChatAttachment attachment);

    /** The width an attachment may take in a row of a list this wide. */
    protected abstract int getAttachmentViewMaxWidth(int containerWidth);
}
