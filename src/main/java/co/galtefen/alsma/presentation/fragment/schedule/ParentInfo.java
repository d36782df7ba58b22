package co.galtefen.alsma.presentation.fragment.schedule;

import co.galtefen.alsma.data.model.filter.FilterItem;

import java.util.Collections;
import java.util.List;

/**
 * What the schedule's child screens take from the schedule view type to build their own explore
 * requests: the view, its selector and its filters.
 */
public class ParentInfo {

    private final String mViewId;
    private final String mSelectorName;
    private final String mId;
    private final String mNewableViewId;
    private final List<FilterItem> mFilters;

    public ParentInfo(String viewId, String selectorName, String id, String newableViewId, List<FilterItem> filters) {
        mViewId = viewId;
        mSelectorName = selectorName;
        mId = id;
        mNewableViewId = newableViewId;
        mFilters = filters == null ? Collections.emptyList() : filters;
    }

    public String getViewId() {
        return mViewId;
    }

    public String getSelectorName() {
        return mSelectorName;
    }

    /**
     * The id of the schedule's view type, sent as the item id of the activities submitted from
     * its screens.
     */
    public String getItemId() {
        return mId;
    }

    public String getNewableViewId() {
        return mNewableViewId;
    }

    /**
     * Never null.
     */
    public List<FilterItem> getFilters() {
        return mFilters;
    }
}
