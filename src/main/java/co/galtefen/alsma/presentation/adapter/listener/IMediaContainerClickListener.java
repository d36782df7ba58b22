package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IMediaContainer;

/**
 * Receives a click on an item's media (image or video), to open it.
 */
public interface IMediaContainerClickListener {

    void onMediaContainerClick(IMediaContainer item);
}
