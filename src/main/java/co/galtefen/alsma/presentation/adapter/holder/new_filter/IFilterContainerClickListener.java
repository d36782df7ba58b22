package co.galtefen.alsma.presentation.adapter.holder.new_filter;

/**
 * Actions of the applied-filters row: open the filters sheet, or clear all filters.
 */
public interface IFilterContainerClickListener {

    void openSheet();

    void clearFilters();
}
