/*
 * Turns the call-button widget's event stream into calls on a single set of call-control
 * callbacks. initCallbacks subscribes and onDestroy unsubscribes, so initCallbacks must run first,
 * or onDestroy dereferences a null subscription.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class ButtonsCallbackHandler {

    private ICallControlCallbacks mCallbacks;
    private Subscription mSubscription;

    public ButtonsCallbackHandler(ICallControlCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * An error from the stream is only logged, and under Rx rules the subscription then ends, so
     * later clicks are not delivered.
     */
    public void initCallbacks(Observable<CallButtonsWidgetEvents> buttonsClicks) {

        mSubscription = buttonsClicks.subscribe(action -> {
                    Timber.v("Click: %s", "on next received");

                    // Each event maps to exactly one callback, and each on/off pair becomes a
                    // boolean argument: MUTE calls onMute(true) and UNMUTE calls onMute(false).
                    switch (action) {
                        case VIDEO_ON:
                            mCallbacks.onVideo(true);
                            break;

                        case SPEAKER_ON:
                            mCallbacks.onSpeaker(true);
                            break;

                        case SPEAKER_OFF:
                            mCallbacks.onSpeaker(false);
                            break;

                        case VIDEO_OFF:
                            mCallbacks.onVideo(false);
                            break;

                        case MUTE:
                            mCallbacks.onMute(true);
                            break;

                        case UNMUTE:
                            mCallbacks.onMute(false);
                            break;

                        case ADD:
                            mCallbacks.onAddParticipants();
                            break;

                        case END:
                            mCallbacks.onHangUp();
                            break;

                        case SWITCH_VIDEO:

                            // Only callbacks that also implement the video interface can switch
                            // video; for any other callbacks this event is ignored.
                            if (mCallbacks instanceof ICallVideoCallbacks) {
                                ((ICallVideoCallbacks) mCallbacks).onSwitchVideo();
                            }

                            break;
                    }
                },
                e -> Timber.e(e, "Error in callbacks"));
    }

    public void onDestroy() {

        // Unsubscribing before clearing the callbacks stops further events from reaching the
        // nulled field.
        mSubscription.unsubscribe();
        mCallbacks = null;
    }
}
