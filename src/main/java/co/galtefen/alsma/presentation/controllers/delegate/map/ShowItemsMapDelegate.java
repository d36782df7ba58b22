/*
 * Mirrors a list screen's items onto the map as markers and moves the camera to frame them. When
 * the map becomes ready it pulls whatever the adapter already holds, and later page loads add
 * their items through onSuccessDataLoad. Only elements implementing ICoordinatable are drawn, and
 * the rest of the list is dropped before markers are made. The camera target comes from
 * getCenterUpdate, which zooms in on a single item or fits the bounds of several.
 */
package co.galtefen.alsma.presentation.controllers.delegate.map;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Stream;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class ShowItemsMapDelegate extends MapDelegate implements IListDataDependableDelegate {


    @Override
    public void onMapReady() {
        super.onMapReady();
        // The presenter must be a ListPresenter; the cast throws otherwise.
        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();
        List<?> currentItems = null;
        // The two adapter types store items differently: one wraps them in a container object, the
        // other returns the list itself. Any other adapter leaves currentItems null, so nothing is
        // drawn.
        if (adapter instanceof BaseEndlessAdapter) {
            BaseEndlessAdapter endlessAdapter = (BaseEndlessAdapter) adapter;
            currentItems = endlessAdapter.getItems() != null ? endlessAdapter.getItems().getItems() : null;
        } else if (adapter instanceof ListEndlessAdapter) {
            ListEndlessAdapter endlessAdapter = (ListEndlessAdapter) adapter;
            currentItems = endlessAdapter.getItems() != null ? endlessAdapter.getItems() : null;
        }

        if (currentItems != null) {
            showItems(filterCoorditatables(currentItems));
        }
    }

    /**
     * Markers are added before the camera moves, and the camera update is computed from all
     * filtered items, including any that addMarker skipped for lacking coordinates.
     */
    private void showItems(List<ICoordinatable> items) {
        for (ICoordinatable coordinatable : items) {
            addMarker(coordinatable);
        }

        //Move to center
        CameraUpdate camera = getCenterUpdate(items);
        if (camera != null) {
            getGoogleMap().moveCamera(camera);
        }
    }

    @Nullable
    public CameraUpdate getCenterUpdate(List<? extends ICoordinatable> items) {
        // Empty or null input gives null, so the caller leaves the camera where it is.
        if (items == null || items.size() == 0) {
            return null;
        } else if (items.size() == 1) {
            return CameraUpdateFactory.newLatLngZoom(new LatLng(items.get(0).lat(), items.get(0).lon()), 14f);
        }

        int locationCount = 0;
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (ICoordinatable loc : items) {
            // Points with a zero latitude or a zero longitude are left out of the bounds; for
            // example, items at (0, 0) and (51.5, -0.1) frame only the second one.
            if (loc.lat() != 0 && loc.lon() != 0) {
                locationCount++;
                LatLng position = new LatLng(loc.lat(), loc.lon());
                builder.include(position).build();
            }
        }

        // If every point was left out, the result is null; the 10 is the padding in pixels around
        // the bounds.
        if (locationCount > 0) {
            return CameraUpdateFactory.newLatLngBounds(builder.build(), 10);
        } else {
            return null;
        }
    }

    private List<ICoordinatable> filterCoorditatables(List<?> items) {
        return Stream.of(items)
                .filter(i -> i instanceof ICoordinatable)
                .map(i -> (ICoordinatable) i)
                .collect(ArrayList::new, List::add);
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int type) {
        // Loads that arrive before the map is ready are ignored here; onMapReady picks those items
        // up from the adapter instead.
        if (hasMap()) {
            // Type 0 is a refresh: the map is wiped before the new page is drawn, while other load
            // types add markers on top of those already shown.
            if (type == 0) {
                getGoogleMap().clear();
            }
            if (response.getItems() != null) {
                showItems(filterCoorditatables(response.getItems()));
            }
        }
    }

    @Override
    public void onErrorDataLoad(Throwable e, @IDataAdapterEventsListener.LoadType int type) {

    }
}
