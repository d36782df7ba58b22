package co.galtefen.alsma.presentation.controllers.delegate.map;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Works on the screen's map once it is ready.
 */
public interface IMapHandlerDelegate extends IDelegate {

    void onMapReady();
}
