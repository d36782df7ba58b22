/*
 * Wires pickable view holders into pick mode and forwards taps on their pickable view to an
 * IPickChangeDelegate, if one is present at tap time.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate;

public class PickSetupDelegate extends ClickSetupDelegate
        implements ISetupViewHolderDelegate {

    /**
     * This override does not call super. Holders set up here therefore get none of the item or
     * activity click listeners from ClickSetupDelegate, and non-pickable holders get no wiring at
     * all.
     */
    @Override
    public void setupViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BasePickableViewHolder) {
            BasePickableViewHolder holder = (BasePickableViewHolder) viewHolder;
            holder.setIsPickMode(true);
            holder.setPickableViewClickListener(itemView -> {
                getSingleDelegate(IPickChangeDelegate.class)
                        .ifPresent(delegate -> {
                            delegate.onPickableViewClick(itemView);
                        });
            });
        }
    }
}
