/*
 * Wraps a MapView and its GoogleMap so callers can add markers and frame the camera whether or not
 * the map has finished loading. Points added before the async map callback arrives are queued and
 * then drawn and framed once updateMap's callback sets googleMap. onCreateView must run first to
 * attach the view. The lifecycle methods forward to the view, and onDestroy drops both view and
 * map, so later calls do nothing until a new view is attached. Subclasses decide what a long press
 * does.
 */
package co.galtefen.alsma.presentation.fragment.map;

import android.content.Context;
import android.os.Bundle;

import co.galtefen.alsma.data.model.BrandItem;
import co.galtefen.alsma.data.model.ICoordinatable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapHelper implements GoogleMap.OnMapLongClickListener {

    /**
     * Points queued while googleMap is still null; the map-ready callback draws them and then
     * empties the list.
     */
    private List<ICoordinatable> mItemToBeAdded = new ArrayList<>();
    /**
     * Points drawn on a ready map, kept for the no-argument updateCamera; cleared only after that
     * call moves the camera.
     */
    private List<ICoordinatable> mItemsForCameraUpdate = new ArrayList<>();
    private boolean mIsNeedAddMarkersOnReady = false;
    /**
     * Limits the no-argument updateCamera to one camera move per pause cycle; onPause resets it.
     */
    private boolean cameraUpdated;

    protected GoogleMap googleMap;
    protected MapView mMapView;

    protected boolean mLongClickEnabled;

    public void onCreateView(MapView mapView, Bundle savedInstanceState) {
        mMapView = mapView;
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            updateMap(mapView.getContext());
        }
    }


    /**
     * Resumes the view and requests the map. The callback registers this object as the long-click
     * listener, hides the my-location button, and replays any queued points with a camera move.
     */
    public void updateMap(Context context) {
        if (mMapView != null) {
            onResume();
            mMapView.getMapAsync(googleMap -> {
                this.googleMap = googleMap;
                this.googleMap.setOnMapLongClickListener(this);

                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                MapsInitializer.initialize(context);

                if (mIsNeedAddMarkersOnReady) {
                    // googleMap is set by now, so each item is drawn on the map and not added back
                    // to the queue being iterated.
                    addMarkers(mItemToBeAdded);
                    updateCamera(mItemToBeAdded);
                    mItemToBeAdded.clear();
                }
            });
        }
    }

    /**
     * Null points and points without coordinates are dropped. On a ready map, the point gets a
     * marker titled with the brand name and address and is remembered for framing. Otherwise it is
     * queued.
     */
    public void addMarker(ICoordinatable coordinatable) {
        if(coordinatable != null && coordinatable.hasCoordinates()) {
            double lat = coordinatable.lat();
            double lon = coordinatable.lon();

            if(googleMap != null) {
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lon))
                        .title(coordinatable.getBrandName())
                        .snippet(coordinatable.getAddress()));
                mItemsForCameraUpdate.add(coordinatable);
            } else {
                mIsNeedAddMarkersOnReady = true;
                mItemToBeAdded.add(coordinatable);
            }
        }
    }

    /**
     * On a ready map, wipes every existing marker first, so this bare marker is the only one
     * shown. Before the map is ready, the location is queued as a BrandItem without clearing the
     * queue.
     */
    public void addMarker(LatLng loc) {
        if (googleMap != null) {
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(loc));
        } else {
            mIsNeedAddMarkersOnReady = true;
            mItemToBeAdded.add(new BrandItem(loc.latitude, loc.longitude));
        }
    }

    /**
     * Replaces all markers, then frames the whole list. If the map is not ready, the items are
     * queued and the camera call does nothing.
     */
    public void addMarkers(List<? extends ICoordinatable> coordinatable) {
        if (coordinatable != null) {
            if (googleMap != null)
                googleMap.clear();

            for (ICoordinatable item : coordinatable) {
                addMarker(item);
            }

            updateCamera(coordinatable);
        }
    }

    public void clear() {
        if(googleMap != null) {
            googleMap.clear();
        }
    }

    public void updateCamera(List<? extends ICoordinatable> coordinatable) {
        if (googleMap != null && !coordinatable.isEmpty()) {
            CameraUpdate update = getCenterUpdate(coordinatable);
            if (update != null)
                googleMap.moveCamera(update);
        }
    }

    /**
     * Runs later on the view's message queue, then frames the points drawn since the last move. If
     * the map is missing or nothing was drawn, the flag stays false, so a later call can retry.
     */
    public void updateCamera() {
        if(!cameraUpdated && mMapView != null) {
            mMapView.post(() -> {
                if (googleMap != null && !mItemsForCameraUpdate.isEmpty()) {
                    CameraUpdate update = getCenterUpdate(mItemsForCameraUpdate);
                    if (update != null)
                        googleMap.moveCamera(update);
                    mItemsForCameraUpdate.clear();
                    cameraUpdated = true;
                }
            });
        }
    }

    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
            // Lets the next updateCamera() call frame the map again after it returns.
            cameraUpdated = false;
        }
    }

    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            // From here on, addMarker only queues and the camera calls do nothing until
            // onCreateView attaches a view again.
            mMapView = null;
            googleMap = null;
            mIsNeedAddMarkersOnReady = false;
        }
    }

    /**
     * Returns null for a null or empty list. A single point centres at zoom 14. Otherwise the
     * camera fits all points with 10 px padding. Points whose lat or lon is exactly 0 are left out
     * of the bounds, and null is returned if no point is left.
     */
    public CameraUpdate getCenterUpdate(List<? extends ICoordinatable> markers) {
        if (markers == null || markers.size() == 0) return null;
        if (markers.size() == 1) {
            // The single-point case skips the zero filter below, so a point at (0, 5) is still
            // centred.
            return CameraUpdateFactory.newLatLngZoom(
                    new LatLng(markers.get(0).lat(),
                            markers.get(0).lon()), 14);
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean included = false;

        for (ICoordinatable cord : markers) {
            // For points (0, 5) and (40, 20), the first is skipped and the bounds cover only (40,
            // 20).
            if (cord.lat() != 0 && cord.lon() != 0) {
                builder.include(new LatLng(cord.lat(),
                        cord.lon()))
                        .build();
                included = true;
            }
        }

        if (!included) return null;

        // The 10 is padding in pixels between the bounds and the map edges.
        return CameraUpdateFactory.newLatLngBounds(
                builder.build(),
                10);
    }

    /**
     * Subclasses can check mLongClickEnabled, which is set through setLongClickEnabled.
     */
    @Override
    public abstract void onMapLongClick(LatLng latLng);

    public void setLongClickEnabled(boolean mLongClickEnabled) {
        this.mLongClickEnabled = mLongClickEnabled;
    }
}
