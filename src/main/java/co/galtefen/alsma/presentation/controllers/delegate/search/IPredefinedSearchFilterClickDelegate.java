package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Told when one of the predefined filters under the search bar is tapped.
 */
public interface IPredefinedSearchFilterClickDelegate extends IDelegate {

    void onItemClick(int position);
}
