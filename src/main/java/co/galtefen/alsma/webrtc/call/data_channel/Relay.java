/*
 * Holds a list of IRelayable entries sorted ascending by getOrder at construction, ready to be
 * sent to one peer. RelayMessage is one such entry carrying a user's speaking state and its
 * timestamp.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class Relay {

    private List<IRelayable> mUserContainers;

    /**
     * The sorted entries are collected into a new ArrayList, so the caller's list keeps its own
     * order and later changes to it do not reach the relay.
     */
    public <T extends IRelayable> Relay(@NonNull List<T> data) {
        mUserContainers = Stream.of(data)
                .sortBy(IRelayable::getOrder)
                .collect(ArrayList::new, ArrayList::add);
    }

    @Nullable public List<IRelayable> getMessageData() {
        return mUserContainers;
    }

    public static class RelayMessage implements IRelayable {

        /**
         * transient makes Gson's reflective serialization skip userId and order, so only timestamp
         * and isSpeaking are written for this class that way.
         */
        private final transient String userId;

        private final long timestamp;

        private final boolean isSpeaking;

        /**
         * Used only for sorting in the Relay constructor; being transient it is not part of the
         * JSON written reflectively.
         */
        private final transient int order;

        public RelayMessage(String userId, long timestamp, boolean isSpeaking, int order) {
            this.userId = userId;
            this.timestamp = timestamp;
            this.isSpeaking = isSpeaking;
            this.order = order;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public long getTimeStamp() {
            return timestamp;
        }

        @Override
        public boolean isSpeaking() {
            return isSpeaking;
        }

        @Override
        public int getOrder() {
            return order;
        }
    }
}
