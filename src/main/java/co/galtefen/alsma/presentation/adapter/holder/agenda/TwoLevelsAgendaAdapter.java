package co.galtefen.alsma.presentation.adapter.holder.agenda;

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;

/**
 * Paged adapter of an agenda shown in two levels (root events and their children).
 */
public class TwoLevelsAgendaAdapter extends BaseEndlessAdapter<IItemAgendaItem, BaseViewHolder<IItemAgendaItem>> {

    public TwoLevelsAgendaAdapter(int pageSize, int pageLoadLimit) {
        super(pageSize, pageLoadLimit);
    }
}
