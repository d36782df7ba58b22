/*
 * Super node mode: starting three seconds after apply and every three seconds after that, picks up
 * to four user ids and publishes them to all peers as a topUsers message. Candidates come first
 * from speaking entries of the shared stats map in StatLevel order, then from the previous round's
 * list, then from the node's sorted connection ids as silent placeholders. A list is published
 * only when exactly four ids were gathered. The timer task and stop synchronize on this instance,
 * and the result is handled on the Android main thread.
 */
package co.galtefen.alsma.webrtc.call.node;

import androidx.core.util.Pair;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelPublisher;
import co.galtefen.alsma.webrtc.call.stats.StatLevel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Represent super node behavior mode.
 */
class SuperNodeBehavior implements INodeBehavior {

    /** Delay and period of publishing the loudest users, in milliseconds */
    private static final long PERSIST_TRANSMITTING_INTERVAL = 3000L;

    /**
     * Null once stopped; a timer tick checks it and does nothing.
     */
    private Node mNode;

    private Timer mTimer;

    private Subscription mUpdate;

    /**
     * After construction this refers to the Node's shared map, so entries written here and by Node
     * are seen by both.
     */
    private Map<String, StatLevel> mLevels = new ConcurrentHashMap<>();

    /**
     * The last list delivered to the subscriber, stored even when shorter than four; it is the
     * second source of candidates.
     */
    private List<Pair<String, StatLevel>> mPreviousTop = new CopyOnWriteArrayList<>();

    private final IDataChannelPublisher mDataPublisher;

    SuperNodeBehavior(IDataChannelPublisher dataPublisher, Map<String, StatLevel> statMap) {
        mDataPublisher = dataPublisher;
        mLevels = statMap;
    }

    @Override
    public void onMessageFromChannel(String remoteId, DataChannelMessage payload) {
        // Only null payloads are dropped here; a message whose type is null is recorded as not
        // speaking.
        if (payload == null) return;

        if (payload.getType() == DataChannelMessage.Type.topUsers) return;

        StatLevel statLevel = new StatLevel(
                payload.getType() == DataChannelMessage.Type.speaking,
                AlsmSDK.getCurrentTimeWithServerDiff()
        );
        mLevels.put(remoteId, statLevel);
    }

    @Override
    public void apply(Node node) {
        mNode = node;
        mTimer = new Timer();
        // First run after 3000 ms, then every 3000 ms on the Timer's own thread.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                synchronized (SuperNodeBehavior.this) {
                    if (mNode == null) return;
                    // An unfinished earlier pipeline is unsubscribed so only the newest selection
                    // can be delivered.
                    if (mUpdate != null) {
                        mUpdate.unsubscribe();
                    }
                    mUpdate = publishLoudest();
                }
            }
        }, PERSIST_TRANSMITTING_INTERVAL, PERSIST_TRANSMITTING_INTERVAL);
    }

    @Override
    public synchronized void stop() {
        mNode = null;
        mTimer.cancel();
        mTimer.purge();
        if (mUpdate != null && !mUpdate.isUnsubscribed()) {
            mUpdate.unsubscribe();
            mUpdate = null;
        }
    }

    /** Prepare list of four loudest ones */
    private Observable<ArrayList<Pair<String, StatLevel>>> updateLoudestFour() {
        // Read on the timer thread when the pipeline is built, before the computation-scheduler
        // steps run.
        List<String> idsSorted = mNode.getIdsSorted();
        // just captures the map itself, so the filtering and sorting see the map's contents at the
        // time the computation thread runs them.
        return Observable.just(mLevels)
                .map(levels -> Stream.of(levels)
                        .filter(c -> c.getValue().isSpeaking())
                        .sortBy(Map.Entry::getValue)
                        .map(c -> new Pair<>(c.getKey(), c.getValue()))
                        .limit(4)
                        .<ArrayList<Pair<String, StatLevel>>>collect(ArrayList::new, ArrayList::add))
                .map(list -> {
                    // Example: only A and B speak and the previous top was [B, C, D, E]; B is
                    // skipped as already listed, and C and D are added, giving four.
                    if (list.size() < 4) {
                        int count = 4 - list.size();
                        if (count > 0) {
                            // Earlier top entries not yet listed are added, up to count.
                            Stream.of(mPreviousTop)
                                    .filterNot(previous -> Stream.of(list)
                                            .filter(value -> value.first.equals(previous.first))
                                            .findFirst().isPresent())
                                    .limit(count)
                                    .forEach(value -> {
                                        list.add(value);
                                    });
                        }
                    }
                    return list;
                })
                .map(list -> {
                    // Example: only A speaks, there is no previous top, and the sorted ids are [A,
                    // X, Y, Z]; X, Y and Z are added with a StatLevel(false, -1L) placeholder.
                    if (list.size() < 4) {
                        int count = 4 - list.size();
                        if (count > 0) {
                            Stream.of(idsSorted)
                                    .filterNot(disconnected -> Stream.of(list)
                                            .filter(value -> value.first.equals(disconnected))
                                            .findFirst().isPresent())
                                    .limit(count)
                                    .forEach(disconnected -> {
                                        Pair<String, StatLevel> statLevelPair =
                                                new Pair(disconnected, new StatLevel(false, -1L));
                                        list.add(statLevelPair);
                                    });
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    /**
     * Keeps only the ids, in rank order, as the topUsers data.
     */
    private void publishLoudest(List<Pair<String, StatLevel>> list) {
        List<String> idsList = Stream.of(list)
                .map(c -> c.first)
                .collect(ArrayList::new, ArrayList::add);
        DataChannelMessage payload = new DataChannelMessage(DataChannelMessage.Type.topUsers, idsList);
        mDataPublisher.publish(payload);
    }

    private Subscription publishLoudest() {
        return updateLoudestFour()
                .subscribe(list -> {
                    mPreviousTop.clear();
                    mPreviousTop.addAll(list);
                    // A shorter list is still remembered in mPreviousTop but is not published.
                    if (list.size() == 4) {
                        publishLoudest(list);
                    }
                }, Timber::e)
                ;
    }
}
