package co.galtefen.alsma.data.data_providers.chat;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the cached messages of a stream within a fixed count by dropping the oldest ones.
 */
class ChatDatabaseSizeController {

    static final int MAX_MESSAGES_PER_STREAM = 500;

    /**
     * Opens its own write transaction, so it must be called outside one.
     */
    void checkMessages(Realm realm, long streamId) {
        RealmResults<SynergyChatMessage> messages = realm.where(SynergyChatMessage.class)
                .equalTo(SynergyChatMessage.GROUP_ID_FIELD_NAME, streamId)
                .findAllSorted(SynergyChatMessage.DATE_FIELD_NAME, Sort.DESCENDING);
        if (messages.size() <= MAX_MESSAGES_PER_STREAM) {
            return;
        }
        // Copied first, since the results may change while rows are deleted.
        List<SynergyChatMessage> outdated = new ArrayList<>(messages.subList(MAX_MESSAGES_PER_STREAM, messages.size()));
        realm.executeTransaction(r -> {
            for (SynergyChatMessage message : outdated) {
                message.deleteFromRealm();
            }
        });
    }
}
