package co.galtefen.alsma.webrtc.ui;

import co.galtefen.alsma.webrtc.call.RtcCallHandler;

import java.util.Set;

/**
 * What the call screen asks of its presenter.
 */
public interface ICallPresenter {

    void onAddParticipantsClick();

    void onVideoMessageClick();

    void onAudioMessageClick();

    void setLocalVideoEnabled(boolean enabled);

    void setMicEnabled(boolean enabled);

    void setSpeakerEnabled(boolean enabled);

    /** Ends the call here without telling the server that this user rejected it. */
    void hangUpWithoutReject();

    void onCallHangUp();

    void onRetryClick();

    void switchVideo();

    void onDestroy();

    boolean isLocalVideoEnabled();

    boolean isMute();

    boolean isSpeakerOn();

    void onSurfacesReady();

    void onSurfaceReadyForUser(String oldId, String newId);

    RtcCallHandler getCall();

    /** Ids of the users whose tiles the call screen shows. */
    Set<String> getUsersToShow();
}
