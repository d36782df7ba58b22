/*
 * Turns an endless load delegate's flat list of agenda items into list rows. Every call that needs
 * rows goes through getRows, which rebuilds them when the delegate's list differs from the
 * snapshot they were built from. buildRows splits the items into roots and per-parent child lists,
 * and addLevel walks them depth first, setting each item's layout flags as it appends rows. View
 * types depend on those flags, so rows must exist before a type is asked for, which getRows makes
 * sure of. Loading more, retry and search state go straight to the delegate.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.AgendaGroupItem;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaDetailsViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaRootViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadDescriptionViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.GroupAgendaViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;

/**
 * Shows an agenda of several levels as one list. The loaded items are laid out as a tree: the
 * items under the opened item (or without a parent in the loaded items) first, each followed by
 * its children, depth first. A root is drawn as a root event, a thread root as a thread
 * description, deeper items as event details; sibling items marked as group children that start
 * at the same time are shown together as one group slider. Each item is told its relative level
 * and whether it is the first or last of its level, the first under its root, and the first of
 * its day (a section).
 */
public class MultiLevelAgendaAdapter extends EndlessAdapter<BaseViewHolder<IItemAgendaItem>, DefaultMoreViewHolder> {

    /**
     * Receives every holder the adapter creates, to set it up (click listeners and the like).
     */
    public interface IViewHolderSetup {
        /**
         * Called once for each new data holder, right after it is created and before any bind; the
         * more-row holder does not pass through here.
         */
        void setupViewHolder(RecyclerView.ViewHolder holder);
    }

    /**
     * An item whose parent id equals this id is treated as a root.
     */
    private final String mRootItemId;
    private final IEndlessListLoadDelegate<? extends IItemAgendaItem> mLoadDelegate;
    private final IViewHolderSetup mViewHolderSetup;
    private final boolean mShowSpeakers;
    private final boolean mShowBrief;
    private final boolean mShowRates;

    /**
     * Rows in display order, rebuilt in place by buildRows; one group row can stand for several
     * items.
     */
    private final List<IItemAgendaItem> mRows = new ArrayList<>();
    /**
     * Starting empty means an empty delegate list needs no build.
     */
    private List<IItemAgendaItem> mBuiltFrom = Collections.emptyList();

    public MultiLevelAgendaAdapter(String rootItemId,
                                   IEndlessListLoadDelegate<? extends IItemAgendaItem> loadDelegate,
                                   IViewHolderSetup viewHolderSetup,
                                   boolean showSpeakers,
                                   boolean showBrief,
                                   boolean showRates) {
        mRootItemId = rootItemId;
        mLoadDelegate = loadDelegate;
        mViewHolderSetup = viewHolderSetup;
        mShowSpeakers = showSpeakers;
        mShowBrief = showBrief;
        mShowRates = showRates;
    }

    /**
     * All loaded agenda items.
     */
    public List<? extends IItemAgendaItem> getItems() {
        return mLoadDelegate.getItems();
    }

    @Override
    public int getLoadedAmount() {
        // Counts rows, not items, so three grouped items count once and positions line up with
        // getRows.
        return getRows().size();
    }

    @Override
    public boolean hasMore() {
        return mLoadDelegate.hasMore();
    }

    @Override
    public boolean isInSearch() {
        return mLoadDelegate.isInSearch();
    }

    @Override
    public void onReachListEnd() {
        mLoadDelegate.onReachListEnd();
    }

