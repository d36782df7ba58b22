package co.galtefen.alsma.presentation.controllers.delegate.action;

import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

/**
 * Reloads the list when the user comes back from an item opened from it.
 */
public class RefreshOnBackActionDelegate extends BaseDelegate {

    public void refresh() {
        getPresenter().onDataChanged();
    }
}
