/*
 * Contract for a delegate that loads list data: reload it, optionally with progress, and expose
 * the loaded items.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import java.util.List;

public interface IListLoadDelegate<D> extends IDelegate {

    void forceReload(boolean showProgress);

    void reload();

    List<D> getItems();

}
