package co.galtefen.alsma.webrtc.call;

/**
 * The audio output level of one remote user, read from a WebRTC stats report.
 */
public class Stats {

    private final String mRemoteId;
    private final int mAudioLevel;

    public Stats(String remoteId, int audioLevel) {
        mRemoteId = remoteId;
        mAudioLevel = audioLevel;
    }

    public String getRemoteId() {
        return mRemoteId;
    }

    public int getAudioLevel() {
        return mAudioLevel;
    }
}
