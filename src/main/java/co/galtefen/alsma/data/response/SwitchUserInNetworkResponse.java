package co.galtefen.alsma.data.response;

public class SwitchUserInNetworkResponse extends BaseResponse {

    /**
     * Set by AlsmApi's settings check: true when the switch changed settings and the app restarts.
     */
    public transient boolean isGoingToRestart;
}
