package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.databinding.ItemAgendaThreadTabBinding;

/**
 * A tab of the agenda's thread tabs, drawn by item_agenda_thread_tab: the thread's name, checked
 * for the shown thread; a tap switches to the tapped thread.
 */
public class AgendaThreadsTabsViewHolder extends RecyclerView.ViewHolder {

    private final ItemAgendaThreadTabBinding mBinding;

    public AgendaThreadsTabsViewHolder(ItemAgendaThreadTabBinding binding, ItemClickListener clickListener,
                                       Drawable checkedBackground) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setClickListener(clickListener);
        mBinding.setCheckedBg(checkedBackground);
    }

    public void bind(IItemAgendaItem item, boolean checked) {
        mBinding.setItem(item);
        mBinding.setChecked(checked);
        mBinding.executePendingBindings();
    }

    /**
     * Receives a tap on a thread tab.
     */
    public interface ItemClickListener {
        void onThreadTabItemClick(IItemAgendaItem item);
    }
}
