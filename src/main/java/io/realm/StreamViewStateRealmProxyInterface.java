package io.realm;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

/**
 * The accessors Realm's annotation processor generates for StreamViewState: the model
 * implements them over its fields, and its getters and setters go through them.
 */
public interface StreamViewStateRealmProxyInterface {
    public Integer realmGet$mAdapterTopFullyVisiblePosition();
    public void realmSet$mAdapterTopFullyVisiblePosition(Integer mAdapterTopFullyVisiblePosition);
    public SynergyChatMessage realmGet$mMessage();
    public void realmSet$mMessage(SynergyChatMessage mMessage);
    public int realmGet$mStreamFeedType();
    public void realmSet$mStreamFeedType(int mStreamFeedType);
    public long realmGet$mStreamId();
    public void realmSet$mStreamId(long mStreamId);
    public String realmGet$mUnfinishedMessage();
    public void realmSet$mUnfinishedMessage(String mUnfinishedMessage);
}
