package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IPickable;

/**
 * Receives a tap on an item's pick control in pick mode.
 */
public interface IPickableClickListener {

    void onPickableViewClick(IPickable item);
}
