package co.galtefen.alsma.data.resources;

import androidx.annotation.ColorInt;

import co.galtefen.alsma.presentation.resources.CR;

/**
 * The colours of the current instance, looked up by key.
 */
public interface IColorResources {

    @ColorInt
    Integer getColorInt(CR key);

    /**
     * Takes over the colours of the other set, so everyone holding this object sees them.
     */
    void update(IColorResources colorResources);
}
