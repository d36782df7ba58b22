/*
 * Wraps a FilterItem with a from/to date pair. The id and name come from the wrapped item. The
 * request is a range-form FilterRequestItem whose value and parameter list stay null. The filter
 * is always visible and reports no parameters, and edits and listener calls do nothing.
 */
package co.galtefen.alsma.data.model.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.Collections;
import java.util.List;

public class OutgoingDatePeriodFilterItem implements IFilterItem {
    private FilterItem mItem;
    private String mFromDt;
    private String mToDt;

    /**
     * Arguments go in the order from and then to, matching the three-argument FilterRequestItem
     * constructor; swapping them swaps the range sent.
     */
    public OutgoingDatePeriodFilterItem(FilterItem item, String fromDt, String toDt) {
        mFromDt = fromDt;
        mToDt = toDt;
        mItem = item;
    }

    @Nullable
    @Override
    public IFilterRequestItem toRequestItem() {
        // The two date strings are passed as given, so their format and any check that from
        // precedes to depend on the caller.
        return new FilterItem.FilterRequestItem(mItem.getId(), mFromDt, mToDt);
    }

    @Override
    public String getName() {
        return mItem.getName();
    }

    @Override
    public String getId() {
        return mItem.getId();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void addParameter(IFilterParameter value) {

    }

    @Override
    public void removeParameter(IFilterParameter value) {

    }

    @NonNull
    @Override
    public List<IFilterParameter> getFilterParameters() {
        // The list is always empty, even when the wrapped item has selected parameters.
        return Collections.emptyList();
    }

    @Override
    public void setFilterParameters(List<IFilterParameter> param) {

    }
}
