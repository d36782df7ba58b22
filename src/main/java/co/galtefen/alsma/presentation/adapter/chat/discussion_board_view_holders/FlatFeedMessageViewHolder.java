package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.view.View;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.RequestManager;

/**
 * Base of the flat feed rows: a message shown as an element of its reply thread, in the feed's
 * bubble colour. A quoted parent that is not known yet is asked of the message provider.
 */
public abstract class FlatFeedMessageViewHolder extends DiscussionBoardMessageViewHolder {

    /** Gives the message with an id or guid, if the feed has it. */
    public interface IMessageProvider {

        void provideMessageById(String messageId, Consumer<SynergyChatMessage> listener);
    }

    @Nullable
    private final IMessageProvider mMessageProvider;
    private final Optional<Integer> mBubbleColor;

    protected FlatFeedMessageViewHolder(View itemView, IMessageActionListener listener, @Nullable IMessageProvider messageProvider,
                                        @Nullable Optional<Integer> bubbleColor, boolean noReply, int parentWidth) {
        super(itemView, listener, noReply, parentWidth);
        mMessageProvider = messageProvider;
        mBubbleColor = bubbleColor == null ? Optional.empty() : bubbleColor;
    }

    public void bind(IGroupElement<SynergyChatMessage> messageElement, RequestManager requestManager, IHtmlParser htmlParser) {
        SynergyChatMessage message = messageElement.get();
        if (messageElement.hasQuote() && messageElement.getQuotedParent() == null
                && mMessageProvider != null && message.getParentMessageId() != null) {
            mMessageProvider.provideMessageById(message.getParentMessageId(), messageElement::setQuotedParent);
        }
        bind(message, requestManager, htmlParser);
        if (mBubbleColor.isPresent()) {
            setBubbleColor(mBubbleColor.get());
        }
    }

    /** Tints the row's bubble. */
    protected abstract void setBubbleColor(@Nullable Integer bubbleColor);
}
