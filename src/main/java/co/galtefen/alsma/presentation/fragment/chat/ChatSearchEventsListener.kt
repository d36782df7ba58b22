/*
 * Supplies empty handlers for the add, filters, content-type and QR-search clicks, so subclasses
 * override only the events they react to.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.view.View

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration

abstract class ChatSearchEventsListener: SearchViewConfiguration.EventsListener {
    override fun onAddClick() {

    }

    override fun onFiltersClick() {
    }

    override fun onContentTypeClick(anchor: View?) {
    }

    override fun onQrSearchClick() {
    }

}
