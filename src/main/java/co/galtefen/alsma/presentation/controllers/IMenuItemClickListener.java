package co.galtefen.alsma.presentation.controllers;

import co.galtefen.alsma.data.model.MenuItem;

/**
 * Told when an item of a menu is clicked.
 */
public interface IMenuItemClickListener {

    void onMenuItemClick(MenuItem item);
}
