// Stand-in for io.realm.internal.RealmObjectProxy of Realm (io.realm:realm-android-library needs
// Android-only native code and a Gradle bytecode transformer, so it can't run here). In Realm it
// marks the generated managed subclasses of the models; the in-memory stand-in keeps managed
// objects as instances of the model classes themselves, so no class implements it here.
package io.realm.internal;

public interface RealmObjectProxy {

    /** Binds a managed proxy to its Realm before its constructor body touches the fields. */
    void realm$injectObjectContext();
}
