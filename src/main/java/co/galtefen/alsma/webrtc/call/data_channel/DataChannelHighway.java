/*
 * Keeps the WebRTC data channels of each remote peer, turns outgoing messages into JSON text
 * frames, and turns incoming frames back into DataChannelMessage objects for the registered
 * listeners. addChannel attaches an observer whose onMessage parses each text frame and passes it
 * to onMessageFromChannel, which forwards it to every listener. publish broadcasts to every
 * channel of every peer, while publishToUser and sendRelayMessage target one peer. A Relay sent to
 * a peer with no channel yet is held per peer and flushed by addChannel. removeChannel and dispose
 * unregister, close and dispose channels and drop them from the registry.
 */
package co.galtefen.alsma.webrtc.call.data_channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.deserializer.RelayTypeAdapter;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.DataChannel;

import timber.log.Timber;

/**
 * Provide high level api for data transmitting through its own channel for
 * every connection using name provided by {@link DataChannelHighway#addChannel(String, DataChannel)} method.
 * <p>
 * Data could be received through all connections and sent either to all of them or targeted.
 */
public class DataChannelHighway implements IDataChannelListener, IDataChannelPublisher {

    /**
     * One connection may have several data channels.
     */
    private Map<String, List<DataChannel>> mDataChannels = new ConcurrentHashMap<>();

    /**
     * One Gson-backed converter serves both directions: JSON text to DataChannelMessage on
     * receive, and messages or relays to JSON on send.
     */
    private MessageTypeHandler mMessagesHandler = new MessageTypeHandler();

    /**
     * Copy-on-write, so a listener may register or unregister while a message is being dispatched
     * without breaking the iteration in progress.
     */
    private List<IDataChannelListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Holds at most one pending Relay per remote id; a second put for the same id replaces the
     * first, so only the newest relay waits for the channel.
     */
    private final Map<String, Relay> mMessagesBuffer = new ConcurrentHashMap<>();

    @Override
    public void onMessageFromChannel(String remoteId, DataChannelMessage payload) {
        // payload is null when an incoming frame could not be parsed as JSON; it is forwarded
        // unchanged, so listeners must handle null.
        Stream.of(mListeners).forEach(c -> c.onMessageFromChannel(remoteId, payload));
    }

    @Override
    public void publish(DataChannelMessage payload) {
        // topUsers is also delivered locally under the own account id, so local listeners see the
        // same list that peers receive; other types go only to peers.
        if (payload.getType() == DataChannelMessage.Type.topUsers) {
            onMessageFromChannel(AlsmSDK.getInstance().getAccount().getId(), payload);
        }
        String json = stringOf(payload);
        // Serialization failures return null, and the message is then dropped without sending.
        if (json != null) {
            publishToAll(json);
        }
    }

    public void publishToUser(String remoteId, String payload) {
        List<DataChannel> dataChannels = mDataChannels.get(remoteId);
        // A peer with no channels sends nothing, and neither does a null payload; otherwise each
        // channel of the peer gets its own freshly built buffer.
        if (dataChannels != null && !dataChannels.isEmpty()) {
            if (payload == null) {
                return;
            }
            Stream.of(dataChannels).forEach(channel -> channel.send(generateBuffer(payload)));
        }
    }

    /**
     * Example: a relay for "u1" sent before addChannel("u1", ...) is stored in mMessagesBuffer and
     * sent once the first channel for "u1" is added.
     */
    public void sendRelayMessage(@NonNull String remoteId, @NonNull Relay relay) {
        if (mDataChannels.get(remoteId) == null
                || mDataChannels.get(remoteId).isEmpty()) {
            mMessagesBuffer.put(remoteId, relay);
        } else {
            publishToUser(remoteId, stringOf(relay));
        }
    }

    private void publishToAll(@NonNull String payload) {
        // Flattens every peer's channel list, so a peer with two channels receives the payload
        // twice.
        Stream.of(mDataChannels.values())
                .flatMap(Stream::of)
                .forEach(c -> c.send(generateBuffer(payload)));
    }

