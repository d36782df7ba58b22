/*
 * Static helpers for WebRTC setup: detecting an offer in a JSON signalling message, building the
 * ICE server list, and cutting ids to their last three characters.
 */
package co.galtefen.alsma.webrtc.ui;

import android.text.TextUtils;

import co.galtefen.alsma.data.AlsmSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

public class WebRtcUtils {

    public static boolean isOffer(String message) {

        // Empty text and the literal string null, in any letter case, are rejected before parsing.
        if (TextUtils.isEmpty(message) || message.toLowerCase().equals("null"))
            return false;

        try {
            JSONObject jObj = new JSONObject(message);
            // optString yields an empty string when type is absent, so such messages return false,
            // as does malformed JSON through the catch.
            String type = jObj.optString("type");
            return type.equals("offer");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<PeerConnection.IceServer> getIceServers() {
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        String TURN_SERVER_URI = "turn:rtc.example:3478";
        String TURN_SERVER_PASS="TURN_PASSWORD";
        String TURN_SERVER_USER = "TURN_USERNAME";
        String STUN_SERVER_URI = "stun:rtc.example:3478";
        // The TURN entry with credentials is added first and the STUN entry second, both on the
        // same host and port.
        iceServers.add(PeerConnection.IceServer
                .builder(TURN_SERVER_URI)
                .setUsername(TURN_SERVER_USER)
                .setPassword(TURN_SERVER_PASS)
                .createIceServer());

        iceServers.add(PeerConnection.IceServer
                .builder(STUN_SERVER_URI)
                .createIceServer());
        return iceServers;
    }

    public static String shortId() {

        return AlsmSDK.getInstance().getAccount().getId().substring(AlsmSDK.getInstance().getAccount().getId().length() - 3);
    }

    public static String shortId(String id) {

        // Keeps the last three characters, so an id ending in abc gives abc; an id shorter than
        // three characters makes substring throw.
        return id.substring(id.length() - 3);
    }
}
