package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

/**
 * A long press on an item runs the "long_click" action for it through the routers (the chat
 * contacts open their actions menu).
 */
public class LongClickSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate {

    static final String LONG_CLICK_ACTION = "long_click";

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).setOnLongClickListener(item ->
                    getPresenter().handleAction(item, new AlsmaActivity(LONG_CLICK_ACTION, null)));
        }
    }
}
