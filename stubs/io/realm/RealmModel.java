// Stand-in for io.realm.RealmModel of Realm (io.realm:realm-android-library needs Android-only
// native code, so it can't run here): the marker interface of the classes Realm stores.
package io.realm;

public interface RealmModel {
}
