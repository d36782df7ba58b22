/*
 * Owns the filter list for a screen and keeps three consumers in step with it. The explore data
 * provider is handed the list on attach and after each add or remove. The search view's
 * filter-state indicator is recomputed by invalidateFiltersState. The filters layout gets the
 * visible filters and reports add clicks back here. A property change on any filter runs a shared
 * callback that refreshes the indicator and tells the presenter that data changed. An add click
 * opens a picker screen whose result replaces that filter's parameters.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.FilterParameter;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.binding.WeakPropertyChangesCallback;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class FilterDelegate  extends BaseDelegate implements IFilterDelegate, FiltersLayoutManager.OnFilterAddClickListener
{

    /**
     * Mutable and in filter order; getFilter and the lookup by id return the first match, so order
     * decides between duplicates.
     */
    private List<IFilterItem> mFilterItems;

    public FilterDelegate(IViewType<?> viewType) {
        // A view type without filters gives an empty list, but the collected ArrayList is mutable
        // either way, so later adds work.
        List<FilterItem> filterItems = viewType.getFilters();
        if (filterItems == null)
        {
            filterItems = Collections.emptyList();
        }
        this.mFilterItems = Stream.of(filterItems)
                .map(FilterItem::new)
                .map(item -> {
                    // mFiltersChangedCallback is already set here although declared further down,
                    // since field initializers run before the constructor body.
                    item.addOnPropertyChangedCallback(new WeakPropertyChangesCallback(mFiltersChangedCallback));
                    return item;
                })
                .collect(ArrayList::new, List::add);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        getPresenter().getExploreDataProvider()
                .setFilterItems(mFilterItems);
        invalidateFiltersState();
        // The layout gets a separate list built now, so later add or remove calls reach the data
        // provider but not this list until the next attach.
        List<IFilterItem> filters = Stream.of(mFilterItems)
                .filterNot(IFilterItem::isHidden)
                .collect(ArrayList::new, List::add);
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (layoutManager instanceof FiltersLayoutManager)
        {
            FiltersLayoutManager filtersLayoutManager = (FiltersLayoutManager) layoutManager;
            filtersLayoutManager.setOnFilterAddClickListener(this);
            filtersLayoutManager.setFilters(filters);
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    @NonNull
    @Override
    public Optional<IFilterItem> getFilter(Predicate<IFilterItem> predicate) {
        return Stream.of(mFilterItems)
                .filter(predicate)
                .findFirst();
    }

    @Override
    public void addFilter(IFilterItem filterItem) {
        filterItem.addOnPropertyChangedCallback(new WeakPropertyChangesCallback(mFiltersChangedCallback));
        // The callback is attached before the filter joins the list, so parameter changes on it
        // refresh the indicator and data from the start.
        mFilterItems.add(filterItem);
        invalidateFiltersState();
        getPresenter().getExploreDataProvider()
                .setFilterItems(mFilterItems);
    }

    @Override
    public void removeFilter(IFilterItem filterItem) {
        // Removing a filter that is not in the list changes nothing, but the indicator and
        // provider are still refreshed.
        mFilterItems.remove(filterItem);
        invalidateFiltersState();
        getPresenter().getExploreDataProvider()
                .setFilterItems(mFilterItems);
    }

    @Override
    public void removeFiltersOfType(@NonNull Class<? extends IFilterItem> type) {
        // Walks backward so index removal does not skip the next element; isInstance also matches
        // subclasses of the given type.
        for (int i = mFilterItems.size() - 1; i >= 0; i--)
        {
            if (type.isInstance(mFilterItems.get(i)))
            {
                mFilterItems.remove(i);
            }
        }
        invalidateFiltersState();
        getPresenter().getExploreDataProvider()
                .setFilterItems(mFilterItems);
    }

    @Override
    public void onFilterClick() {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (layoutManager instanceof FiltersLayoutManager)
        {
            FiltersLayoutManager filtersLayoutManager = (FiltersLayoutManager) layoutManager;
            // Toggles the filter titles; with any other layout manager the click does nothing.
            filtersLayoutManager.setFiltersVisible(!filtersLayoutManager.isFiltersVisible());
        }
    }

    private void invalidateFiltersState()
    {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (layoutManager instanceof SearchViewLayoutManager)
        {
            SearchViewConfiguration configuration = ((FiltersLayoutManager) layoutManager).getSearchViewConfiguration();
            if (configuration != null) {
                // On when at least one non-hidden filter has a parameter: a hidden filter with
                // values plus a visible one without gives false.
                configuration.setFiltersState(
                        Stream.of(mFilterItems)
                                .filterNot(IFilterItem::isHidden)
                                .anyMatch(item -> !item.getFilterParameters().isEmpty()));
            }
        }
    }

    @Override
    public void addFilterItem(IFilterItem filterItem, IItemIdentificable selected)
    {
        addFilterItems(filterItem, Collections.singletonList(selected));
    }

    @Override
    public void addFilterItems(IFilterItem filterItem, List<IItemIdentificable> selected)
    {
        // A null or empty selection does nothing, not even a refresh.
        if (selected != null && !selected.isEmpty())
        {
            // Each selected item becomes a parameter of its item id and display name, appended to
            // the filter's existing parameters.
            Stream.of(selected)
                    .map(item -> new FilterParameter(item.getItemId(), ModelsConverter.INSTANCE.getName(item)))
                    .forEach(filterItem::addParameter);

            // show filters titles
            LayoutManager layoutManager = getPresenter().getLayoutManager();
            if (layoutManager instanceof FiltersLayoutManager)
            {
                ((FiltersLayoutManager) layoutManager).setFiltersVisible(true);
            }

            invalidateFiltersState();
            getPresenter().onDataChanged();
        }
    }

    @Override
    public void addFilterItem(String filterId, IItemIdentificable forSelect)
    {
        // Filters with an empty id never match, and an unknown id is ignored.
        Stream.of(mFilterItems)
                .filter(item -> !TextUtils.isEmpty(item.getId()) && item.getId().equals(filterId))
                .findFirst()
                .ifPresent(item -> addFilterItem(item, forSelect));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFilterAddClick(IFilterItem rawItem) {
        // Only a FilterItem carries a selection view id, so other filter types are ignored;
        // without a presenter the click is skipped too.
        if (rawItem instanceof FilterItem) {
            FilterItem item = (FilterItem) rawItem;
            BasePresenter<? extends IViewType> presenter = getPresenter();
            if (presenter != null) {
                showProgress();
                // The view info is loaded by the filter's selection view id; after observeOn the
                // map and both subscribe branches run on the main thread, and the subscription is
                // registered with the presenter.
                presenter.addSubscription(presenter.getDataAdapter()
                        .getViewInfoInteractor()
                        .getViewInfoById(item.getSelectionViewId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(viewInfo -> {
                            if (viewInfo instanceof IPickerViewType){
                                /* Construct parameters for new screen */
                                final JsonElement context = ContextConcatenation.combineContext(getPresenter().getParameters().getContext(), getPresenter().getViewType());
                                Parameters params = Parameters.newBuilder().setContext(context).build();
                                // The picker's preselection is the filter's current value ids;
                                // parameters without a value id are left out.
                                List<IItemIdentificable> selected = Stream.of(item.getFilterParameters())
                                        .filter(param -> param.getValueId() != null)
                                        .map(param -> new IItemIdentificable.Stub(param.getValueId()))
                                        .collect(ArrayList::new, List::add);
                                ExceptionLogSingleSubscriber<List<IItemIdentificable>> callback = new ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error ") {
                                    @Override
                                    public void onSuccess(List<IItemIdentificable> value) {
                                        if (value != null && !value.isEmpty()){
                                            List<IFilterParameter> params = item.getFilterParameters();
                                            // The new parameter list follows the picked order,
                                            // reusing an existing parameter with the same value id
                                            // and building the rest from the picked item. Example:
                                            // parameters a and b, picked b and c, gives b (reused)
                                            // then a new c.
                                            List<IFilterParameter> pickResult = Stream.of(value)
                                                    .map(selectedItem -> Stream.of(params)
                                                            .filter(param -> !TextUtils.isEmpty(param.getValueId()) && param.getValueId().equals(selectedItem.getItemId()))
                                                            .findFirst()
                                                            .orElseGet(() -> new FilterParameter(selectedItem.getItemId(), ModelsConverter.INSTANCE.getName(selectedItem))))
                                                    .collect(ArrayList::new, List::add);
                                            item.setFilterParameters(pickResult);
                                            return;
                                        }
                                        // A null or empty pick clears all of the filter's
                                        // parameters.
                                        item.setFilterParameters(Collections.emptyList());
                                    }
                                };
                                return ((IPickerViewType) viewInfo).pickMultiple(params, selected, null, 1, callback);
                            } else {
                                // Goes to the error branch below, which still cancels the progress
                                // and logs.
                                throw new IllegalArgumentException("View info isn't pickable");
                            }
                        })
                        .subscribe(openScreen -> {
                            this.cancelProgress();
                            presenter.showScreen(openScreen);
                        }, error -> {
                            this.cancelProgress();
                            Timber.e(error, "Error open add screen");
                        }));
            }
        }
    }

    /**
     * Shared by every filter; any property change on one refreshes the indicator and calls the
     * presenter's onDataChanged.
     */
    private Observable.OnPropertyChangedCallback mFiltersChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateFiltersState();
            getPresenter().onDataChanged();
        }
    };

}
