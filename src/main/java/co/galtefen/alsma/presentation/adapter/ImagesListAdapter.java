/*
 * An endless list adapter that keeps the base class's holder creation and its attach and detach
 * handling, and changes only what happens at the end of the list.
 */
package co.galtefen.alsma.presentation.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;

public class ImagesListAdapter extends ListEndlessAdapter {


    public ImagesListAdapter(ListEndlessCallback listEndlessCallback) {
        super(listEndlessCallback);
    }

    public ImagesListAdapter(ListEndlessCallback listEndlessCallback, IViewHolderFactory viewHolderFactory) {
        super(listEndlessCallback, viewHolderFactory);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Left empty, so reaching the end of the list starts no further action from this adapter.
     */
    @Override
    public void onReachListEnd() {
        return;
    }
}
