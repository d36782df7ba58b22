/*
 * Connects the private video fragment's call buttons to the router and to the self-view. It hands
 * the button event stream to a ButtonsCallbackHandler built with the router. It also shows or
 * hides the fragment's own renderer on VIDEO_ON and VIDEO_OFF and ignores other events. onDestroy
 * tears down the handler and the subscription before the base class.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.private_video;

import android.view.View;

import co.galtefen.alsma.webrtc.ui.call_fragments.BasePresenter;
import co.galtefen.alsma.webrtc.ui.call_fragments.ButtonsCallbackHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;

import rx.Subscription;

import timber.log.Timber;

class PrivateVideoCallPresenter extends BasePresenter<PrivateVideoCallFragment, ICallVideoCallbacks> {

    private final ButtonsCallbackHandler mCallbackHandler;
    private Subscription mButtonsSubscription;

    public PrivateVideoCallPresenter(PrivateVideoCallFragment view) {
        super(view);
        mCallbackHandler = new ButtonsCallbackHandler(getRouter());
        mCallbackHandler.initCallbacks(getView().buttonEvents());
        mButtonsSubscription = getView().buttonEvents().subscribe(buttonState -> {
            if (buttonState.equals(CallButtonsWidgetEvents.VIDEO_OFF)) {
                getView().provideMyRenderer()
                        .setVisibility(View.GONE);
            } else if (buttonState.equals(CallButtonsWidgetEvents.VIDEO_ON)) {
                getView().provideMyRenderer()
                        .setVisibility(View.VISIBLE);
            }
        }, Timber::e);
    }


    @Override
    public void onDestroy() {
        mCallbackHandler.onDestroy();
        // Unsubscribing stops the stream from touching the fragment's views once it is destroyed.
        mButtonsSubscription.unsubscribe();
        super.onDestroy();
    }
}
