package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.models.view.AlsmaActivity;

/**
 * Receives a click on an item's activity (action) button: the item or value the action was taken
 * on, and the activity itself.
 */
public interface IActivityClickListener {

    void onActionClick(Object item, AlsmaActivity activity);
}