    public void addChannel(String remoteId, DataChannel dataChannel) {
        Timber.d("on data channel added with id: %s", dataChannel.id());

        // The observer captures remoteId, so every frame from this channel is attributed to that
        // peer.
        dataChannel.registerObserver(new DataChannel.Observer() {

            @Override
            public void onBufferedAmountChange(long l) {
                Timber.d("data channel %s amount change", remoteId);
            }

            @Override
            public void onStateChange() {
                Timber.d("data channel %s state change %s", remoteId, dataChannel.state().name());
            }

            @Override
            public void onMessage(DataChannel.Buffer buffer) {
                Timber.d("on message in data channel ");
                // Binary frames are ignored; only text frames carry JSON.
                if (buffer.binary) return;
                ByteBuffer byteBuffer = buffer.data;
                // Copies the whole backing buffer and decodes it with the platform default
                // charset, the same charset generateBuffer uses for getBytes.
                byte[] bytes = new byte[byteBuffer.capacity()];
                byteBuffer.get(bytes);
                String payload = new String(bytes);
                Timber.d("message in data channel is %s", payload);
                DataChannelMessage message = mMessagesHandler.handle(payload);
                onMessageFromChannel(remoteId, message);
            }
        });

        // The list is created on the first channel for a peer; later channels for the same peer
        // are appended to it.
        List<DataChannel> channels = mDataChannels.get(remoteId);
        if (channels == null) {
            channels = new ArrayList<>();
            mDataChannels.put(remoteId, channels);
        }
        channels.add(dataChannel);

        // The flush runs only after the channel is in mDataChannels, otherwise publishToUser would
        // find no channel and send nothing.
        Relay pendingRelay = mMessagesBuffer.remove(remoteId);
        if (pendingRelay != null) {
            publishToUser(remoteId, stringOf(pendingRelay));
        }
    }

    /**
     * The observer is unregistered before close so the closing channel delivers no further
     * callbacks; the peer's pending relay is discarded too.
     */
    public void removeChannel(String remoteId) {
        List<DataChannel> channels = mDataChannels.get(remoteId);
        if (channels != null) {
            for (DataChannel channel : channels) {
                channel.unregisterObserver();
                channel.close();
                channel.dispose();
            }
        }
        mDataChannels.remove(remoteId);
        mMessagesBuffer.remove(remoteId);
    }

    public void registerListener(IDataChannelListener dataChannelListener) {
        mListeners.add(dataChannelListener);
    }

    public void unregisterListener(IDataChannelListener dataChannelListener) {
        mListeners.remove(dataChannelListener);
    }

    /**
     * Closes every channel of every peer and removes all listeners; afterwards publish and
     * publishToUser find no channels.
     */
    public void dispose() {
        for (List<DataChannel> channels : mDataChannels.values()) {
            for (DataChannel channel : channels) {
                channel.unregisterObserver();
                channel.close();
                channel.dispose();
            }
        }

        mListeners.clear();
        mDataChannels.clear();
    }

    @Nullable
    private String stringOf(DataChannelMessage message) {
        return  mMessagesHandler.handle(message);
    }

    @Nullable
    private String stringOf(Relay message) {
        return  mMessagesHandler.handle(message);
    }

    /**
     * Builds a non-binary frame, so the receiving side's binary check lets it through as text.
     */
    private DataChannel.Buffer generateBuffer(@NonNull String data) {
        ByteBuffer buffer = ByteBuffer.wrap(data.getBytes());
        return new DataChannel.Buffer(buffer, false);
    }

    /**
     * Registers RelayTypeAdapter so Relay objects are written through it; the handle overloads
     * choose parsing or serializing by argument type.
     */
    private static class MessageTypeHandler {

        private Gson gson;

        MessageTypeHandler() {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Relay.class, new RelayTypeAdapter())
                    .create();
        }

        /**
         * Any parse exception is logged and turned into null instead of being thrown into the
         * channel callback.
         */
        @Nullable DataChannelMessage handle(String payload) {
            DataChannelMessage message;
            try {
                message = gson.fromJson(payload, DataChannelMessage.class);
            } catch (Exception e) {
                Timber.e(e);
                message = null;
            }
            return message;
        }

        @Nullable String handle(DataChannelMessage message) {
            return parse(message);
        }

        @Nullable String handle(Relay relay) {
            return parse(relay);
        }

        /**
         * Serialization exceptions are logged and reported as null, which callers treat as nothing
         * to send.
         */
        @Nullable private String parse(Object message) {
            String json;
            try {
                json = gson.toJson(message);
            } catch (Exception e) {
                Timber.e(e);
                json = null;
            }
            return json;
        }
    }
}
