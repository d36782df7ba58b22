package co.galtefen.alsma.webrtc.call.stats;

/**
 * Whether a user is speaking and when that last changed (-1 when never heard). In order, speaking
 * users come before silent ones, and within each the latest change comes first.
 */
public class StatLevel implements Comparable<StatLevel> {

    private final boolean mIsSpeaking;
    private final long mTimeOfChange;

    public StatLevel(boolean isSpeaking, long timeOfChange) {
        mIsSpeaking = isSpeaking;
        mTimeOfChange = timeOfChange;
    }

    public boolean isSpeaking() {
        return mIsSpeaking;
    }

    public long getTimeOfChange() {
        return mTimeOfChange;
    }

    @Override
    public int compareTo(StatLevel other) {
        if (mIsSpeaking != other.mIsSpeaking) {
            return mIsSpeaking ? -1 : 1;
        }
        return Long.compare(other.mTimeOfChange, mTimeOfChange);
    }
}
