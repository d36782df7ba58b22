package co.galtefen.alsma.meridian;

import com.arubanetworks.meridian.editor.EditorKey;
import com.arubanetworks.meridian.maps.MapFragment;

/**
 * Meridian map screens for the maps of the app key it was made with (map keys are scoped to that
 * key by MeridianProvider).
 */
public class MeridianMapProvider implements IMapProvider {

    public MeridianMapProvider(EditorKey appKey) {
    }

    @Override
    public MapFragment provideMap(EditorKey mapKey) {
        return new MapFragment.Builder().setMapKey(mapKey).build();
    }
}
