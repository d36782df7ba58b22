/*
 * Main-thread hooks that providers call when a load starts, when it ends, and when not-authorized
 * streams are found.
 */
package co.galtefen.alsma.presentation.adapter.streams.data;

import androidx.annotation.UiThread;

public interface IStreamDataProviderCallbacks {
    @UiThread void onDataLoaded();

    @UiThread void onStartDataLoad();

    @UiThread void onNewContacts();
}
