package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;

import java.util.List;
import java.util.Set;

/**
 * The call screen as seen by the video layouts: the controls plus the renderer hand-over.
 */
public interface ICallVideoCallbacks extends ICallControlCallbacks {

    void onSwitchVideo();

    Set<String> getUserIdsToShow();

    List<AlsmUser> getAllUsersFromGroup();

    RtcCallHandler getCall();

    /** The layout's renderers exist, so the video of every connection can be attached. */
    void onSurfacesReady();

    /** The renderer that showed userId now shows streamId (either may be null). */
    void onSurfaceReadyForUser(String userId, String streamId);
}
