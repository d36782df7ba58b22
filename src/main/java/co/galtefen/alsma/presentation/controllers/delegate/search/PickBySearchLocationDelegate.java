/*
 * Turns an explicitly submitted search text into coordinates and moves the map pick delegate to
 * them; automatic, debounced searches only cancel a pending lookup.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickBySearchLocationDelegate extends SearchDelegate {

    private Subscription mSubscription;

    @Override
    protected void onStartSearch(String search, boolean auto) {
        // The earlier lookup is cancelled first, so a stale response cannot move the pick after a
        // newer search.
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        // Typed-as-you-go searches stop here, so only an explicit submit reaches the network.
        if (auto) return;

        mSubscription = getPresenter().getDataAdapter()
                .getAlsmSDK()
                .getCoordinatesByAddress(search)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(getPresenter().getErrorHandler().builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicySingle())
                .subscribe(response -> getSingleDelegate(PickMapDelegate.class)
                                .ifPresent(pick -> pick.setPickCoordinates(response.lat, response.lon)),
                                e -> Timber.e(e, "Error loading coordinates"));
        // Kept in the field so the next search can cancel it, and registered with the presenter as
        // well.
        getPresenter().addSubscription(mSubscription);
    }
}
