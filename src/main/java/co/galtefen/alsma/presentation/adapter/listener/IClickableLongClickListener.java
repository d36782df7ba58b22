package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IClickable;

/**
 * Receives a long press on a list item.
 */
public interface IClickableLongClickListener {

    void onItemLongClick(IClickable item);
}
