/*
 * Gives selection delegates a view of the adapter's items: getItems copies the IItemIdentificable
 * entries out of a ListEndlessAdapter, and getPicked and clear both walk that copy. clear changes
 * only the items' own picked flags and leaves redrawing to the caller.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDataAdapterDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the delegates that work on a selection of the list's items.
 */
public abstract class BaseSelectionDelegate extends BaseDataAdapterDelegate {

    /**
     * The items the list adapter holds.
     */
    @SuppressWarnings("unchecked")
    public List<IItemIdentificable> getItems() {
        RecyclerView.Adapter adapter = getAdapter();
        // Any other adapter, or one with no items yet, yields an empty list; entries that are not
        // IItemIdentificable are skipped, so positions in the result may differ from adapter
        // positions.
        if (adapter instanceof ListEndlessAdapter && ((ListEndlessAdapter) adapter).getItems() != null) {
            List<IItemIdentificable> items = new ArrayList<>();
            for (Object item : ((ListEndlessAdapter) adapter).getItems()) {
                if (item instanceof IItemIdentificable) {
                    items.add((IItemIdentificable) item);
                }
            }
            return items;
        }
        return Collections.emptyList();
    }

    /**
     * The items that are picked.
     */
    public List<IItemIdentificable> getPicked() {
        List<IItemIdentificable> picked = new ArrayList<>();
        for (IItemIdentificable item : getItems()) {
            // Only IPickable items can be picked; other entries are never returned.
            if (item instanceof IPickable && ((IPickable) item).isPicked()) {
                picked.add(item);
            }
        }
        return picked;
    }

    /**
     * Unpicks every item.
     */
    public void clear() {
        for (IItemIdentificable item : getItems()) {
            if (item instanceof IPickable) {
                ((IPickable) item).setPicked(false);
            }
        }
    }
}
