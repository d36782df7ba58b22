/*
 * Puts delete-capable view holders into delete mode and forwards their delete taps to an
 * IDeleteItemDelegate on the same presenter, if one exists.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.IDeleteItemDelegate;

public class DeleteSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof IDeleteViewHolder) {
            IDeleteViewHolder holder = (IDeleteViewHolder) viewHolder;
            holder.setDeleteMode(true);
            // The delete delegate is looked up at tap time, not at setup. A tap made while none is
            // registered does nothing.
            holder.setDeleteListener(item -> {
                getSingleDelegate(IDeleteItemDelegate.class).ifPresent(delegate -> {
                    delegate.onDeleteClick(item);
                });
            });
        }
    }
}
