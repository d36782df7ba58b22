/*
 * Builds new outgoing chat messages for a stream. Each overload stamps a time (from the
 * server-adjusted clock or the device clock), the stream id, author, a group title, the read flag
 * and a random GUID. It then has ParentPairFactory build the reply trail and finally calls
 * convertDateCreation. The two overloads differ only in how the parent is given: a full parent
 * message, whose own trail is copied, or just a parent id. The timestamp and GUID must be set
 * before the trail is built, because the message's own trail entry is made from those two values.
 */
package co.galtefen.alsma.data.models.chat.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.ParentPair;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatMessageFactory {
    /**
     * Holds no state of its own, so one instance is shared by every message this factory creates.
     */
    private ParentPairFactory mParentPairFactory;

    public ChatMessageFactory() {
        mParentPairFactory = new ParentPairFactory();
    }

    public SynergyChatMessage createMessage(boolean useServerTime,
                                            final long streamId,
                                            @NonNull final AlsmUser author,
                                            @Nullable final SynergyChatMessage parentMessage) {
        final SynergyChatMessage message = new SynergyChatMessage();
        message.setDeviceTimestamp(useServerTime ? AlsmSDK.getCurrentTimeWithServerDiff() : System.currentTimeMillis());
        message.setGroupId(streamId);
        message.setAuthor(author);
        message.setGroupTitle(message.getDateNameForChatMessage());
        // A message created locally by its author starts out read.
        message.setRead(true);
        message.setGuid(UUID.randomUUID().toString());

        // A fresh list is filled by the factory and always ends with this message's own pair, so
        // even a message with no parent gets a trail of one entry.
        List<ParentPair> trail = new ArrayList<>();
        mParentPairFactory.createParentTrail(message, parentMessage, trail);
        message.setTrail(trail);

        message.convertDateCreation();

        return message;
    }

    /**
     * The parent is known here only by its id, so the trail holds at most that one parent entry
     * plus this message; the parent's deeper ancestry is not included.
     */
    public SynergyChatMessage createMessage(boolean useServerTime,
                                            final long streamId,
                                            @NonNull final AlsmUser author,
                                            @Nullable final String parentMessageId) {
        final SynergyChatMessage message = new SynergyChatMessage();
        message.setDeviceTimestamp(useServerTime ? AlsmSDK.getCurrentTimeWithServerDiff() : System.currentTimeMillis());
        message.setGroupId(streamId);
        message.setAuthor(author);
        message.setGroupTitle(message.getDateNameForChatMessage());
        message.setRead(true);
        message.setGuid(UUID.randomUUID().toString());

        List<ParentPair> trail = new ArrayList<>();
        mParentPairFactory.createParentTrail(message, parentMessageId, trail);
        message.setTrail(trail);

        message.convertDateCreation();

        return message;
    }
}
