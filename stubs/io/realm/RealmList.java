// Stand-in for io.realm.RealmList of Realm (io.realm:realm-android-library needs Android-only
// native code, so it can't run here): the list type of the models' to-many fields. Lists of
// stored objects are copied into and out of the in-memory store with their owner.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    RealmList(Collection<? extends E> objects) {
        super(objects);
    }
}
