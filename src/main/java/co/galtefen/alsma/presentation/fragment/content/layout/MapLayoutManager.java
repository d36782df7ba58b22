/*
 * Adds a Google MapView below the superclass's toolbar and search rows, filling the content area,
 * and forwards the screen lifecycle to it through MapHolder. MapHolder asks for the GoogleMap once
 * the MapView is created in onAttached and a MapConfiguration is set, in either order. It then
 * calls the configuration's listener. MappedListLayoutManager reuses MapHolder with the same
 * sequence of calls.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.databinding.LayoutMapLayoutManagerBinding;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/**
 * Shows a Google map in the content area, under the toolbar and the search bar (when a search
 * configuration is set).
 */
public class MapLayoutManager extends SearchViewLayoutManager implements IMapLayoutManager {

    public interface IMapReadyListener {
        void onMapReady();
    }

    public static class MapConfiguration {
        /**
         * May be null; notifyReady then does nothing.
         */
        private final IMapReadyListener mMapReadyListener;

        public MapConfiguration(IMapReadyListener mapReadyListener) {
            mMapReadyListener = mapReadyListener;
        }

        public IMapReadyListener getMapReadyListener() {
            return mMapReadyListener;
        }
    }

    private final MapHolder mMapHolder = new MapHolder();

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        // Runs after super.initView so that the content group exists.
        mMapHolder.inflate(context, getContentViewGroup(), this);
    }

    @Override
    public void setMapConfiguration(MapConfiguration configuration) {
        mMapHolder.setConfiguration(configuration);
    }

    @Override
    public GoogleMap getGoogleMap() {
        return mMapHolder.getGoogleMap();
    }

    @Override
    public void onAttached(@Nullable Bundle savedInstance) {
        super.onAttached(savedInstance);
        // The MapView is created here, not in initView, so no map is requested before onAttached.
        mMapHolder.onCreate(savedInstance);
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Resumes after the superclass, while onPaused pauses before it, so the map's active span
        // sits inside the superclass's.
        mMapHolder.onResume();
    }

    @Override
    public void onPaused() {
        mMapHolder.onPause();
        super.onPaused();
    }

    @Override
    public void onDetach() {
        // The map is destroyed before the superclass detaches.
        mMapHolder.onDestroy();
        super.onDetach();
    }

    /**
     * The map view of layout_map_layout_manager with the MapView lifecycle and the ready
     * callback. The map is requested once the view is created and a configuration is set.
     */
    static class MapHolder {
        private LayoutMapLayoutManagerBinding mBinding;
        private MapConfiguration mConfiguration;
        private GoogleMap mGoogleMap;
        /**
         * Guards every lifecycle call: resume and pause do nothing before onCreate or after
         * onDestroy.
         */
        private boolean mCreated;
        /**
         * Stops a second getMapAsync while the first is still pending.
         */
        private boolean mRequested;

        void inflate(Context context, ViewGroup parent, ContainerLayoutManager owner) {
            mBinding = LayoutMapLayoutManagerBinding.inflate(LayoutInflater.from(context), parent, false);
            // The content group is a FrameLayout, so the map gets FrameLayout match-parent params
            // and fills it.
            owner.prepareLayoutParamsForParent(parent, mBinding.getRoot());
            parent.addView(mBinding.getRoot());
        }

        View getView() {
            return mBinding == null ? null : mBinding.getRoot();
        }

        MapView getMapView() {
            return mBinding == null ? null : mBinding.map;
        }

        void setConfiguration(MapConfiguration configuration) {
            mConfiguration = configuration;
            requestMap();
        }

        GoogleMap getGoogleMap() {
            return mGoogleMap;
        }

        void onCreate(@Nullable Bundle savedInstance) {
            // Needs inflate to have run first. A second onCreate is ignored until onDestroy clears
            // mCreated.
            if (mBinding != null && !mCreated) {
                mBinding.map.onCreate(savedInstance);
                mCreated = true;
                // Covers a configuration that was set before the view was created.
                requestMap();
            }
        }

        void onResume() {
            if (mCreated) {
                mBinding.map.onResume();
            }
        }

        void onPause() {
            if (mCreated) {
                mBinding.map.onPause();
            }
        }

        void onDestroy() {
            if (mCreated) {
                mBinding.map.onDestroy();
                mCreated = false;
                // Cleared so that a later onCreate can request a fresh map.
                mRequested = false;
                mGoogleMap = null;
            }
        }

        private void requestMap() {
            // Waits until both steps have happened; whichever comes second makes the request.
            if (!mCreated || mConfiguration == null) {
                return;
            }
            if (mGoogleMap != null) {
                // With a map already in hand, a new configuration's listener is called at once,
                // without a new request.
                notifyReady();
                return;
            }
            if (!mRequested) {
                mRequested = true;
                mBinding.map.getMapAsync(googleMap -> {
                    // Arrives later; notifyReady reads whatever configuration is current at that
                    // time.
                    mGoogleMap = googleMap;
                    notifyReady();
                });
            }
        }

        private void notifyReady() {
            if (mConfiguration != null && mConfiguration.getMapReadyListener() != null) {
                mConfiguration.getMapReadyListener().onMapReady();
            }
        }
    }
}
