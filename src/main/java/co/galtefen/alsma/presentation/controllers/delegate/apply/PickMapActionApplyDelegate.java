/*
 * Completes a pick-on-map flow. It takes the address picked by PickMapDelegate and resolves it
 * through the API by address name, using the screen's language id. It passes the result to the
 * SingleSubscriber given at construction and then navigates back. Without a picked address, the
 * subscriber receives an error and the view still goes back. Nothing happens if no PickMapDelegate
 * is present. getApplyAction is not used for applying; it only returns an error.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickMapActionApplyDelegate extends BaseDelegate implements IApplyDelegate {

    private SingleSubscriber<IItemIdentificable> mSubscriber;

    public PickMapActionApplyDelegate(SingleSubscriber<IItemIdentificable> subscriber) {
        mSubscriber = subscriber;
    }

    @Override
    public void onStartApply() {
        // ifPresent makes the whole flow a no-op when no PickMapDelegate is registered.
        getSingleDelegate(PickMapDelegate.class)
                .ifPresent(pickDelegate -> {

                    AddressByCoordinatesResponse address = pickDelegate.getPickedItem();
                    if (address == null) {
                        mSubscriber.onError(new Exception());
                        // Navigating back after reporting the error closes the pick screen even
                        // though nothing was picked.
                        getPresenter().performBackClick();
                    } else {
                        // close pick view and notify departure fragment
                        addSubscription(AlsmSDK.getInstance()
                                .getApi()
                                .getAddressByAddressName(address, getPresenter().getParameters().getLanguageId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(() -> getPresenter().showProgress())
                                .doOnUnsubscribe(() -> getPresenter().cancelProgress())
                                .compose(getPresenter().getErrorHandler()
                                        .builder()
                                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK, 1)
                                        .createPolicySingle())
                                .subscribe(checkAndGetAddressResponse -> {
                                    // The subscriber receives the resolved address before
                                    // navigation, so it has the result while this screen is still
                                    // active.
                                    mSubscriber.onSuccess(checkAndGetAddressResponse);
                                    getPresenter().performBackClick();
                                }, throwable -> {
                                    Timber.e(throwable, "Error get and check address");
                                }));
                    }

                });
    }

    @Override
    public Single<Boolean> getApplyAction() {
        // Returns an error Single instead of throwing, so a caller that subscribes gets an error
        // notification.
        return Single.error(new IllegalStateException("Pick view don't have apply single"));
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty unconditionally; whether something was picked is checked in
        // onStartApply instead.
        return false;
    }
}
