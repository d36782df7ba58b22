/*
 * Runs one load with extra item-id filters appended to the provider's current filters, then puts
 * the previous filter list back.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.filter.ItemIdFilter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;

import java.util.ArrayList;
import java.util.List;

public class ItemIdFilterDataLoadDelegate extends BaseDelegate {

    public void load(@NonNull List<ItemIdFilter> itemIdFilters) {
        IExploreDataProvider exploreDataProvider = getPresenter().getExploreDataProvider();

        List filterItems = exploreDataProvider.getFilterItems();
        // Builds a copy so the provider's original list stays unchanged and can be restored. A
        // null list starts from an empty copy.
        List filterCopy = filterItems == null ? new ArrayList<>() : new ArrayList<>(filterItems);
        filterCopy.addAll(itemIdFilters);
        exploreDataProvider.setFilterItems(filterCopy);

        getSingleDelegate(EndlessListLoadDelegate.class)
                .executeIfPresent(listLoadDelegate -> {
                    // The previous list, possibly null, is restored right after the load starts,
                    // not after it completes. With no EndlessListLoadDelegate registered, the
                    // extended list stays on the provider.
                    listLoadDelegate.loadForItemIdFilter();
                    //Set filters previous value
                    listLoadDelegate.getExploreDataProvider()
                            .setFilterItems(filterItems);
                });
    }

}
