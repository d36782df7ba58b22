package co.galtefen.alsma.meridian;

import androidx.annotation.Nullable;

import com.arubanetworks.meridian.editor.EditorKey;
import com.arubanetworks.meridian.maps.MapFragment;

/**
 * Makes the screen of an indoor map.
 */
public interface IMapProvider {

    @Nullable
    MapFragment provideMap(EditorKey mapKey);
}
