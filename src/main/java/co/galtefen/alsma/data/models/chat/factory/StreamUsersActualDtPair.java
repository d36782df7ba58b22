package co.galtefen.alsma.data.models.chat.factory;

import io.realm.RealmObject;

/**
 * Stored pair of a chat group id and the time its participants list was last brought up to date.
 */
public class StreamUsersActualDtPair extends RealmObject {

    private String mStreamId;
    private Long mActualDt;

    public String getmStreamId() {
        return mStreamId;
    }

    public void setmStreamId(String streamId) {
        this.mStreamId = streamId;
    }

    public Long getmActualDt() {
        return mActualDt;
    }

    public void setmActualDt(Long actualDt) {
        this.mActualDt = actualDt;
    }
}
