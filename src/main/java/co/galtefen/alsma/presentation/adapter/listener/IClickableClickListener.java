package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IClickable;

/**
 * Receives a click on a list item.
 */
public interface IClickableClickListener {

    void onItemClick(IClickable item);
}
