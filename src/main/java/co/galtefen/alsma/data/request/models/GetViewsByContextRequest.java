/*
 * Holds the JSON body that asks for the views of one context: the session id, the seance id and
 * the context model, which Gson writes under the snake_case field names. A Builder collects the
 * three values through chained setters, and build() copies them into the final fields of the
 * request. Any setter left uncalled leaves its field null.
 */
package co.galtefen.alsma.data.request.models;

import co.galtefen.alsma.data.response.ContextModelResponse;

/**
 * Body asking for the views of one context.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class GetViewsByContextRequest {

    private final String session_id;
    private final String seance_id;
    private final ContextModelResponse context;

    private GetViewsByContextRequest(Builder builder) {
        this.session_id = builder.sessionId;
        this.seance_id = builder.seanceId;
        this.context = builder.context;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String sessionId;
        private String seanceId;
        private ContextModelResponse context;

        private Builder() {
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setSeanceId(String seanceId) {
            this.seanceId = seanceId;
            return this;
        }

        public Builder setContext(ContextModelResponse context) {
            this.context = context;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls on the same builder do not
         * change a request that is already built.
         */
        public GetViewsByContextRequest build() {
            return new GetViewsByContextRequest(this);
        }
    }
}
