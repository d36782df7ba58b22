/*
 * Tracks a multiple selection over paged list items. mPicked holds the explicit picks, seeded from
 * the constructor and changed by clicks, while mItems collects the loaded pages. Each load marks a
 * loaded item as picked when its id is already in mPicked, and each click toggles an item and
 * reports the new pick count to every pick-dependent delegate. getPicked merges the explicit picks
 * with the loaded items flagged as picked.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IPickDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiplePickChangeDelegate extends BaseSelectionDelegate implements IPickChangeDelegate, IListDataDependableDelegate {

    private final List<IItemIdentificable> mPicked = new ArrayList<>();
    private List<IItemIdentificable> mItems;

    /**
     * The given list is copied, so later changes to it are not seen; null starts with no picks.
     */
    public MultiplePickChangeDelegate(List<IItemIdentificable> picked) {
        if (picked != null) {
            mPicked.addAll(picked);
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        notifySelected();
    }

    @Override
    public List<IItemIdentificable> getPicked() {
        final List<IItemIdentificable> result = new ArrayList<>(mPicked);

        if (mItems != null && !mItems.isEmpty()) {
            Stream.of(mItems)
                    .filter(i -> i instanceof IPickable)
                    .map(i -> (IPickable) i)
                    .filter(IPickable::isPicked)
                    .forEach(result::add);
        }

        // The merged list can hold the same item twice, once from mPicked and once from mItems, so
        // distinct drops repeats using the items' own equality.
        return Stream.of(result).distinct().collect(ArrayList<IItemIdentificable>::new, List::add);
    }

    @NonNull
    @Override
    public List<IItemIdentificable> getItems() {
        return mItems == null ? Collections.emptyList() : mItems;
    }

    protected void notifySelected() {
        // Reports the size of mPicked, not the merged count that getPicked returns.
        int picked = mPicked.size();
        getDelegates(IPickDependableDelegate.class).forEach(p -> p.onPickedAmountChanged(picked));
    }

    @Override
    public void onPickableViewClick(IPickable item) {
        // The check runs before the flag is flipped: an unpicked item is added, and a picked one
        // is removed by id, so a different instance with the same id still matches.
        if (!item.isPicked()) {
            mPicked.add(item);
        } else {
            Stream.of(mPicked).filter(p -> p.getId().equals(item.getId())).findFirst().ifPresent(mPicked::remove);
        }

        item.setPicked(!item.isPicked());
        notifySelected();
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int type) {
        List<?> items = response.getItems();
        // Pages accumulate until a refresh load (type 0) resets them.
        if (mItems == null || type == 0) {
            mItems = new ArrayList<IItemIdentificable>();
        }
        // Every loaded item is assumed to be an IItemIdentificable and, below, an IPickable; the
        // casts throw otherwise.
        mItems.addAll((List<IItemIdentificable>) items);

        if (mPicked != null) {
            // Restores the picked flag on newly loaded item objects, so an id picked before a
            // refresh still shows as picked afterwards.
            Stream.of(items)
                    .forEach(i -> {
                        Stream.of(mPicked)
                                .filter(p -> ((IPickable) i).getId().equals(p.getId()))
                                .findFirst().ifPresent(p -> ((IPickable) i).setPicked(true));
                    });
        }
    }

    @Override
    public void onErrorDataLoad(Throwable e, @IDataAdapterEventsListener.LoadType int type) {

    }
}
