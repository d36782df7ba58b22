// Stand-in for io.realm.Sort of Realm (io.realm:realm-android-library needs Android-only native
// code, so it can't run here): the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
