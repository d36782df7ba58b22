/*
 * Keeps the schedule link of agenda items in the list adapter in step with agenda group changes.
 * onDataChange takes the adapter's items from getItems. On an add, it stamps the change's schedule
 * id onto every descendant of the changed group, which forEachChild finds recursively through
 * parent ids. Otherwise it clears that schedule id from the items holding it. Items are edited in
 * place, and the adapter is not notified here.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.model.change.AgendaGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel.MultiLevelAgendaAdapter;
import co.galtefen.alsma.presentation.adapter.holder.agenda.TwoLevelsAgendaAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class AgendaChangesWatcher extends BaseDelegate implements IDataChangesWatchDelegate
{

    @Override
    public boolean onDataChange(IChange change)
    {
        // Any AgendaGroupChange is reported as handled by returning true, even when there are no
        // items to update; other change types return false.
        if (change instanceof AgendaGroupChange) {
            List<? extends IItemIdentificable> items = getItems();
            if (items != null) {
                if (((AgendaGroupChange) change).isAdd()) {
                    forEachChild(((AgendaGroupChange) change).getId(), items,
                            item -> item.setScheduleItemId(((AgendaGroupChange) change).getScheduleId()));
                } else {
                    // Removal is not limited to the group's descendants: every agenda item whose
                    // schedule id equals the change's schedule id is cleared.
                    Stream.of(items)
                            .filter(item -> item instanceof IItemAgendaItem)
                            .map(item -> (IItemAgendaItem) item)
                            .filter(item -> item.getScheduleItemId() != null)
                            .filter(item -> item.getScheduleItemId().equals(((AgendaGroupChange) change).getScheduleId()))
                            .forEach(item -> item.setScheduleItemId(null));
                }
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private List<? extends IItemIdentificable> getItems()
    {
        // The presenter must be a ListPresenter or the cast fails; an adapter of neither agenda
        // type yields an empty list, so nothing is changed.
        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();
        if (adapter instanceof TwoLevelsAgendaAdapter) {
            return ((TwoLevelsAgendaAdapter) adapter).getItems().getItems();
        } else if (adapter instanceof MultiLevelAgendaAdapter) {
            return ((MultiLevelAgendaAdapter) adapter).getItems();
        }
        return (List<IItemIdentificable>) Collections.EMPTY_LIST;
    }

    private void forEachChild(String id, List<? extends IItemIdentificable> items, Action1<IItemAgendaItem> action)
    {
        Stream.of(items)
                .filter(item -> item instanceof IItemAgendaItem)
                .map(item -> (IItemAgendaItem) item)
                .filter(item -> item.getParentId() != null)
                .filter(item -> item.getParentId().equals(id))
                .forEach(item -> {
                    action.call(item);
                    // Pre-order, depth first: with group G, item A (parent G) and item B (parent
                    // A), A gets the action and then B; each level rescans the whole list.
                    forEachChild(item.getId(), items, action);
                });
    }

}
