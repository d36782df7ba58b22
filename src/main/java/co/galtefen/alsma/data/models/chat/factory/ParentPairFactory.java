/*
 * Builds the reply trail for a new message as a list of (timestamp, guid) pairs, with the parent's
 * ancestry first and the message itself last. For example, replying to a message whose trail is
 * [A, B] gives [A, B, C], where C is the new message.
 */
package co.galtefen.alsma.data.models.chat.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.ParentPair;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import java.util.Collections;
import java.util.List;

class ParentPairFactory {

    private ParentPair createPair(@NonNull SynergyChatMessage message) {
        // The first value of a pair is the device timestamp written as a decimal string, so the
        // message must already be stamped.
        return new ParentPair(String.valueOf(message.getDeviceTimestamp()), message.getGuid());
    }

    void createParentTrail(
            @NonNull SynergyChatMessage message,
            @Nullable SynergyChatMessage parentMessage,
            @NonNull List<ParentPair> trailResultList) {

        if (parentMessage != null) {
            trailResultList.addAll(parentMessage.getParentsTrail());
        }

        trailResultList.add(createPair(message));
    }

    void createParentTrail(
            @NonNull SynergyChatMessage message,
            @Nullable String parentMessageId,
            @NonNull List<ParentPair> trailResultList) {

        if (parentMessageId != null) {
            // Only the id is known here, so the parent pair carries "0" as its timestamp.
            trailResultList.addAll(Collections.singletonList(new ParentPair("0", parentMessageId)));
        }

        trailResultList.add(createPair(message));
    }

}
