package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;

/**
 * Endless adapter in delete mode: every holder that can show a delete control gets it, and a tap
 * on it goes to the events listener (when it is an IDeleteViewClickListener). Items deleted here
 * are kept out of getExtraItems, the list of items that remain; it stays null until the first
 * deletion, so callers then read the loaded items instead.
 */
public class BaseDeleteAdapter<T extends IClickable, VH extends BaseViewHolder<T>> extends BaseEndlessAdapter<T, VH> {

    private List<IItemIdentificable> mExtraItems;

    private List<String> mDeletedIds;

    public BaseDeleteAdapter(int pageSize, int pageLoadLimit) {
        super(pageSize, pageLoadLimit);
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        final VH holder = super.onCreateDataViewHolder(parent, viewType);
        if (holder instanceof IDeleteViewHolder) {
            IDeleteViewHolder deleteViewHolder = (IDeleteViewHolder) holder;
            deleteViewHolder.setDeleteMode(true);
            deleteViewHolder.setDeleteListener(item -> {
                onItemDeleted(item);
                if (getEventsListener() instanceof IDeleteViewClickListener) {
                    ((IDeleteViewClickListener) getEventsListener()).onDeleteClick(item);
                }
            });
        }
        return holder;
    }

    /**
     * The items left after the deletions made in this list, or null when nothing was deleted.
     */
    public List<IItemIdentificable> getExtraItems() {
        if (mDeletedIds != null) {
            mExtraItems = new ArrayList<>();
            IExploreResponse<? extends T> loaded = getItems();
            if (loaded != null && loaded.getItems() != null) {
                for (T item : loaded.getItems()) {
                    mExtraItems.add(item);
                }
            }
            for (int i = mExtraItems.size() - 1; i >= 0; i--) {
                String id = mExtraItems.get(i).getId();
                if (id != null && mDeletedIds.contains(id)) {
                    mExtraItems.remove(i);
                }
            }
        }
        return mExtraItems;
    }

    private void onItemDeleted(IItemIdentificable deleted) {
        if (mDeletedIds == null) {
            mDeletedIds = new ArrayList<>();
        }
        mDeletedIds.add(deleted.getId());
    }
}
