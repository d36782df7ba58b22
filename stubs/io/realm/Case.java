// Stand-in for io.realm.Case of Realm (io.realm:realm-android-library needs Android-only native
// code, so it can't run here): whether a string condition of a query minds letter case.
package io.realm;

public enum Case {
    SENSITIVE(true),
    INSENSITIVE(false);

    private final boolean value;

    Case(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
