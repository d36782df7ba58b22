package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Searches the list as the user types or presses search.
 */
public interface ISearchActionDelegate extends IDelegate {

    /**
     * The search text changed.
     *
     * @return true when handled
     */
    boolean onSearchChanges(String text);

    /**
     * The search button was pressed.
     *
     * @return true when handled
     */
    boolean onStartSearchClick(String query);
}
