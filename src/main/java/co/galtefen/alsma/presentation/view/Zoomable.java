package co.galtefen.alsma.presentation.view;

/**
 * A child of ZoomLayout that is told the zoom scale, e.g. to load a sharper image.
 */
public interface Zoomable {

    void updateScale(float scale);
}
