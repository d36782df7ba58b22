package co.galtefen.alsma.presentation.fragment.content.layout;

import com.google.android.gms.maps.GoogleMap;

/**
 * A layout manager that can show a Google map.
 */
public interface IMapLayoutManager {

    /**
     * Shows the map; the configuration's listener hears when the map is ready.
     */
    void setMapConfiguration(MapLayoutManager.MapConfiguration configuration);

    /**
     * Null until the map is ready.
     */
    GoogleMap getGoogleMap();
}
