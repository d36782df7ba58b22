/*
 * Wires a ButtonsCallbackHandler to the router from the base presenter and feeds it the view's
 * button events, so each widget click reaches the call screen.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.private_audio;

import co.galtefen.alsma.webrtc.ui.call_fragments.BasePresenter;
import co.galtefen.alsma.webrtc.ui.call_fragments.ButtonsCallbackHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallControlCallbacks;

/**
 * Routes the button widget events of a one-to-one audio call to the call screen.
 */
class PrivateAudioCallPresenter extends BasePresenter<PrivateAudioCallFragment, ICallControlCallbacks> {

    private final ButtonsCallbackHandler mCallbackHandler;

    /**
     * Wiring happens in the constructor, so clicks are routed from the moment the presenter
     * exists.
     */
    PrivateAudioCallPresenter(PrivateAudioCallFragment view) {
        super(view);
        mCallbackHandler = new ButtonsCallbackHandler(getRouter());
        mCallbackHandler.initCallbacks(getView().buttonsEvents());
    }

    @Override
    public void onDestroy() {
        // The handler is shut down before the base presenter's own teardown runs.
        mCallbackHandler.onDestroy();
        super.onDestroy();
    }
}
