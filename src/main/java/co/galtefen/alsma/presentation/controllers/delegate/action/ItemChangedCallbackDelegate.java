/*
 * Watches data changes elsewhere in the app and asks the presenter to reload when the changed
 * item's id matches an item the list load delegate currently holds. onDataChange returns true only
 * when it found such a match and triggered onDataChanged; any other change, or a screen without a
 * list load delegate, gives false.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.change.Change;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.IDataChangesWatchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;

import java.util.List;

/**
 * Reloads the list when an item it shows is changed or deleted elsewhere in the app.
 */
public class ItemChangedCallbackDelegate extends BaseDelegate implements IDataChangesWatchDelegate {

    @Override
    public boolean onDataChange(IChange change) {
        // Only a Change that carries an item id can be matched; other IChange kinds are left
        // unhandled.
        if (!(change instanceof Change) || !((Change) change).getChangedItemId().isPresent()) {
            return false;
        }
        String changedId = ((Change) change).getChangedItemId().get();
        // Null here means no IListLoadDelegate is registered, so there is nothing to compare
        // against.
        List<?> items = getSingleDelegate(IListLoadDelegate.class).map(IListLoadDelegate::getItems).orElse(null);
        if (items == null) {
            return false;
        }
        for (Object item : items) {
            // Items that are not IItemIdentificable are skipped; the first id match reloads once
            // and stops the scan, so duplicates in the list cause a single reload.
            if (item instanceof IItemIdentificable && changedId.equals(((IItemIdentificable) item).getId())) {
                getPresenter().onDataChanged();
                return true;
            }
        }
        return false;
    }
}
