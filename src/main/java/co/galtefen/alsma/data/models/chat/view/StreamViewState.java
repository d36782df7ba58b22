/*
 * Persists per-stream UI state in Realm, keyed by stream id. It stores the feed type as an enum
 * ordinal, the top fully visible adapter position, an unfinished message text and a linked chat
 * message saved with it. The public getters and setters go through the realmGet$/realmSet$
 * methods. A managed Realm proxy subclass overrides those methods to read and write the database,
 * while on an unmanaged instance they simply touch the fields. Callers should therefore use the
 * accessors rather than the fields, because a managed object's fields are not kept in sync with
 * the database.
 */
package co.galtefen.alsma.data.models.chat.view;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;

import io.realm.RealmObject;
import io.realm.StreamViewStateRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class StreamViewState extends RealmObject implements StreamViewStateRealmProxyInterface {

    /**
     * Must match the name of the mStreamId field, because Realm queries name fields by string;
     * renaming the field without this constant breaks lookups.
     */
    public static final String STREAM_ID_FIELD_NAME = "mStreamId";

    /**
     * As primary key, the stream id allows only one state row per stream.
     */
    @PrimaryKey
    @Index
    private long mStreamId;
    /**
     * Stores the ordinal of StreamFeedType, so reordering or inserting enum constants changes what
     * already stored rows mean.
     */
    private int mStreamFeedType;
    @Nullable
    private Integer mAdapterTopFullyVisiblePosition;
    @Nullable
    private String mUnfinishedMessage;
    @Nullable
    private SynergyChatMessage mMessage;

    /**
     * Realm needs the no-argument constructor; the context injection only runs when the instance
     * is a Realm proxy.
     */
    public StreamViewState() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public StreamViewState(long streamId, SynergyStream.StreamFeedType streamFeedType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The values go through the setters so a proxy instance writes them to Realm.
        realmSet$mStreamId(streamId);
        realmSet$mStreamFeedType(streamFeedType.ordinal());
    }

    public void setAdapterTopFullyVisiblePosition(@Nullable Integer adapterTopFullyVisiblePosition) {
        realmSet$mAdapterTopFullyVisiblePosition(adapterTopFullyVisiblePosition);
    }

    public void setUnfinishedMessage(@Nullable String unfinishedMessage) {
        realmSet$mUnfinishedMessage(unfinishedMessage);
    }

    public void setUnfinishedMessageParent(@Nullable SynergyChatMessage message){
        realmSet$mMessage(message);
    }

    public long getStreamId() {
        return realmGet$mStreamId();
    }

    @Nullable
    public Integer getAdapterTopFullyVisiblePosition() {
        return realmGet$mAdapterTopFullyVisiblePosition();
    }

    @Nullable
    public SynergyStream.StreamFeedType getStreamFeedType() {
        // An ordinal outside the enum's range gives null instead of an
        // ArrayIndexOutOfBoundsException; for example, a stored 5 with three constants returns
        // null.
        if(realmGet$mStreamFeedType() < 0 || realmGet$mStreamFeedType() >= SynergyStream.StreamFeedType.values().length) {
            return null;
        }
        return SynergyStream.StreamFeedType.values()[realmGet$mStreamFeedType()];
    }

    @Nullable
    public String getUnfinishedMessage() {
        return realmGet$mUnfinishedMessage();
    }

    @Nullable
    public SynergyChatMessage getUnfinishedMessageParent() {
        return realmGet$mMessage();
    }

    /**
     * These accessors implement the Realm proxy interface; on unmanaged objects they read and
     * write the plain fields directly.
     */
    @Override
    public Integer realmGet$mAdapterTopFullyVisiblePosition() {
        return mAdapterTopFullyVisiblePosition;
    }

    @Override
    public SynergyChatMessage realmGet$mMessage() {
        return mMessage;
    }

    @Override
    public int realmGet$mStreamFeedType() {
        return mStreamFeedType;
    }

    @Override
    public long realmGet$mStreamId() {
        return mStreamId;
    }

    @Override
    public String realmGet$mUnfinishedMessage() {
        return mUnfinishedMessage;
    }

    @Override
    public void realmSet$mAdapterTopFullyVisiblePosition(Integer mAdapterTopFullyVisiblePosition) {
        this.mAdapterTopFullyVisiblePosition = mAdapterTopFullyVisiblePosition;
    }

    @Override
    public void realmSet$mMessage(SynergyChatMessage mMessage) {
        this.mMessage = mMessage;
    }

    @Override
    public void realmSet$mStreamFeedType(int mStreamFeedType) {
        this.mStreamFeedType = mStreamFeedType;
    }

    @Override
    public void realmSet$mStreamId(long mStreamId) {
        this.mStreamId = mStreamId;
    }

    @Override
    public void realmSet$mUnfinishedMessage(String mUnfinishedMessage) {
        this.mUnfinishedMessage = mUnfinishedMessage;
    }
}
