/*
 * Builds the body that submits one activity on an item of a view. The Builder sets the view, the
 * item, the activity and the field values, and build() copies them into the request. The builder
 * has no slot for the session and seance ids, so the caller sets them afterwards through their
 * setters. api_version starts from ExploreRequest.sApiVersion when each request object is created.
 */
package co.galtefen.alsma.data.request.models;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson serializes this class as the JSON body for /api/view/submit_activity: the activity (a
 * field's data name or an activity type such as "delete") run on an item of a view, with its
 * parameters.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class SubmitActivityRequest {

    // Read when each request is constructed, so a later change to sApiVersion affects only the
    // requests built after that change.
    private String api_version = ExploreRequest.sApiVersion;
    private String session_id;
    private String seance_id;
    private String view_id;
    private String item_id;
    private String activity;
    private Map<String, JsonElement> fields;

    private SubmitActivityRequest(Builder builder) {
        this.view_id = builder.viewId;
        this.item_id = builder.itemId;
        this.activity = builder.activity;
        this.fields = builder.fields;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getActivity() {
        return activity;
    }

    public String getItemId() {
        return item_id;
    }

    public void setSessionId(String sessionId) {
        this.session_id = sessionId;
    }

    public void setSeanceId(String seanceId) {
        this.seance_id = seanceId;
    }

    public static class Builder {
        private String viewId;
        private String itemId;
        private String activity;
        private Map<String, JsonElement> fields;

        private Builder() {
        }

        public Builder viewId(String viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder activity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder fields(Map<String, ? extends JsonElement> fields) {
            // Copies into a new HashMap, so later puts or removes on the caller's map do not reach
            // the request. A null map stays null.
            this.fields = fields == null ? null : new HashMap<>(fields);
            return this;
        }

        public SubmitActivityRequest build() {
            return new SubmitActivityRequest(this);
        }
    }
}
