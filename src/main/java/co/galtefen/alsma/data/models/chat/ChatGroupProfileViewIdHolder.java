/*
 * Stores one string view id per numeric id in Realm; the primary key allows one record per id, and
 * the empty constructor is the one Realm needs.
 */
package co.galtefen.alsma.data.models.chat;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatGroupProfileViewIdHolder extends RealmObject {

    @PrimaryKey
    private long mId;

    private String mViewId;

    public ChatGroupProfileViewIdHolder(long id, String viewId) {
        mId = id;
        mViewId = viewId;
    }

    public ChatGroupProfileViewIdHolder() {
    }

    public long getId() {
        return mId;
    }

    public String getViewId() {
        return mViewId;
    }
}
