package co.galtefen.alsma.presentation.adapter.holder.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells an adapter which view type an item has and creates the holder for a view type.
 */
public interface IViewHolderFactory<VH extends RecyclerView.ViewHolder, D> {

    VH provideViewHolder(ViewGroup parent, int viewType);

    int getViewType(D item);
}
