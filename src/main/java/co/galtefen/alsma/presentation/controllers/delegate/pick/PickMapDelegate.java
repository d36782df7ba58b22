/*
 * Lets the user pick one spot on the map and looks up its address. A map tap, or the preselected
 * item once the map is ready, goes to setPickCoordinates, which replaces the marker, moves the
 * camera and starts an address lookup. Only the latest lookup stays live, because each new pick
 * unsubscribes the previous one. A successful result is stored for getPickedItem and reported as
 * one pick to a pick-dependent delegate, and the tap listener is removed when the view detaches.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.presentation.controllers.delegate.IPickDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.MapDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickMapDelegate extends MapDelegate {

    /**
     * The lowest zoom used after a pick; a closer current zoom is kept.
     */
    private static final float MAX_SELECTED_ZOOM = 15;

    /**
     * Null until the first lookup succeeds; a later pick keeps the old value until its own result
     * arrives.
     */
    private AddressByCoordinatesResponse mAddressByCoordinatesResponse;

    private Subscription mPickSubscription;

    private GoogleMap.OnMapClickListener mOnMapClickListener = latLng ->
            setPickCoordinates(latLng.latitude, latLng.longitude);

    private final ICoordinatable mPreselected;

    public PickMapDelegate(ICoordinatable preselectedItem) {
        mPreselected = preselectedItem;
    }

    @Override
    public void onMapReady() {
        super.onMapReady();
        GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            googleMap.setOnMapClickListener(mOnMapClickListener);
        }

        if (mPreselected != null) {
            setPickCoordinates(mPreselected.lat(), mPreselected.lon());
        }
    }

    public AddressByCoordinatesResponse getPickedItem() {
        return mAddressByCoordinatesResponse;
    }

    public void setPickCoordinates(double lat, double lng) {
        // The map and the marker lookup are cleared so only the newest pick is shown.
        clearMap();
        addMarker(new ICoordinatable.Stub(lat, lng));
        adjustMap(lat, lng);
        // Cancelling the earlier lookup stops a slow reply for an old spot from overwriting the
        // newer pick, and its doOnUnsubscribe also hides the progress indicator.
        if (mPickSubscription != null) {
            mPickSubscription.unsubscribe();
        }
        mPickSubscription = getPresenter()
                .getDataAdapter()
                .getAlsmSDK()
                .getAddressByCoordinates(lat, lng, getPresenter().getParameters().getLanguageId())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(getPresenter()
                        .getErrorHandler()
                        .builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .subscribe(r -> {
                    mAddressByCoordinatesResponse = r;
                    // Always reports exactly one pick, since only one spot can be chosen.
                    getSingleDelegate(IPickDependableDelegate.class).ifPresent(p -> p.onPickedAmountChanged(1));
                }, e -> Timber.e(e, "Error loading address"));
        getPresenter().addSubscription(mPickSubscription);
    }

    private void adjustMap(double lat, double lng) {
        // For example, a current zoom of 12 becomes 15 while 17 is kept, so a pick never zooms the
        // map out.
        float zoom = getZoom();
        if (zoom < MAX_SELECTED_ZOOM) {
            zoom = MAX_SELECTED_ZOOM;
        }
        CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom);
        getGoogleMap().animateCamera(camera);
    }

    @Override
    public void onViewDetached() {
        // Removing the listener stops taps from starting lookups while the view is detached.
        super.onViewDetached();
        GoogleMap googleMap = getGoogleMap();
        if(googleMap != null) {
            googleMap.setOnMapClickListener(null);
        }
    }
}
