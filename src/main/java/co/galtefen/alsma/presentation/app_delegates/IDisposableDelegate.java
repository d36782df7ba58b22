package co.galtefen.alsma.presentation.app_delegates;

import java.util.List;

/**
 * A delegate that may leave the list of delegates after an event has been handled.
 */
public interface IDisposableDelegate extends IAppDelegate {

    /**
     * Removes this delegate from the list when it is done.
     */
    void dispose(List<IAppDelegate> delegates);
}
