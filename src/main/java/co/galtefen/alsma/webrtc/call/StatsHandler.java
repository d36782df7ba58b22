/*
 * Reads WebRTC stats reports in the background. For each peer id in the map it keeps the reports
 * of type ssrc, reads their audioOutputLevel values into Stats objects and collects them into one
 * list on the main thread. Each parseStats call adds its subscription to mSubs, and clear cancels
 * them all and drops the listener.
 */
package co.galtefen.alsma.webrtc.call;

import java.util.ArrayList;
import java.util.Map;

import org.webrtc.StatsReport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@Deprecated
class StatsHandler {
    public static final String AUDIO_OUTPUT_LEVEL = "audioOutputLevel";
    public static final String AUDIO_INPUT_LEVEL = "audioInputLevel";
    public static final String TYPE = "ssrc";

    private CompositeSubscription mSubs = new CompositeSubscription();

    private ITopUsersReportListener mListener;

    /**
     * Synchronized on the instance, so concurrent calls add their subscriptions one at a time.
     */
    synchronized void parseStats(Map<String, StatsReport[]> statsMap) {
        mSubs.add(createStats(statsMap));
    }

    public void setStatReportsListener(ITopUsersReportListener listener) {
        mListener = listener;
    }

    private Subscription createStats(Map<String, StatsReport[]> statMap) {
        Timber.d("stats size: %d", statMap.size());

        return Observable.from(statMap.entrySet())
                .subscribeOn(Schedulers.computation())
                .flatMap(stringEntry -> getStatsFromMap(stringEntry.getKey(), stringEntry.getValue()))
                .doOnNext(stats -> Timber.d("Done parsing set for %s with audio level: %d", stats.getRemoteId(), stats.getAudioLevel()))
                .collect(ArrayList::new, ArrayList::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stats -> {
                    // collected stats are not reported to the listener
                }, Timber::e);
    }

    /**
     * For example, an ssrc report holding audioOutputLevel "1234" yields Stats(remoteId, 1234). A
     * value that is not an integer makes parseInt throw, which ends that parse in the Timber error
     * handler.
     */
    private Observable<Stats> getStatsFromMap(String remoteId, StatsReport[] values) {
        return Observable.from(values)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(statsReport -> TYPE.equals(statsReport.type))
                .flatMap(statsReport -> Observable.from(statsReport.values))
                .filter(value -> AUDIO_OUTPUT_LEVEL.equals(value.name))
                .map(value -> new Stats(remoteId, Integer.parseInt(value.value)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cancels every parse still running and drops the listener.
     */
    void clear() {
        mSubs.clear();
        mListener = null;
    }
}
