/*
 * When a media container is tapped, collects the IMediaContainer entries from the endless list's
 * loaded items and asks the presenter to show them together with the tapped item.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class ListMediaSetupDelegate extends MediaSetupDelegate {

    @Override
    public void onMediaContainerClick(IMediaContainer item) {
        getSingleDelegate(EndlessListLoadDelegate.class)
                .ifPresent(delegate -> {
                    // Nothing is shown when no EndlessListLoadDelegate is registered or its item
                    // list is null. Entries that are not media containers are filtered out, so the
                    // passed list can be shorter than the loaded items.
                    List<?> items = delegate.getItems();
                    if (items != null) {
                        getPresenter().showScreen((List) Stream.of(items)
                                .filter(mediaContainer -> mediaContainer instanceof IMediaContainer)
                                .map(mediaContainer -> (IMediaContainer) mediaContainer)
                                .collect(ArrayList::new, List::add), item);
                    }
                });
    }
}
