/*
 * Hides items the user deletes from an endless list. Each deleted item is remembered and at once
 * removed from the adapter's items. It is removed again from every later successful load, so it
 * stays hidden across pages and reloads until clear() empties the record. Matching is by id.
 */
package co.galtefen.alsma.presentation.controllers.delegate.delete;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDataAdapterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class DeleteItemDelegate extends BaseDataAdapterDelegate implements IDeleteItemDelegate, IListDataDependableDelegate
{
    private List<IItemIdentificable> mDeleted;

    @Override
    public void onDeleteClick(IItemIdentificable item)
    {
        // The record is created lazily on the first delete click and lives until the delegate goes
        // away; clear() empties it but keeps the list.
        if (mDeleted == null) {
            mDeleted = new ArrayList<>();
        }
        mDeleted.add(item);
        // The adapter must be a ListEndlessAdapter; its list is edited in place, so the full
        // refresh below is what makes the removal visible.
        ListEndlessAdapter adapter = (ListEndlessAdapter) getAdapter();
        applyDeleted(adapter.getItems());
        adapter.notifyDataSetChanged();
    }

    private void applyDeleted(List<? extends IItemIdentificable> loaded)
    {
        if (loaded == null || loaded.isEmpty() || mDeleted == null || mDeleted.isEmpty()) {
            return;
        }
        // Walks from the end so removing the current item does not shift the indices still to be
        // visited.
        for (int i = loaded.size() - 1; i >= 0; i--)
        {
            if (loaded.isEmpty()) {
                break;
            }
            IItemIdentificable identificable = loaded.get(i);
            Stream.of(mDeleted)
                    .filter(item -> item.getId().equals(identificable.getId()))
                    .findFirst()
                    .ifPresent(item -> loaded.remove(identificable));
        }
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse body, @IDataAdapterEventsListener.LoadType int loadType)
    {
        applyDeleted(body.getItems());
    }

    @Override
    public void clear()
    {
        if (mDeleted != null)
        {
            mDeleted.clear();
        }
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType) {

    }
}
