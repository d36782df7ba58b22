package co.galtefen.alsma.presentation.controllers.delegate.data;

import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Told of the data changes made anywhere in the app while the screen is shown.
 */
public interface IDataChangesWatchDelegate extends IDelegate {

    /**
     * @return true when the change was handled, so no other delegate needs to see it
     */
    boolean onDataChange(IChange change);
}
