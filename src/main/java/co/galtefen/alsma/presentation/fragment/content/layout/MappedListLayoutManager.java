/*
 * Layers a second child, the map from MapHolder, into the content area next to the list, and shows
 * one of the two according to mShowMap. setMapConfiguration and setListConfiguration flip the flag
 * and call applyMode. applyMode does nothing until initView has inflated the map, and initView
 * then applies whichever mode was chosen earlier. Lifecycle calls reach MapHolder as in
 * MapLayoutManager.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.content.layout.delegate.ListLayoutDelegate;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;

import com.google.android.gms.maps.GoogleMap;

/**
 * A list screen whose content can switch between the list and a map of its items: a map
 * configuration shows the map, a list configuration shows the list again.
 */
public class MappedListLayoutManager extends ImagesListLayoutManager implements IMapLayoutManager {

    private final MapLayoutManager.MapHolder mMapHolder = new MapLayoutManager.MapHolder();
    /**
     * False by default, so the list shows first.
     */
    private boolean mShowMap;

    public MappedListLayoutManager(ListLayoutDelegate.Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        // Added after the list, which super.initView already placed in the content area.
        mMapHolder.inflate(context, getContentViewGroup(), this);
        applyMode();
    }

    @Override
    public void setMapConfiguration(MapLayoutManager.MapConfiguration configuration) {
        mShowMap = true;
        // The map becomes visible before the request, so a cached map that calls the listener at
        // once is already on screen.
        applyMode();
        mMapHolder.setConfiguration(configuration);
    }

    @Override
    public void setListConfiguration(ListConfiguration listConfiguration) {
        mShowMap = false;
        applyMode();
        // The mode is switched first; then the delegate gets the configuration.
        super.setListConfiguration(listConfiguration);
    }

    @Override
    public GoogleMap getGoogleMap() {
        return mMapHolder.getGoogleMap();
    }

    private void applyMode() {
        View map = mMapHolder.getView();
        // Before initView there is no map view, so the mode is applied by initView instead.
        if (map == null) {
            return;
        }
        map.setVisibility(mShowMap ? View.VISIBLE : View.GONE);
        // Null while the delegate has not built its view; then only the map's visibility changes.
        View list = getListView();
        if (list != null) {
            // The list sits in its own root inside the content area; hide that whole row.
            View listRoot = list.getParent() instanceof View && list.getParent() != getContentViewGroup() ? (View) list.getParent() : list;
            listRoot.setVisibility(mShowMap ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onAttached(@Nullable Bundle savedInstance) {
        super.onAttached(savedInstance);
        mMapHolder.onCreate(savedInstance);
    }

    @Override
    public void onResumed() {
        super.onResumed();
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

    public static class Builder extends ListLayoutManager.Builder {
        protected Builder() {
        }

        @Override
        public MappedListLayoutManager build() {
            // Chained setters return ListLayoutManager.Builder, but build dispatches here, so the
            // chain still yields a MappedListLayoutManager, typed as ListLayoutManager unless
            // cast.
            return new MappedListLayoutManager(this);
        }
    }
}
