/*
 * Stores chat messages waiting to be sent in the default Realm and schedules the send job after
 * each add or update. One lazily created instance is shared through getInstance. Each method opens
 * its own Realm instance and closes it in a finally block, so no Realm object leaves this class
 * still managed. update relies on removeIfContain to delete the stored copy with the same guid
 * before inserting the new one.
 */
package co.galtefen.alsma.utils;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.service.SendMessagesJob;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 *
 * This class manages pending messages and guarantees that we got only one instance in app
 *
 */
@Deprecated
public class ChatMessageManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ChatMessageManager sInstance;

    public static ChatMessageManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChatMessageManager();
        }
        return sInstance;
    }

    private ChatMessageManager() {
    }

    /**
     * The job is scheduled only after the insert transaction has committed and the Realm is
     * closed, so a started job can already read the new row.
     */
    public void add(SynergyChatMessage message) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction((Realm realm1) -> realm1.insert(message));
        } finally {
            realm.close();
        }
        SendMessagesJob.scheduleJobIfAbsent();
    }

    /**
     * removeIfContain deletes only the first stored message whose guid matches, and then the new
     * version is inserted and sending is scheduled again.
     */
    public void update(SynergyChatMessage message) {
        removeIfContain(message);
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction((Realm realm1) -> realm1.insert(message));
        } finally {
            realm.close();
        }
        SendMessagesJob.scheduleJobIfAbsent();
    }

    /**
     * Deletes every stored message but does not touch the scheduled job.
     */
    public void clear() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction((Realm realm1) -> realm1.where(SynergyChatMessage.class).findAll()
                    .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }

    /**
     * copyFromRealm returns unmanaged copies, which stay readable after the Realm is closed in the
     * finally block; live results would not.
     */
    public List<SynergyChatMessage> getPendingMessages() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            return realm.copyFromRealm(realm.where(SynergyChatMessage.class).findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * Returns true when a stored message with the same non-null guid was found and deleted, and
     * false when none matched or the table is empty.
     */
    public boolean removeIfContain(SynergyChatMessage message) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            final RealmResults<SynergyChatMessage> synergyFiles = realm.where(SynergyChatMessage.class).findAll();
            if (!synergyFiles.isEmpty()) {
                for (int i = 0; i < synergyFiles.size(); ++i) {
                    SynergyChatMessage chatMessage = synergyFiles.get(i);
                    if (chatMessage.isValid() && chatMessage.getGuid() != null && chatMessage.getGuid().equals(message.getGuid())) {
                        realm.executeTransaction((Realm realm1) -> {
                            // Validity is checked again inside the transaction before the matched
                            // object is deleted.
                            if (chatMessage.isValid()) {
                                chatMessage.deleteFromRealm();
                            }
                        });
                        // Returning here stops at the first match, so any further messages with
                        // the same guid are kept.
                        return true;
                    }
                }
            }
            return false;
        } finally {
            realm.close();
        }
    }
}
