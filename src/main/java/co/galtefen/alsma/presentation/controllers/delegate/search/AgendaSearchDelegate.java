/*
 * Builds a row of predefined agenda filters from the first page of a list response, and keeps the
 * chosen filter in step with the search layout and the filter delegate. On a first-page load,
 * onSuccessDataLoad reads the calendar data. With two or more filters it hands them to the search
 * layout and installs the current one; otherwise it clears both fields and the layout's items.
 * onItemClick switches the current filter by position, installs it and asks the presenter to
 * refresh. installCurrentFilter pushes the filter to the layout and into a single AgendaFilter
 * held by the filter delegate.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.data.model.agenda.AgendaFilter;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.response.extra.AgendaCalendarData;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import java.util.List;

public class AgendaSearchDelegate extends BaseDelegate implements IListDataDependableDelegate, IPredefinedSearchFilterClickDelegate {

    /**
     * Selected parameter, null while no filter row is shown; onItemClick compares it by reference.
     */
    private AgendaFilterParameter currentFilter;
    /**
     * Filters from the first load, or null when nothing is loaded yet or fewer than two came back,
     * so onSuccessDataLoad reads them again on the next first-page load.
     */
    private List<AgendaFilterParameter> filters;

    @Override
    public void onItemClick(int position) {
        // position indexes the list given to the layout, so filters must already be set by a load
        // that returned two or more filters.
        AgendaFilterParameter parameter = filters.get(position);
        // Reference check, so tapping the already selected filter causes no reload.
        if (currentFilter != parameter){
            currentFilter = parameter;
            installCurrentFilter();
            getPresenter().onDataChanged();
        }
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType) {
        // Only load type 0 and only while filters is null, so later pages and reloads keep the
        // user's choice instead of resetting it to the response's current filter.
        if (loadType == 0 && filters == null && response instanceof BaseListExploreResponse){
            BaseListExploreResponse listResponse = (BaseListExploreResponse) response;
            if (listResponse.getFields() != null){
                AgendaCalendarData agendaCalendar = listResponse.getFields().getAgendaCalendar();
                if (agendaCalendar != null){
                    filters = agendaCalendar.getFilters();
                    currentFilter = agendaCalendar.getCurrentFilter();
                    LayoutManager layoutManager = getPresenter().getLayoutManager();
                    // A single filter offers no choice: for size 1 the else branch hides the row
                    // and nulls both fields, so the next first-page load is read again.
                    if (filters.size() > 1){
                        if (layoutManager instanceof SearchViewLayoutManager){
                            ((SearchViewLayoutManager) layoutManager).setAgendaFilterItems(filters);
                            // Installed only behind the layout check, because installCurrentFilter
                            // casts the layout without checking.
                            installCurrentFilter();
                        }
                    }else {
                        filters = null;
                        currentFilter = null;
                        if (layoutManager instanceof SearchViewLayoutManager){
                            ((SearchViewLayoutManager) layoutManager).setAgendaFilterItems(null);
                        }
                    }

                }
            }
        }
    }

    private void installCurrentFilter() {
        // Precondition: the presenter's layout must be a SearchViewLayoutManager, or this cast
        // throws ClassCastException.
        SearchViewLayoutManager searchLayout = (SearchViewLayoutManager) getPresenter().getLayoutManager();
        searchLayout.setCurrentAgendaFilter(currentFilter);

        getSingleDelegate(IFilterDelegate.class)
                .ifPresent(filterDelegate -> {

                    // Takes the first filter item that is an AgendaFilter, or null when there is
                    // none.
                    AgendaFilter agendaFilter = (AgendaFilter) filterDelegate
                            .getFilter(i -> i instanceof AgendaFilter)
                            .map(iFilterItem -> (AgendaFilter) iFilterItem)
                            .orElse(null);

                    // Created and added only when absent, so the filter delegate holds one
                    // AgendaFilter and later selections just change its parameter in place.
                    if (agendaFilter == null){
                        agendaFilter = new AgendaFilter();
                        agendaFilter.setParameter(currentFilter);
                        filterDelegate.addFilter(agendaFilter);
                    }else {
                        agendaFilter.setParameter(currentFilter);
                    }
                });
    }


    /**
     * A failed load leaves the filters and the current selection unchanged.
     */
    @Override
    public void onErrorDataLoad(Throwable e, @IDataAdapterEventsListener.LoadType int loadType) {
    }
}
