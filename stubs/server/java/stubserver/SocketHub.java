/*
 * Stand-in for the app backend's socket (api/wsc?session_id=…), part of the server stand-in: it
 * keeps one connection list per session and pushes {"event", "user_id", "data"} events to them.
 * Built on the served Java-WebSocket library.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Connections are accepted only on /api/wsc with the id of an open session.
 */
public class SocketHub extends WebSocketServer {

    private final Map<String, List<WebSocket>> mBySession = new ConcurrentHashMap<>();
    private final CountDownLatch mStarted = new CountDownLatch(1);
    private volatile Store mStore;

    SocketHub(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
        // Pings every 5 s keep the app's socket (15 s read timeout) open.
        setConnectionLostTimeout(5);
    }

    void setStore(Store store) {
        mStore = store;
    }

    void startAndWait() {
        start();
        try {
            if (!mStarted.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("Socket server did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        final URI uri = URI.create(handshake.getResourceDescriptor());
        final String sessionId = queryValue(uri.getRawQuery(), "session_id");
        if (!"/api/wsc".equals(uri.getPath()) || sessionId == null || mStore == null || !mStore.hasSession(sessionId)) {
            conn.close(1008, "Unknown session");
            return;
        }
        conn.setAttachment(sessionId);
        mBySession.computeIfAbsent(sessionId, k -> new CopyOnWriteArrayList<>()).add(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        final String sessionId = conn.getAttachment();
        if (sessionId != null) {
            final List<WebSocket> list = mBySession.get(sessionId);
            if (list != null) list.remove(conn);
        }
    }

    /**
     * The app sends nothing over the socket; anything received is ignored.
     */
    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        mStarted.countDown();
    }

    /**
     * Whether a socket of the session is connected.
     */
    public boolean isConnected(String sessionId) {
        final List<WebSocket> list = mBySession.get(sessionId);
        return list != null && !list.isEmpty();
    }

    /**
     * Sends one event to every open socket of the given sessions.
     */
    void push(Collection<String> sessionIds, String event, String userId, JsonElement data) {
        final JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (userId != null) message.addProperty("user_id", userId);
        if (data != null) message.add("data", data);
        final String text = message.toString();
        for (String sessionId : new ArrayList<>(sessionIds)) {
            final List<WebSocket> list = mBySession.get(sessionId);
            if (list == null) continue;
            for (WebSocket socket : list) {
                if (socket.isOpen()) socket.send(text);
            }
        }
    }

    private static String queryValue(String rawQuery, String key) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            final int eq = pair.indexOf('=');
            if (eq > 0 && key.equals(pair.substring(0, eq))) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
