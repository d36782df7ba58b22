/*
 * Shows one calendar month per row and fills in that month's events asynchronously. Binding draws
 * the month at once, records it on the holder and asks the IMonthEventsProvider for the events.
 * Picking a day packs the year, the month id and the selected day into a Bundle that goes to
 * onAdapterData. MonthDiffCallback treats months with the same year and id as the same item and
 * uses equals to compare their contents.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.CalendarView;
import co.galtefen.alsma.utils.Utils;

import java.util.List;

public class MonthsAdapter<E extends Base, H extends MonthsAdapter.Holder>
        extends AbsRAdapter<E, H> {

    // --------------------------------- Class: Fields -----------------------------------------------------------------

    private final IMonthEventsProvider mMonthsProvider;

    // ------------------------------- Class: Initialization -----------------------------------------------------------

    public MonthsAdapter(Context context, List<E> items, IRouter router, IMonthEventsProvider monthEventsProvider) {
        super(context, items, router);
        // Supplies the events for a month each time a Month item is bound.
        mMonthsProvider = monthEventsProvider;
    }

    // ---------------------------------- Class: Overridden Methods -----------------------------------------------------

    /**
     * Replaces the adapter items with the given months.
     *
     * @param months - updated months
     */
    public void update(List<Month> months) {
        setItems((List<E>) months, true);
    }

    @Override
    protected void onView(H holder, E item, int position) {
        // Only Month items are drawn; any other Base item leaves the holder as it was.
        if (Utils.isSameClass(item, Month.class)) {
            final Month month = (Month) item;
            // The month is stored before the request so that a late reply can be checked: if this
            // holder is rebound from March to April before March's events arrive, mBoundMonth is
            // April and the reply is dropped.
            holder.mBoundMonth = month;
            showView(holder, month);
            mMonthsProvider.getMonthEvents(month, eventsMonth -> {
                // The holder is redrawn only if it still shows the requested month and the
                // returned month has the same year and id as the requested one.
                if (holder.mBoundMonth == month && month.year == eventsMonth.year
                        && month.id == eventsMonth.id) showView(holder, eventsMonth);
            });
        }

    }

    private void showView(Holder holder, Month month) {
        holder.mMonthView.setVisibility(View.VISIBLE);
        holder.mMonthView.setMonthModel(month);
        holder.mMonthView.setCurrentMonth(month.year, month.id);
        // Each showView replaces the listener, so a selection reports the year and id of the month
        // drawn last, including the copy that carries events.
        holder.mMonthView.setSelectionListener((position, day, indicator) -> {

            // The selected Day is read back from the calendar view using the indicator it passed
            // in.
            Day daySelection = holder.mMonthView.getSelectedDay(indicator);

            // The keys "year", "month" and "day" carry the month's year, its id and the selected
            // Day as a Parcelable.
            Bundle b = new Bundle();
            b.putInt("year", month.year);
            b.putInt("month", month.id);
            b.putParcelable("day", daySelection);
            onAdapterData(b);

        });
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return (H) new Holder(inflate(R.layout.months_item_layout, parent), onClick);
    }

    // ------------------------------------- Class: Inner & Anonymous classes -----------------------------------------------------------

    /**
     * Receives a month once its events are available.
     */
    public interface OnEventsReady {
        void onEvents(Month forMonth);
    }

    /**
     * Supplies the events of a month.
     */
    public interface IMonthEventsProvider {
        void getMonthEvents(Month queryMonth, OnEventsReady eventExist);
    }

    static class Holder extends RecyclerView.ViewHolder {
        CalendarView mMonthView;
        /**
         * The month last bound to this holder, which the events callback checks against.
         */
        Month mBoundMonth;

        Holder(View view, View.OnClickListener onClick) {
            super(view);

            mMonthView = (CalendarView) view.findViewById(R.id.month);
            // Dots are turned on once, when the holder is made, not on each bind.
            mMonthView.setDotsEnabled(true);
        }
    }

    /**
     * DiffUtil callback matching months by year and id.
     */
    static class MonthDiffCallback extends DiffUtil.Callback {

        private List<Month> oldList;
        private List<Month> newList;

        public MonthDiffCallback(List<Month> oldList, List<Month> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two months count as the same item when both year and id match, even if their events
            // differ.
            return oldList.get(oldItemPosition).year == newList.get(newItemPosition).year
                    && oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Content equality falls to Month.equals, so equal months produce no change event.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }

}
