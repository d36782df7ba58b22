package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import java.util.List;

/**
 * Keeps what the user picked in the list.
 */
public interface IPickChangeDelegate extends IDelegate {

    /**
     * The item was tapped: it is picked or unpicked.
     */
    void onPickableViewClick(IPickable item);

    List<IItemIdentificable> getPicked();

    List<IItemIdentificable> getItems();
}
