/*
 * Contract for a screen's filter owner: lookup by predicate, adding and removing filters,
 * appending picked items as parameters of a filter, and the filter button click.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;

import java.util.List;

public interface IFilterDelegate extends IDelegate
{
    @NonNull Optional<IFilterItem> getFilter(Predicate<IFilterItem> predicate);
    void addFilter(IFilterItem filterItem);
    void removeFilter(IFilterItem filterItem);
    void removeFiltersOfType(@NonNull Class<? extends IFilterItem> type);
    void addFilterItem(IFilterItem filterItem, IItemIdentificable selected);
    /**
     * forName is the filter that receives the selected items as new parameters.
     */
    void addFilterItems(IFilterItem forName, List<IItemIdentificable> selected);
    void addFilterItem(String filterId, IItemIdentificable forSelect);
    void onFilterClick();
}
