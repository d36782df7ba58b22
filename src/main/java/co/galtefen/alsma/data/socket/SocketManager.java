/*
 * Owns one OkHttp websocket and a dedicated HandlerThread. Connect, close and looper shutdown
 * requests are posted as numbered messages to ServiceHandler, so socket work runs on that thread
 * and not on the caller's. OkHttp reports back through the WebSocketListener methods, which update
 * the volatile connection flags and forward events to the EventListener. After a failure, a new
 * connection attempt is queued after RECONNECT_DELAY. Once disconnect() has nulled the handler,
 * the instance cannot connect again, and a socket that opens late is closed straight away.
 */
package co.galtefen.alsma.data.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.CallSuper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

public class SocketManager
    implements WebSocketListener {

    public static interface EventListener {

        public abstract void onConnected();

        public abstract void onDisconnected();

        public abstract void onMessage(String message);
    }

    /**
     * Runs each request on the "WebSocket service" thread, in the order the requests were posted.
     */
    private final class ServiceHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case CONNECT_TO_WEB_SOCKET:
                    Timber.i("handleMessage: 1");
                    connectToWebSocket();
                    break;

                case SEND_MESSAGE:
                    Timber.i("handleMessage: 2");
                    // The text is read from the message's Bundle under KEY_MESSAGE.
                    String text = message.getData()
                                      .getString(KEY_MESSAGE);
                    sendMessageThroughWebSocket(text);
                    break;

                case CLOSE_WEB_SOCKET:
                    Timber.i("handleMessage: 3");
                    closeWebSocket();
                    break;

                // Posted after CLOSE_WEB_SOCKET, so the socket is closed before the looper stops.
                case DISCONNECT_LOOPER:
                    Timber.i("handleMessage: 4");
                    getLooper().quit();
                    break;

                default:
                    break;
            }
        }

        public ServiceHandler(Looper looper) {
            super(looper);
        }
    }


    private static final String KEY_MESSAGE = "keyMessage";
    private static final int CONNECT_TO_WEB_SOCKET = 1;
    private static final int SEND_MESSAGE = 2;
    private static final int CLOSE_WEB_SOCKET = 3;
    private static final int DISCONNECT_LOOPER = 4;
    /**
     * Milliseconds that onFailure waits before queuing a new connection attempt.
     */
    private static final int RECONNECT_DELAY = 2000;
    /**
     * Volatile because the flags are written on OkHttp callback threads and read from callers on
     * other threads.
     */
    private volatile boolean isConnected;
    private volatile boolean isConnecting;
    private EventListener mListener;
    private Handler mServiceHandler;
    private WebSocket mWebSocket;

    private String mUrl;

    public SocketManager(EventListener eventListener) {
        isConnecting = false;
        isConnected = false;
        mListener = eventListener;
        HandlerThread handlerThread = new HandlerThread("WebSocket service");
        handlerThread.start();
        mServiceHandler = new ServiceHandler(handlerThread.getLooper());
    }

    /**
     * Does nothing when no socket is open. The text is encoded with the platform's default charset
     * through getBytes().
     */
    void sendMessageThroughWebSocket(String message) {
        if (mWebSocket == null) {
            return;
        }

        try {
            // Reads the field once, so if onFailure clears mWebSocket during the call, this send
            // still uses one reference throughout.
            WebSocket webSocket = mWebSocket;
            byte[] bytes = message.getBytes();
            Buffer buffer = new Buffer();
            buffer.write(bytes);
            webSocket.sendMessage(WebSocket.PayloadType.TEXT, buffer);

        }
        catch (IOException exception) {
            Timber.d("Error sending message: " + exception);

        }
    }


    void connectToWebSocket() {

        // The URL carries the session id, so it is not logged
        Timber.i("connectToWebSocket");

        // A new client is built for each attempt, with 15-second connect and read timeouts.
        // enqueue runs asynchronously and reports the result to this object's listener methods.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(mUrl)
                                                 .build();

        okHttpClient.setConnectTimeout(15L, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(15L, TimeUnit.SECONDS);
        WebSocketCall.create(okHttpClient, request)
                     .enqueue(this);
    }


    /**
     * Code 1000 is the normal-closure status of the WebSocket protocol. The reference is cleared
     * whether or not close throws.
     */
    void closeWebSocket() {
        if (mWebSocket != null) {

            try {
                mWebSocket.close(1000, "");
            }
            catch (IOException exception) {
                try {
                    Timber.d("Failed to close WebSocket " + exception);
                }
                finally {
                    mWebSocket = null;

                }
            }
            mWebSocket = null;
        }
    }

    /**
     * The URL is stored on every call, but an attempt is queued only when none is in progress. A
     * second call made while connecting only changes the URL that a later retry will read in
     * connectToWebSocket.
     */
    public void connect(String url) {
        this.mUrl = url;
        if (!isConnecting) {
            isConnecting = true;
            if (mServiceHandler == null) {
                throw new IllegalStateException("Can't use this instance of SocketManager after disconnect() was called!");
            }
            else {
                mServiceHandler.sendEmptyMessage(CONNECT_TO_WEB_SOCKET);
                return;
            }
        }

        return;
    }



    /**
     * Removes any queued connect, including a delayed retry from onFailure, then queues close and
     * looper shutdown. Nulling the handler stops onFailure from scheduling further retries and
     * makes connect() throw.
     */
    public void disconnect() {
        if (mServiceHandler != null) {
            mServiceHandler.removeMessages(CONNECT_TO_WEB_SOCKET);
            mServiceHandler.sendEmptyMessage(CLOSE_WEB_SOCKET);
            mServiceHandler.sendEmptyMessage(DISCONNECT_LOOPER);
        }
        mServiceHandler = null;
        isConnecting = false;
        isConnected = false;
        return;
    }



    public boolean isConnected() {
        return isConnected;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    @Override
    public void onClose(int code, String reason) {
        // Resets both flags so that the owner's isConnected() turns false before listeners hear of
        // the disconnect.
        isConnected = false;
        isConnecting = false;
        Timber.d("Websocket is closed: " + code + " " + reason);
        if (mListener != null) {
            mListener.onDisconnected();
        }
    }

    @Override
    @CallSuper
    public void onFailure(IOException exception, Response response) {
        // The listener is not told of failures. isConnecting stays true, so connect() queues no
        // extra attempt. For example, after a refused connection the next attempt runs 2000 ms
        // later, and this repeats until onOpen or disconnect().
        mWebSocket = null;
        isConnected = false;
        Timber.e(exception, "Websocket is closed ");
        if (mServiceHandler != null)
            mServiceHandler.sendEmptyMessageDelayed(CONNECT_TO_WEB_SOCKET, RECONNECT_DELAY);
    }

    @Override
    public void onMessage(BufferedSource bufferedSource, WebSocket.PayloadType payloadType)
        throws IOException {
        // Only text frames are read. Other payload types are ignored.
        if (payloadType == WebSocket.PayloadType.TEXT) {
            String message = bufferedSource.readUtf8();
            Timber.d("Websocket message " + message);
            if (mListener != null) {
                mListener.onMessage(message);
            }
            else {
                // With no listener to receive messages, the manager shuts itself down.
                disconnect();
            }
            bufferedSource.close();
        }
    }

    @Override
    @CallSuper
    public void onOpen(WebSocket webSocket, Response response) {
        isConnecting = false;
        isConnected = true;
        mWebSocket = webSocket;
        Timber.d("Websocket is conne");
        // Three cases: with both a listener and a live handler the open is reported; without a
        // listener the manager shuts itself down; without a handler, disconnect() has already run.
        if (mListener != null && mServiceHandler != null) {
            mListener.onConnected();
        }
        else if (mServiceHandler != null) {
            disconnect();
        }
        else {
            // The handler thread is already gone after disconnect(), so the socket is closed here.
            isConnected = false;
            closeWebSocket();
        }
    }

    @Override
    public void onPong(Buffer buffer) {
        Timber.i("onPong: ");
    }

    /**
     * SocketApi passes null here before discarding a manager, which silences the remaining
     * callbacks.
     */
    public void setEventListener(EventListener eventListener) {
        mListener = eventListener;
    }
}
