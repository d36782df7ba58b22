package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

import co.galtefen.alsma.data.model.IItemIdentificable;

/**
 * Receives a tap on an item's delete control in delete mode.
 */
public interface IDeleteViewClickListener {

    void onDeleteClick(IItemIdentificable item);
}
