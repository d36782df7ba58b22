package co.galtefen.alsma.webrtc.call.stats;

/**
 * Home of the listener told when this user's own speaking state changes.
 */
public class MyStatsHandler {

    public interface IMyStatsChangeListener {

        void onStatsChanged(StatLevel statLevel);
    }
}