    @Override
    public DefaultMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        return DefaultMoreViewHolder.newInstance(parent, mLoadDelegate::onTryAgainClick);
    }

    @Override
    public void onBindMoreViewHolder(DefaultMoreViewHolder holder) {
        // The more row always shows progress here; retry taps go to the delegate's
        // onTryAgainClick.
        holder.showProgress();
    }

    @Override
    public int getDataItemViewType(int position) {
        // The checks run in order: group rows first, then thread roots at any level, then rows at
        // relative level 1 or below as root events. For example, a plain item at level 3 gets the
        // details layout.
        IItemAgendaItem item = getRows().get(position);
        if (item instanceof AgendaGroupItem) {
            return GroupAgendaViewHolder.getViewType();
        } else if (item.isThreadRoot()) {
            return AgendaThreadDescriptionViewHolder.getViewType();
        } else if (item.getLevelRelative() <= 1) {
            return AgendaRootViewHolder.getViewType();
        }
        return R.layout.item_agenda_event_details;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseViewHolder<IItemAgendaItem> onCreateDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<IItemAgendaItem> holder;
        // Types are matched by equality with each holder's own type; any other value, including
        // the details layout id, builds a details holder.
        if (viewType == GroupAgendaViewHolder.getViewType()) {
            holder = GroupAgendaViewHolder.newInstance(parent);
        } else if (viewType == AgendaThreadDescriptionViewHolder.getViewType()) {
            holder = AgendaThreadDescriptionViewHolder.newInstance(parent);
        } else if (viewType == AgendaRootViewHolder.getViewType()) {
            holder = AgendaRootViewHolder.newInstance(parent);
        } else {
            holder = AgendaDetailsViewHolder.newInstance(parent);
        }
        if (mViewHolderSetup != null) {
            mViewHolderSetup.setupViewHolder(holder);
        }
        return holder;
    }

    @Override
    public void onBindDataViewHolder(BaseViewHolder<IItemAgendaItem> holder, int position) {
        IItemAgendaItem item = getRows().get(position);
        // Dispatch is by holder class. A root event is also told whether more siblings follow it,
        // and the thread description holder, like any other holder, gets only the item through the
        // plain bind.
        if (holder instanceof GroupAgendaViewHolder) {
            ((GroupAgendaViewHolder) holder).bind(item, mShowBrief, mShowSpeakers, mShowRates);
        } else if (holder instanceof AgendaRootViewHolder) {
            ((AgendaRootViewHolder) holder).bind(item, mShowBrief, mShowSpeakers, !item.isLastInLevel(), mShowRates);
        } else if (holder instanceof AgendaDetailsViewHolder) {
            ((AgendaDetailsViewHolder) holder).bind(item, mShowBrief, mShowSpeakers, mShowRates);
        } else {
            holder.bind(item);
        }
    }

    /**
     * The rows for the items loaded now; they are laid out again whenever the loaded items
     * changed.
     */
    private List<IItemAgendaItem> getRows() {
        List<? extends IItemAgendaItem> items = mLoadDelegate.getItems();
        // Compared by size and by item identity on every call, so appending, replacing or
        // reordering items triggers a rebuild. For example, rows built from [A, B] against a list
        // that is now [A, B, C] give sizes 2 and 3, so the rows are laid out again; an equal but
        // new item object also counts as a change.
        if (!sameItems(mBuiltFrom, items)) {
            // Copying means later changes to the delegate's own list still show up as a
            // difference.
            mBuiltFrom = items == null ? Collections.emptyList() : new ArrayList<>(items);
            buildRows(mBuiltFrom);
        }
        return mRows;
    }

    private static boolean sameItems(List<IItemAgendaItem> built, List<? extends IItemAgendaItem> items) {
        int size = items == null ? 0 : items.size();
        if (built.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (built.get(i) != items.get(i)) {
                return false;
            }
        }
        return true;
    }

    private void buildRows(List<IItemAgendaItem> items) {
        mRows.clear();
        Map<String, IItemAgendaItem> byId = new LinkedHashMap<>();
        for (IItemAgendaItem item : items) {
            // The map only answers whether a parent is loaded; an item without an id can be a row
            // but never a parent.
            if (item.getId() != null) {
                byId.put(item.getId(), item);
            }
        }
        Map<String, List<IItemAgendaItem>> children = new LinkedHashMap<>();
        List<IItemAgendaItem> roots = new ArrayList<>();
        for (IItemAgendaItem item : items) {
            String parentId = item.getParentId();
            // TextUtils.isEmpty covers both null and empty parent ids. An item whose parent is not
            // among the loaded items becomes a root rather than being dropped.
            boolean isRoot = TextUtils.isEmpty(parentId)
                    || parentId.equals(mRootItemId)
                    || !byId.containsKey(parentId);
            if (isRoot) {
                roots.add(item);
            } else {
                List<IItemAgendaItem> siblings = children.get(parentId);
                if (siblings == null) {
                    siblings = new ArrayList<>();
                    children.put(parentId, siblings);
                }
                siblings.add(item);
            }
        }
        addLevel(roots, 1, children);
    }

    private void addLevel(List<IItemAgendaItem> level, int levelRelative, Map<String, List<IItemAgendaItem>> children) {
        // Grouping comes first, so the level's indexes and its first and last flags count group
        // rows, not items.
        List<IItemAgendaItem> rows = groupChildren(level);
        IItemAgendaItem previous = null;
        for (int i = 0; i < rows.size(); i++) {
            IItemAgendaItem item = rows.get(i);
            item.setLevelRelative(levelRelative);
            item.setFirstInLevel(i == 0);
            item.setLastInLevel(i == rows.size() - 1);
            // Only the first row at level 2, directly under a root, is first in its root.
            item.setFirstInRoot(levelRelative == 2 && i == 0);
            // Day sections compare with the previous row of the same level, not the previous row
            // in the list; siblings at Monday 9:00, Monday 14:00 and Tuesday 10:00 get true,
            // false, true.
            item.setFirstInSection(previous == null || !sameDay(previous.getFromDt(), item.getFromDt()));
            // Each row is added before its children, giving a root, then all its descendants, then
            // the next root.
            mRows.add(item);
            previous = item;
            // A group row adds no children, so children of the items folded into it get no rows of
            // their own.
            if (!(item instanceof AgendaGroupItem)) {
                List<IItemAgendaItem> itemChildren = children.get(item.getId());
                if (itemChildren != null && !itemChildren.isEmpty()) {
                    addLevel(itemChildren, levelRelative + 1, children);
                }
            }
        }
    }

    /**
     * Group children that start at the same time become one group row; all others stay rows of
     * their own.
     */
    private static List<IItemAgendaItem> groupChildren(List<IItemAgendaItem> level) {
        List<IItemAgendaItem> rows = new ArrayList<>();
        AgendaGroupItem group = null;
        IItemAgendaItem groupFirst = null;
        for (IItemAgendaItem item : level) {
            // An item joins only if it is a group child that starts at the same millisecond as the
            // first item of the current run; for example, group children X and Y at 10:00 and Z at
            // 11:00 give the rows [group of X and Y, Z].
            if (item.isGroupChildren() && groupFirst != null && sameTime(groupFirst.getFromDt(), item.getFromDt())) {
                if (group == null) {
                    group = new AgendaGroupItem();
                    group.addItem(groupFirst);
                    // The first item was already added as a row of its own, and the group takes
                    // its place.
                    rows.set(rows.size() - 1, group);
                }
                group.addItem(item);
            } else {
                rows.add(item);
                group = null;
                // Any item that does not join resets the run, so a non-group item in between or a
                // different start time starts over and only adjacent items are grouped.
                groupFirst = item.isGroupChildren() ? item : null;
            }
        }
        return rows;
    }

    private static boolean sameTime(Calendar a, Calendar b) {
        // A missing start time never matches, so items without one never group.
        return a != null && b != null && a.getTimeInMillis() == b.getTimeInMillis();
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        if (a == null || b == null) {
            // Two missing dates count as the same day, while one missing date does not.
            return a == b;
        }
        // Each Calendar's fields are read in its own time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
