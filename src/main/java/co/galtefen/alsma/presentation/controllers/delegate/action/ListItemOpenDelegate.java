package co.galtefen.alsma.presentation.controllers.delegate.action;

import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

import timber.log.Timber;

/**
 * Tells the server that an item of the list was opened (it updates the unread badges).
 */
public class ListItemOpenDelegate extends BaseDelegate {

    public void onItemOpen(String itemId) {
        if (itemId == null) {
            return;
        }
        addSubscription(getPresenter().getAlsmSDK().listItemOpen(itemId)
                .subscribe(badge -> Timber.i("Item %s opened", itemId), e -> Timber.e(e, "Error marking item %s opened", itemId)));
    }
}
