// Stand-in for io.realm.RealmObject of Realm (io.realm:realm-android-library needs Android-only
// native code, so it can't run here): the base of the stored models. An object is managed when
// the in-memory store holds it (it came from a query, copyToRealm or createObject), and stops
// being valid when it is deleted; an unmanaged object is always valid.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store that holds (or held, until deleted) this object; null when unmanaged. */
    transient RealmStore realm$store;
    transient boolean realm$deleted;

    public final boolean isValid() {
        return realm$store == null || !realm$deleted;
    }

    public final boolean isManaged() {
        return realm$store != null;
    }

    /** Removes this managed object from its Realm; must run inside a write transaction. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObject) {
            return ((RealmObject) object).isValid();
        }
        return object != null;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        if (object instanceof RealmObject) {
            return ((RealmObject) object).isManaged();
        }
        return Realm.storeHolding(object) != null;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = object instanceof RealmObject
                ? ((RealmObject) object).realm$store : Realm.storeHolding(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (object instanceof RealmObject && ((RealmObject) object).realm$deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        Realm.checkInTransaction(store);
        store.delete(object);
    }
}
