// Stand-in for io.realm.RealmResults of Realm (io.realm:realm-android-library needs Android-only
// native code, so it can't run here): the managed objects a query found. As in Realm the list is
// live: it runs its query again after each committed or cancelled transaction, and its own
// deletes take effect at once. Iterators walk a snapshot, so deleting while iterating is safe.
// It can't be changed through the List methods.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {

    final Realm realm;
    final RealmStore store;
    final Class<E> clazz;
    private final Supplier<List<E>> query;
    private List<E> rows;
    private long version;

    RealmResults(Realm realm, RealmStore store, Class<E> clazz, Supplier<List<E>> query) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.query = query;
        this.version = store.getVersion();
        this.rows = new ArrayList<>(query.get());
    }

    /** The current objects, found again when a transaction ended since the last look. */
    synchronized List<E> current() {
        long now = store.getVersion();
        if (now != version) {
            rows = new ArrayList<>(query.get());
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(current())).iterator();
    }

    public E first() {
        List<E> list = current();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(0);
    }

    public E last() {
        List<E> list = current();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(list.size() - 1);
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        return RealmQuery.createQueryFromResult(this);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    /** Deletes the object at the location from the Realm; needs a write transaction. */
    public void deleteFromRealm(int location) {
        Realm.checkInTransaction(store);
        List<E> list = current();
        E object = list.get(location);
        store.delete(object);
        list.remove(location);
    }

    public boolean deleteFirstFromRealm() {
        if (current().isEmpty()) {
            Realm.checkInTransaction(store);
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (current().isEmpty()) {
            Realm.checkInTransaction(store);
            return false;
        }
        deleteFromRealm(current().size() - 1);
        return true;
    }

    /** Deletes every object of these results from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction(store);
        List<E> list = current();
        if (list.isEmpty()) {
            return false;
        }
        store.deleteAll(list);
        list.clear();
        return true;
    }
}
