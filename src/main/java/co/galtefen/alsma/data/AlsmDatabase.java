/*
 * Wraps Realm's default database as a local cache. The constructor initialises Realm and installs
 * the default configuration. Every other method opens the default instance and, except
 * getRecordsList, closes it when done. Writes go through executeTransaction, and most reads return
 * detached copies made by copyFromRealm so the results outlive the instance. The Observable and
 * Single readers run their query only when subscribed.
 */
package co.galtefen.alsma.data;

import android.content.Context;

import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.data.response.InstancePreferences;

import com.annimon.stream.Stream;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlsmDatabase {

    /**
     * Must run before any other method, because each one calls Realm.getDefaultInstance, which
     * needs Realm.init and the configuration set here.
     */
    public AlsmDatabase(Context context) {
        Realm.init(context);
        // When the stored schema does not match version 2 or the model classes, the file is
        // deleted and rebuilt empty instead of migrated, so every cached row is lost.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(2)
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(config);
    }

    public <T extends RealmModel> void insertRecords(List<T> data) {
        // A null list returns without opening Realm; an empty list still runs an empty
        // transaction.
        if (data == null) return;

        try (Realm realm = Realm.getDefaultInstance()) {
            // executeTransaction commits when the lambda returns and cancels the write if it
            // throws, so the list is stored all or nothing.
            realm.executeTransaction((r) -> {
                r.insertOrUpdate(data);
            });
        }
    }

    public <T extends RealmModel> void insertOrUpdateRecord(T data) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.insertOrUpdate(data);
            });
        }
    }

    public void removeMessagesForStream(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                RealmResults<SynergyChatMessage> result = r.where(SynergyChatMessage.class).equalTo("mGroupId", Long.valueOf(id)).findAll();
                result.deleteAllFromRealm();
            });
        }
    }

    public Observable<StringResource> getStringResourceById(long id, long langId) {
        // The query runs at subscription; the copy stays readable after the instance closes, and
        // null is emitted when no row has both ids.
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                StringResource resource = realm.where(StringResource.class).equalTo(StringResource.ItemRow.id.name(), id)
                        .equalTo(StringResource.ItemRow.language_id.name(), langId).findFirst();
                return resource == null ? null : realm.copyFromRealm(resource);
            }
        });
    }

    public Observable<MsiTypeEntity> getMsiTypeByString(String typeStr) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The field name comes from StringResource.ItemRow, so MsiTypeEntity rows are
                // matched on a field of that same name.
                MsiTypeEntity type = realm.where(MsiTypeEntity.class)
                        .equalTo(StringResource.ItemRow.symbolic_name.name(), typeStr).findFirst();
                return type == null ? null : realm.copyFromRealm(type);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends RealmModel> Observable<RealmList<T>> getRecords(Class<T> t) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                List<T> result = realm.copyFromRealm(realm.where(t).findAll());
                return result;
            }
        }).map(t1 -> {
            // Wraps the detached copies in an unmanaged RealmList, which acts as a plain list not
            // tied to any Realm.
            RealmList<T> l = new RealmList<>();
            l.addAll(t1);
            return l;
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends RealmModel> List<T> getRecordsList(Class<T> t) {
        // The instance is not closed here, so the returned RealmResults stay live, reflect later
        // writes and can only be read on the calling thread.
        RealmResults<T> result = Realm.getDefaultInstance()
                .where(t)
                .findAll();
        return result;
    }

    public <T extends RealmModel> List<T> getRecordsListCopy(Class<T> t) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(t).findAll());
        }
    }

    public <T extends RealmModel> Single<T> getRecord(Class<T> t) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<T> results = realm.where(t).findAll();
                // Emits null for an empty table; otherwise a copy of the first row in result
                // order.
                if (results.size() == 0) {
                    return null;
                } else {
                    return realm.copyFromRealm(results.get(0));
                }
            }
        });
    }

    public <T extends RealmModel> void replaceRecord(T data) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction((r) -> {
                // Uses the runtime class of data, so every row of that type is deleted first; e.g.
                // two stored rows plus one new object leave exactly one row.
                RealmResults<? extends RealmModel> results = r.where(data.getClass()).findAll();
                results.deleteAllFromRealm();
                r.copyToRealm(data);
            });
        }
    }

    /**
     * subscribeOn makes each subscription open and close its own Realm instance on a newly created
     * thread.
     */
    public Observable<List<MsiAlertTypeEntity>> getAllAlerts() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return realm.copyFromRealm(realm.where(MsiAlertTypeEntity.class).findAll());
            }
        }).subscribeOn(Schedulers.newThread());
    }

    public Observable<List<MsiAlertTypeEntity>> getPredefinedAlerts() {
        // Keeps only alerts whose seconds is non-null; from three alerts where one has null
        // seconds, two remain.
        return getAllAlerts().map(msiAlertTypeEntities -> Stream.of(msiAlertTypeEntities)
                .filter(msiAlertTypeEntity -> msiAlertTypeEntity.getSeconds() != null)
                .collect(ArrayList::new, List::add));
    }

    public Action1<InstancePreferences> saveInstancePreferences() {
        // Returned as an Action1 for a subscribe or doOnNext chain; each call deletes every stored
        // InstancePreferences before inserting the new one.
        return optionsBean -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> {
                    r.where(InstancePreferences.class).findAll().deleteAllFromRealm();
                    r.insert(optionsBean);
                });
            }
        };
    }

    public SynergyStream getStreamCopyById(String streamId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Long.valueOf throws NumberFormatException for a null or non-numeric id before any
            // query runs.
            final SynergyStream synergyStream = realm.where(SynergyStream.class)
                    .equalTo("mId", Long.valueOf(streamId)).findFirst();
            if (synergyStream == null) return null;
            return realm.copyFromRealm(synergyStream);
        }
    }

    public List<SynergyChatMessage> getMessagesForStream(String streamId) {

        try (Realm realm = Realm.getDefaultInstance()) {
            final RealmResults<SynergyChatMessage> results = realm
                    .where(SynergyChatMessage.class)
                    .equalTo("mGroupId", Long.valueOf(streamId))
                    .findAll();

            // No match yields an immutable empty list; otherwise callers get a detached copy.
            if (results.isEmpty()) return Collections.emptyList();
            return realm.copyFromRealm(results);
        }
    }

    public List<LangsEntity> getLangsEntities() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(LangsEntity.class).findAll());
        }
    }

    /**
     * Package-private; clears five chat tables in one transaction, so either all are emptied or
     * none.
     */
    void clearChatCache() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction((r) -> {
                r.where(SynergyChatMessage.class).findAll().deleteAllFromRealm();
                r.where(SynergyStream.class).findAll().deleteAllFromRealm();
                r.where(OfflineChatMessage.class).findAll().deleteAllFromRealm();
                r.where(StreamViewState.class).findAll().deleteAllFromRealm();
                r.where(LastTimeOnline.class).findAll().deleteAllFromRealm();
            });
        }
    }
}
