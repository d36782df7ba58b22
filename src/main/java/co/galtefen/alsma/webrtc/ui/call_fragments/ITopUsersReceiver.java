package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.webrtc.call.Stats;

import java.util.List;

/**
 * A group call layout told who is speaking and which users to put on top.
 */
public interface ITopUsersReceiver {

    void onTopUsers(List<String> userIds);

    void onSpeakingChanged(String userId, boolean isSpeaking);

    void onStats(List<Stats> stats);
}
