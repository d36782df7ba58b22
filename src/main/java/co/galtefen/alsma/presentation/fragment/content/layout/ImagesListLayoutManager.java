package co.galtefen.alsma.presentation.fragment.content.layout;

import co.galtefen.alsma.presentation.fragment.content.layout.delegate.ListLayoutDelegate;

/**
 * The list layout of screens that can switch to an image display; MappedListLayoutManager adds
 * the map display on top of it.
 */
public class ImagesListLayoutManager extends ListLayoutManager {

    public ImagesListLayoutManager(ListLayoutDelegate.Builder builder) {
        super(builder);
    }
}
