// Stand-in for the WebRTC library (org.webrtc), a native media engine that no registry here serves
// and that is not rebuilt: a data channel with no transport. It opens at once, reports its state
// changes to its observer, and sends into nothing.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {

    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    private final int mId;
    private State mState = State.OPEN;
    private Observer mObserver;

    public DataChannel(int id) {
        mId = id;
    }

    public int id() {
        return mId;
    }

    public State state() {
        return mState;
    }

    public void registerObserver(Observer observer) {
        mObserver = observer;
    }

    public void unregisterObserver() {
        mObserver = null;
    }

    /** Returns whether the channel took the buffer: only while open. */
    public boolean send(Buffer buffer) {
        return mState == State.OPEN;
    }

    public void close() {
        if (mState != State.CLOSED) {
            mState = State.CLOSED;
            if (mObserver != null) {
                mObserver.onStateChange();
            }
        }
    }

    public void dispose() {
        mObserver = null;
        mState = State.CLOSED;
    }
}
