/*
 * Tracks one picked item across taps and reloads. The pick lives in mPicked, while the items' own
 * picked flags drive what the list draws; onSuccessDataLoad rebuilds mItems from each loaded page
 * and flags the item whose id matches mPicked. Each change, and each view attach, reports a picked
 * count of 0 or 1 to every IPickDependableDelegate, such as a toolbar that enables its select
 * button.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IPickDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps at most one picked item: picking an item unpicks the one picked before.
 *
 * @param <T> the item type of the list
 * @param <P> the presenter type
 */
public class SinglePickChangeDelegate<T, P> extends BaseSelectionDelegate implements IPickChangeDelegate, IListDataDependableDelegate {

    @Nullable
    private IItemIdentificable mPicked;
    /**
     * Items collected from loaded pages rather than the adapter's list that
     * BaseSelectionDelegate.getItems reads; this class's getItems returns this list instead.
     */
    private final List<IItemIdentificable> mItems = new ArrayList<>();

    /**
     * The first of the preselected items starts picked.
     */
    public SinglePickChangeDelegate(@Nullable List<IItemIdentificable> preselected) {
        if (preselected != null && !preselected.isEmpty()) {
            mPicked = preselected.get(0);
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Reports the preselected pick as soon as the view is shown, so a dependent toolbar's
        // select state is right before any tap.
        notifyPicked();
    }

    @Override
    public void onPickableViewClick(IPickable item) {
        if (item.isPicked()) {
            item.setPicked(false);
            mPicked = null;
        } else {
            // Every other loaded item is unflagged before the tapped one is flagged, keeping at
            // most one flag set among mItems.
            for (IItemIdentificable loaded : mItems) {
                if (loaded instanceof IPickable && loaded != item) {
                    ((IPickable) loaded).setPicked(false);
                }
            }
            item.setPicked(true);
            mPicked = item;
        }
        // The adapter may be null before the list exists; the flags are set anyway.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        notifyPicked();
    }

    private void notifyPicked() {
        // For example, picking an item reports 1 and tapping it again reports 0.
        int amount = mPicked == null ? 0 : 1;
        for (IPickDependableDelegate delegate : getDelegates(IPickDependableDelegate.class)) {
            delegate.onPickedAmountChanged(amount);
        }
    }

    @NonNull
    @Override
    public List<IItemIdentificable> getPicked() {
        return mPicked == null ? Collections.emptyList() : Collections.singletonList(mPicked);
    }

    @NonNull
    @Override
    public List<IItemIdentificable> getItems() {
        return mItems;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType) {
        List<?> items = response.getItems();
        // A type 0 load is a fresh first page, so earlier items are dropped; other types append.
        if (loadType == 0) {
            mItems.clear();
        }
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (!(item instanceof IItemIdentificable)) {
                continue;
            }
            mItems.add((IItemIdentificable) item);
            // The pick survives reloads: the loaded item with the picked id is flagged again.
            if (mPicked != null && item instanceof IPickable
                    && mPicked.getId() != null && mPicked.getId().equals(((IItemIdentificable) item).getId())) {
                ((IPickable) item).setPicked(true);
            }
        }
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType) {
    }
}
