package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.presentation.fragment.base.BaseFragment;

import timber.log.Timber;

/**
 * Base of the call layouts shown inside the call screen. The call screen is the router (of type
 * T), and it hands each layout the connection changes and the minimize/maximize events.
 */
public abstract class BaseCallFragment<T> extends BaseFragment<T>
        implements IConnectionChangesReceiver, IMinimizeListener {

    @Override
    public void onLosingConnection(String userId) {
        Timber.d("losing connection with %s", userId);
    }

    @Override
    public void onMinimized() {
    }

    @Override
    public void onMaximized() {
    }
}
