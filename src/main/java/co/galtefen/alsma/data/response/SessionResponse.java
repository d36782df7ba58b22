package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A new session, with its context (current_state_context) and start view.
 */
public class SessionResponse extends BaseResponse {

    @SerializedName("session_id")
    public String sessionId;

    public String view_id;
}
