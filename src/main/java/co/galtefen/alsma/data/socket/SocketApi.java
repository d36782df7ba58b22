/*
 * Connects the app to a server websocket through a SocketManager, turns each text frame into a
 * SocketResponse with a Gson instance that has custom deserializers, and passes events on to the
 * registered TrackingListeners. The socket URL is the base URL plus a path that carries the
 * current session id. Decoded messages are posted to the main thread. Connect and disconnect
 * events are passed on directly from the manager's callbacks. Each new connection builds a fresh
 * SocketManager, because a manager that has been disconnected throws if it is asked to connect
 * again.
 */
package co.galtefen.alsma.data.socket;

import android.os.Handler;
import android.os.Looper;

import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.deserializer.BooleanTypeDeserializer;
import co.galtefen.alsma.data.deserializer.RealmStringDeserializer;
import co.galtefen.alsma.data.models.media_chat.IMediaChatMessage;
import co.galtefen.alsma.data.socket.parser.IMediaChatMessageDeserializer;
import co.galtefen.alsma.data.socket.parser.SocketResponseDeserializer;
import co.galtefen.alsma.utils.RealmString;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

public class SocketApi
{

    private static final String TAG = SocketApi.class.getName();
    public interface TrackingListener
    {
        void onReceive(SocketResponse response);

        void onConnect();

        void onDisconnected();
    }



    /**
     * Set when a connection attempt starts. It is cleared by onConnected or by disconnect() and
     * keeps overlapping connect calls from opening a second socket.
     */
    boolean mConnecting;
    Gson gson;
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write set, so dispatch loops go over a snapshot and listeners can be added or
     * removed while events are being passed on.
     */
    final Set<TrackingListener> mListeners;
    private String mSocketUrl;
    private SocketManager mSocketManager;
    private SocketManager.EventListener mSocketManagerListener = new SocketManager.EventListener() {
        @Override
        public void onConnected() {
            mConnecting = false;
            for (TrackingListener listener : mListeners) {
                listener.onConnect();
            }
        }

        @Override
        public void onDisconnected() {
            for (TrackingListener listener : mListeners) {
                listener.onDisconnected();
            }
        }

        @Override
        public void onMessage(String message) {
            // Parsing happens on the manager's callback thread. Only the decoded response is
            // posted, and listeners receive it on the main looper.
            final SocketResponse response = gson.fromJson(message, SocketResponse.class);
            mHandler.post(() -> notifyOnReceiveMessage(response));
        }
    };


    public SocketApi(String url)
    {
        mSocketUrl = url;
        mListeners = new CopyOnWriteArraySet<>();
        gson = new GsonBuilder()
            .registerTypeAdapter(RealmString.class, new RealmStringDeserializer())
            .registerTypeAdapter(SocketResponse.class, new SocketResponseDeserializer())
            .registerTypeAdapter(Boolean.class, new BooleanTypeDeserializer())
            .registerTypeAdapter(IMediaChatMessage.class, new IMediaChatMessageDeserializer())
            .create();
    }


    public void connect(TrackingListener trackingListener)
    {
        connect(trackingListener, false);
    }


    /**
     * If a socket is already open or opening, the listener is added only when
     * addListenerIfConnected is true. With the one-argument overload, a listener passed while
     * already connected is therefore dropped and gets no events.
     */
    public void connect(TrackingListener trackingListener, boolean addListenerIfConnected)
    {
        if (!mConnecting && !isConnected())
        {
            mConnecting = true;
            if (trackingListener != null)
            {
                addListener(trackingListener);
            }

            // Detaches the old manager's event listener before closing it, so late callbacks from
            // that socket cannot reach these listeners.
            clearSocket();
            mSocketManager = new SocketManager(mSocketManagerListener);
            // The base URL is used as a prefix with no separator added, so it has to end with a
            // path separator.
            final String path = "api/wsc?session_id=" + SessionManager.getSessionId();
            mSocketManager.connect(mSocketUrl + path);
            Timber.i("Socket connected");
        }
        else if (addListenerIfConnected && trackingListener != null)
        {
            addListener(trackingListener);
        }
    }


    public void addListener(TrackingListener trackingListener)
    {
        mListeners.add(trackingListener);
    }


    public void removeListener(TrackingListener trackingListener)
    {
        mListeners.remove(trackingListener);
    }


    /**
     * The manager reference stays set, so a later connect() goes through clearSocket to replace
     * it. isConnected() turns false because the manager resets its own flag.
     */
    public void disconnect()
    {
        mConnecting = false;
        if (mSocketManager != null)
        {
            mSocketManager.disconnect();
            Timber.i("Socket disconnected");
        }
    }


    private void clearSocket()
    {
        if (mSocketManager != null)
        {
            mSocketManager.setEventListener(null);
            mSocketManager.disconnect();
            mSocketManager = null;
        }
    }


    public boolean isConnected()
    {
        return (mSocketManager != null && mSocketManager.isConnected());
    }


    public boolean isConnecting()
    {
        return mConnecting;
    }


    /**
     * Runs on the main looper. The lock on this instance also keeps notifications from overlapping
     * if the method is called from elsewhere.
     */
    final void notifyOnReceiveMessage(SocketResponse message)
    {
        synchronized (this)
        {
            for (TrackingListener listener : mListeners)
            {
                listener.onReceive(message);
            }
        }
    }
}
