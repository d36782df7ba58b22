package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Sets up each view holder the list creates (its click listeners …).
 */
public interface ISetupViewHolderDelegate extends IDelegate {

    void setupViewHolder(RecyclerView.ViewHolder viewHolder);
}
