/*
 * Contract shared by all filters: an id, a name, a hidden flag, a parameter list that can be
 * edited or replaced, and a conversion to a request item. It extends Observable so that data
 * binding can watch the parameter list.
 */
package co.galtefen.alsma.data.model.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.List;

public interface IFilterItem extends Observable {
    String getName();

    String getId();

    boolean isHidden();

    void addParameter(IFilterParameter param);

    void removeParameter(IFilterParameter param);

    @Bindable
    @NonNull
    List<IFilterParameter> getFilterParameters();

    void setFilterParameters(List<IFilterParameter> param);

    @Nullable
    IFilterRequestItem toRequestItem();
}
