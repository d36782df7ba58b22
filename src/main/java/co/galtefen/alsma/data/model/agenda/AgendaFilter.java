/*
 * Holds at most one agenda date-range parameter as a filter item. It shows that parameter to
 * callers in two ways: as a list of zero or one elements, and as the request item itself. Setting
 * the parameter, or removing the one held, clears the cached list and notifies data-binding
 * observers of filterParameters. Observer registration is passed to a private BaseObservable
 * instead of being inherited.
 */
package co.galtefen.alsma.data.model.agenda;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.Collections;
import java.util.List;

public class AgendaFilter implements IFilterItem, Observable {

    @SuppressWarnings("NonSerializableFieldInSerializableClass")
    private final transient BaseObservable __observable = new BaseObservable();
    private AgendaFilterParameter item;
    @SuppressWarnings("NonSerializableFieldInSerializableClass")
    private transient List<IFilterParameter> asList;

    public void setParameter(AgendaFilterParameter param) {
        item = param;
        // Clearing the cache makes the next getFilterParameters call rebuild the list, so it never
        // returns the previous parameter.
        asList = null;
        __observable.notifyPropertyChanged(BR.filterParameters);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * The given list is ignored; the parameter changes only through setParameter or
     * removeParameter.
     */
    @Override
    public void setFilterParameters(List<IFilterParameter> filterParameters) {
    }

    @Override
    public void addParameter(IFilterParameter newValue) {
        throw new IllegalArgumentException("Agenda filter doesn't support add parameter");
    }

    @Override
    public void removeParameter(IFilterParameter removed) {
        // This compares by identity, not equals, so an equal but distinct parameter leaves the
        // filter unchanged.
        if (item == removed) {
            item = null;
            asList = null;
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        __observable.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        __observable.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public IFilterRequestItem toRequestItem() {
        // The parameter is itself an IFilterRequestItem, so it is returned directly; this is null
        // when none is set.
        return item;
    }

    @NonNull
    @Override
    public List<IFilterParameter> getFilterParameters() {
        // The list is built lazily and kept until the next change; emptyList and singletonList
        // both give immutable lists.
        if (asList == null) {
            asList = item == null ?
                     Collections.emptyList() : Collections.singletonList(item);
        }
        return asList;
    }
}
