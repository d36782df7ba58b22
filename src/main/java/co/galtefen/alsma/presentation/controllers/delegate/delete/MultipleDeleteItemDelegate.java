/*
 * Deletes items by id from the adapter's current list and exposes the deleted items as this
 * selection delegate's picked result. Each delete click records the item, filters the adapter's
 * items against the whole record and refreshes the adapter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.delete;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultipleDeleteItemDelegate extends BaseSelectionDelegate implements IDeleteItemDelegate
{
    private List<IItemIdentificable> mDeletedData;

    @Override
    public void onDeleteClick(IItemIdentificable item)
    {
        if (mDeletedData == null) {
            mDeletedData = new ArrayList<>();
        }
        mDeletedData.add(item);
        ListEndlessAdapter adapter = (ListEndlessAdapter) getAdapter();
        applyDeleted(adapter.getItems());
        adapter.notifyDataSetChanged();
    }

    private void applyDeleted(List<? extends IItemIdentificable> loaded)
    {
        // An empty list or an empty record makes this a no-op; the backward walk keeps unvisited
        // indices valid while items are removed.
        if (loaded == null || loaded.isEmpty() || mDeletedData == null || mDeletedData.isEmpty()) {
            return;
        }
        for (int i = loaded.size() - 1; i >= 0; i--)
        {
            if (loaded.isEmpty()) {
                break;
            }
            IItemIdentificable identificable = loaded.get(i);
            Stream.of(mDeletedData)
                    .filter(item -> item.getId().equals(identificable.getId()))
                    .findFirst()
                    .ifPresent(item -> loaded.remove(identificable));
        }
    }

    @Override
    public List<IItemIdentificable> getPicked()
    {
        // Returns the live record itself, so later deletes and clear() show through; before any
        // delete it returns an empty immutable list.
        return mDeletedData == null? Collections.emptyList(): mDeletedData;
    }

    @Override
    public void clear()
    {
        if (mDeletedData != null)
        {
            mDeletedData.clear();
        }
    }
}
