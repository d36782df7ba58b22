/*
 * Holds the map once it is ready and keeps a lookup from each marker id to the item it was drawn
 * for. onMapReady must run first: it takes the GoogleMap from the layout manager, and addMarker
 * then calls into that map without a null check. Tapping a marker's info window turns that id back
 * into the item and hands it to the click delegate if one is registered. Subclasses add markers,
 * clear the map and read the zoom through the protected helpers.
 */
package co.galtefen.alsma.presentation.controllers.delegate.map;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.IMapLayoutManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class MapDelegate extends BaseDelegate implements IMapHandlerDelegate {

    private GoogleMap mGoogleMap;

    /**
     * Keyed by Marker.getId() so the info-window listener can find the item; entries are added
     * only in addMarker and are all dropped together in clearMap.
     */
    private HashMap<String, ICoordinatable> mMap = new HashMap<>();


    @CallSuper
    @Override
    public void onMapReady() {
        mGoogleMap = ((IMapLayoutManager) getPresenter().getLayoutManager()).getGoogleMap();
        MapsInitializer.initialize(getPresenter().getContext());
        // If the id is not in the lookup, item is null and is still passed on to onItemClick.
        mGoogleMap.setOnInfoWindowClickListener(m -> {
            ICoordinatable item = mMap.get(m.getId());
            getPresenter().getSingleDelegate(ClickSetupDelegate.class).executeIfPresent(d -> d.onItemClick(item));
        });
    }

    protected void addMarker(ICoordinatable location) {
        // Null items and items without coordinates are skipped, so they get neither a marker nor a
        // lookup entry.
        if (location != null && location.hasCoordinates()) {
            double lat = location.lat();
            double lng = location.lon();
            Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .title(location.getBrandName())
                    .snippet(location.getAddress()));

            mMap.put(marker.getId(), location);
        }
    }

    /**
     * Both are cleared together so the lookup matches the markers on screen; the lookup is cleared
     * even when no map exists yet.
     */
    protected void clearMap() {
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
        mMap.clear();
    }

    protected float getZoom() {
        // -1 means no map is ready yet, which any minimum-zoom check treats as below every real
        // zoom level.
        return hasMap() ? mGoogleMap.getCameraPosition().zoom : -1f;
    }

    protected boolean hasMap() {
        return mGoogleMap != null;
    }

    @Nullable
    public GoogleMap getGoogleMap() {
        return mGoogleMap;
    }
}
