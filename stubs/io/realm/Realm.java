// Stand-in for io.realm.Realm of Realm (io.realm:realm-android-library needs Android-only native
// code and a Gradle bytecode transformer, so it can't run here): an in-memory database that lives
// as long as the process. Each thread gets one reference-counted instance per configuration, as
// in Realm; all instances of a configuration share one store. Write transactions are serialized
// by a lock, run on the calling thread and can't nest; a cancelled transaction puts back the
// objects that it added, deleted or overwrote through Realm (field setters called on managed
// objects inside it are not undone). Queries go by field name (see RealmQuery).
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static final Map<String, RealmStore> sStores = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> sThreadInstances =
            new ThreadLocal<Map<String, Realm>>() {
                @Override
                protected Map<String, Realm> initialValue() {
                    return new HashMap<>();
                }
            };
    private static volatile Context sApplicationContext;
    private static volatile RealmConfiguration sDefaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private int referenceCount = 1;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    /** Must be called once before any Realm is opened. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (sApplicationContext == null) {
            sApplicationContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            sDefaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        sDefaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return sDefaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = sDefaultConfiguration;
        if (configuration == null) {
            if (sApplicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    /** The calling thread's instance for the configuration, opened or with one more reference. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = sThreadInstances.get();
        String name = configuration.getRealmFileName();
        Realm realm = instances.get(name);
        if (realm != null) {
            realm.referenceCount++;
            return realm;
        }
        RealmStore store;
        synchronized (sStores) {
            store = sStores.get(name);
            if (store == null) {
                store = new RealmStore(name);
                sStores.put(name, store);
            }
        }
        realm = new Realm(configuration, store);
        instances.put(name, realm);
        return realm;
    }

    static RealmStore storeHolding(Object object) {
        synchronized (sStores) {
            for (RealmStore store : sStores.values()) {
                if (store.isManagedHere(object)) {
                    return store;
                }
            }
        }
        return null;
    }

    /** Throws unless the calling thread has a write transaction open on the store. */
    static void checkInTransaction(RealmStore store) {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    private void checkIfValid() {
        if (referenceCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- transactions ----

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in "
                    + store.getName() + ". Nested transactions are not allowed.");
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfInTransaction();
        inTransaction = false;
        store.commit();
    }

    /** Drops the changes of the open transaction (see the note at the top of this class). */
    public void cancelTransaction() {
        checkIfInTransaction();
        inTransaction = false;
        store.cancel();
    }

    /** Runs the transaction and commits it; when it throws, it is cancelled and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (isInTransaction()) {
                commitTransaction();
            }
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // ---- queries ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return RealmQuery.createQuery(this, store, clazz);
    }

    /** True when no object of any class is stored. */
    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    // ---- writes ----

    /** Stores a copy of the object (and the objects it links to); returns the managed copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkNotNullObject(object);
        checkIfInTransaction();
        return (E) store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    /**
     * As copyToRealm, but an object whose primary key is stored already overwrites the stored
     * object in place.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkNotNullObject(object);
        checkIfInTransaction();
        checkHasPrimaryKey(object.getClass());
        return (E) store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        if (objects == null) {
            return new ArrayList<>();
        }
        for (E object : objects) {
            checkNotNullObject(object);
            checkHasPrimaryKey(object.getClass());
        }
        return copyAll(objects, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        checkIfInTransaction();
        List<E> result = new ArrayList<>();
        if (objects == null) {
            return result;
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkNotNullObject(object);
            result.add((E) store.copyIn(object, update, done));
        }
        return result;
    }

    public void insert(RealmModel object) {
        checkNotNullObject(object);
        checkIfInTransaction();
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkIfInTransaction();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            checkNotNullObject(object);
            store.copyIn(object, false, done);
        }
    }

    /** Stores a copy of the object; one with a stored primary key overwrites the stored object. */
    public void insertOrUpdate(RealmModel object) {
        checkNotNullObject(object);
        checkIfInTransaction();
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfInTransaction();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            checkNotNullObject(object);
            store.copyIn(object, true, done);
        }
    }

    /** Makes and stores a new object of a class without a primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfInTransaction();
        return (E) store.create(clazz, null, false);
    }

    /** Makes and stores a new object with the given primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfInTransaction();
        return (E) store.create(clazz, primaryKeyValue, true);
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        store.deleteClass(clazz);
    }

    /** Deletes every stored object. */
    public void deleteAll() {
        checkIfInTransaction();
        store.clear();
    }

    // ---- copies out ----

    /** A detached copy of a managed object and of the objects it links to. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        checkValidObjectForDetach(realmObject);
        return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        ArrayList<E> unmanagedObjects = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkValidObjectForDetach(object);
            unmanagedObjects.add((E) RealmStore.copyOut(object, done));
        }
        return unmanagedObjects;
    }

    private void checkValidObjectForDetach(RealmModel realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.isManagedHere(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    private static void checkNotNullObject(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.info(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.toString());
        }
    }

    // ---- lifetime ----

    /** Drops one reference; the last one closes the instance (and cancels an open transaction). */
    @Override
    public void close() {
        if (referenceCount <= 0) {
            return;
        }
        if (referenceCount == 1 && inTransaction) {
            cancelTransaction();
        }
        referenceCount--;
        if (referenceCount == 0) {
            Map<String, Realm> instances = sThreadInstances.get();
            if (instances.get(store.getName()) == this) {
                instances.remove(store.getName());
            }
        }
    }

    public boolean isClosed() {
        return referenceCount <= 0;
    }

    /** The work of executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }
}
