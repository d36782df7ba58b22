package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.data.models.AlsmUser;

import java.util.List;

/**
 * What a call layout asks of the call screen that hosts it: the call buttons and the users to
 * show.
 */
public interface ICallControlCallbacks {

    void onHangUp();

    void onAddParticipants();

    void onMute(boolean mute);

    void onVideo(boolean video);

    void onSpeaker(boolean enable);

    /** The group's users, without the current one, that the call shows. */
    List<AlsmUser> getUsersToShow();

    List<AlsmUser> getAllUsersWithoutMe();
}
