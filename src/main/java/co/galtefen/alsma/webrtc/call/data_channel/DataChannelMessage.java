/*
 * A data channel message: a Type plus an optional list of strings, which for topUsers holds the
 * announced user ids. The empty constructor lets Gson build instances from JSON.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DataChannelMessage {

    private Type type;

    private List<String> data;

    public DataChannelMessage(Type type, @Nullable List<String> data) {
        this.type = type;
        this.data = data;
    }

    public DataChannelMessage() {}

    public Type getType() {
        return type;
    }

    /**
     * Never returns null: missing data becomes an empty immutable list, so callers can iterate
     * without a check.
     */
    public List<String> getData() {
        return Objects.nonNull(data) ? data : Collections.emptyList();
    }

    /**
     * toString returns the given name, which for each constant equals the constant's own name.
     */
    public enum Type {

        speaking("speaking"),
        stoppedSpeaking("stoppedSpeaking"),
        topUsers("topUsers");

        private String mTypeName;

        Type(String typeName) {
            mTypeName = typeName;
        }

        @Override
        public String toString() {
            return mTypeName;
        }
    }
}
