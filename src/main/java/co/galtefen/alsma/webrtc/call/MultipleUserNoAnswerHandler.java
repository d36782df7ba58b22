/*
 * Runs a 60-second timer for each user in a group call and reports the user as disconnected if
 * they are still not connected when it fires. userAdded and usersUpdated start timers. An
 * established connection cancels a user's timer, and a disconnect cancels it and forgets the user.
 * When a timer fires, the code checks the call handler's connected peer ids and calls
 * onPeerDisconnected only for users still absent. destroy drops the callbacks and all pending
 * timers.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.models.AlsmUser;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

class MultipleUserNoAnswerHandler {

    /**
     * In seconds, as passed to Observable.timer.
     */
    private static final long DELAY_BEFORE_DISCONNECT = 60;

    /**
     * Holds every timer so destroy can cancel them together; unsubscribing one timer does not
     * remove it from here.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private IRtcEventCallbacks mCallbacks;
    private Map<String, Connection> mConnectionsMap;
    private RtcCallHandler mRtcCallHandler;

    public MultipleUserNoAnswerHandler(IRtcEventCallbacks callbacks, RtcCallHandler callHandler) {
        mCallbacks = callbacks;
        mConnectionsMap = new HashMap<>();
        mRtcCallHandler = callHandler;
    }

    public void userAdded(String user) {
        Timber.e("user added: %s", user);
        Connection connection = mConnectionsMap.get(user);
        // A tracked user keeps a running timer rather than restarting it. A new timer starts only
        // when none exists or the old one ended, for example after userConnectionEstablished
        // cancelled it.
        if (connection != null) {
            connection.isConnected = false;
            if (connection.subscription == null || connection.subscription.isUnsubscribed()) {
                Subscription subscription = createDelayForUser(user);
                mSubscriptions.add(subscription);
                connection.subscription = subscription;
            }
        } else {
            connection = new Connection();
            connection.subscription = createDelayForUser(user);
            mSubscriptions.add(connection.subscription);
            mConnectionsMap.put(user, connection);
        }
    }

    public void onUserDisconnected(String user) {
        Timber.e("user disconnected: %s", user);
        Connection connection = mConnectionsMap.get(user);
        if (connection != null) {
            connection.isConnected = false;
            if (connection.subscription != null && !connection.subscription.isUnsubscribed()) {
                connection.subscription.unsubscribe();
            }
            // Dropping the entry means a later userAdded or usersUpdated for this user starts a
            // fresh timer.
            mConnectionsMap.remove(user);
        }

    }

    public void usersUpdated(List<AlsmUser> users) {
        Timber.e("all users updated");
        // Only ids without an entry are added, so tracked users keep their state, and users
        // missing from the list are not removed.
        Stream.of(users)
                .map(AlsmUser::getId)
                .filter(id -> mConnectionsMap.get(id) == null)
                .forEach(this::userAdded);

    }

    public void userConnectionEstablished(String stream_id) {
        Timber.e("user connection established: %s", stream_id);
        Connection connection = mConnectionsMap.get(stream_id);
        // Ids that were never added are ignored and create no entry.
        if (connection == null) {
            return;
        }
        connection.isConnected = true;
        if (connection.subscription != null && !connection.subscription.isUnsubscribed()) {
            connection.subscription.unsubscribe();
        }
    }

    /**
     * Per-user state: the pending timer and whether a connection was established.
     */
    class Connection {
        private Subscription subscription;
        private boolean isConnected = false;
    }

    void destroy() {
        mCallbacks = null;
        mConnectionsMap.clear();
        // clear unsubscribes every timer, so none fires into the nulled callbacks.
        mSubscriptions.clear();
    }

    private Subscription createDelayForUser(String stream_id) {
        // The timer runs on RxJava's computation scheduler, and the check moves to the main
        // thread; errors are only logged.
        return Observable.timer(DELAY_BEFORE_DISCONNECT, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tick -> {
                            // The live peer list is rechecked when the timer fires, so a user who
                            // connected without userConnectionEstablished being called is not
                            // reported.
                            if (!mRtcCallHandler.getConnectedPeersIds().contains(stream_id)) {
                                mCallbacks.onPeerDisconnected(stream_id);
                            }
                        },
                        Timber::e
                );
    }


}
