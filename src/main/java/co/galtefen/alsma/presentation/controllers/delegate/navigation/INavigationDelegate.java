package co.galtefen.alsma.presentation.controllers.delegate.navigation;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * A delegate with a state that back undoes first (an open search, a selection).
 */
public interface INavigationDelegate extends IDelegate {

    /**
     * @return true when back was consumed
     */
    boolean onBackPressed();
}
