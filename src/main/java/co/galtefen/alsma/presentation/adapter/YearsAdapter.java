/*
 * Lays out a flat list of Base items as a year overview, where each position is a year title, a
 * compact month calendar or an empty cap. One layout serves all rows, so binding switches the two
 * views' visibility by item class. A click passes from the row's view to the Holder's private
 * ClickListener, which hands back the adapter position. The adapter then looks up the item and
 * forwards only Month items to OnMonthClickListener. getCurrentMonth and getCurrentDay locate
 * today in GMT within the items.
 */
package co.galtefen.alsma.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Cap;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.Title;
import co.galtefen.alsma.presentation.view.CalendarView;

import java.util.Calendar;
import java.util.List;

public class YearsAdapter extends RecyclerView.Adapter<YearsAdapter.Holder> {

    /**
     * The list is held as given, not copied, and getItems returns this same list.
     */
    private final List<? extends Base> mItems;
    private final OnMonthClickListener mClickListener;

    public YearsAdapter(List<? extends Base> items, OnMonthClickListener onMonthClickListener) {
        mItems = items;
        mClickListener = onMonthClickListener;
    }

    public List<? extends Base> getItems() {
        return mItems;
    }

    /**
     * Finds the item for the current GMT year and month.
     *
     * @return the current month, or null if it is not in the items
     */
    @Nullable
    public Month getCurrentMonth() {
        Calendar calendar = DateTimeUtils.getNewGMTCalendarInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so in March it is 2 and the Month with id 2 and a matching
        // year is returned.
        int month = calendar.get(Calendar.MONTH);
        for (Base base : mItems) {
            if (base instanceof Month) {
                Month month1 = (Month) base;
                if (month1.getYear() == year && base.id == month) {
                    return month1;
                }
            }
        }
        return null;
    }

    @Nullable
    public Day getCurrentDay() {

        Month currentMonth = getCurrentMonth();
        // Without a current month there is no day to look up.
        if(currentMonth == null) {
            return null;
        }

        // The day of month comes from GMT, matching the time zone used to look up the month.
        return currentMonth.getDay(DateTimeUtils.getNewGMTCalendarInstance().get(Calendar.DAY_OF_MONTH));
    }

    public interface OnMonthClickListener {
        void onMonthClick(Month month);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView mYearTextView;
        CalendarView mMonthView;

        Holder(View view, ClickListener clickListener) {
            super(view);

            mYearTextView = (TextView) view.findViewById(R.id.year);

            mMonthView = (CalendarView) view.findViewById(R.id.month);
            // Every month cell is put in short mode once, when the holder is made.
            mMonthView.setShortMonth(true);

            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION when the row's item has been removed or
                // the data changed before the next layout, and such clicks are dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                clickListener.onItemClick(position);
            });
        }

        private interface ClickListener {
            void onItemClick(int position);
        }

    }

    @Override
    public YearsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.years_item_layout, parent, false), position -> {
            // The item is looked up at click time, so Title and Cap rows ignore clicks.
            Object item = mItems.get(position);
            if (item instanceof Month) {
                mClickListener.onMonthClick((Month) item);
            }
        });
    }

    @Override
    public void onBindViewHolder(YearsAdapter.Holder holder, int position) {
        Object item = mItems.get(position);

        if (item instanceof Month) {
            // Every branch sets both views, because a recycled holder may have shown a different
            // kind of row.
            holder.mYearTextView.setVisibility(View.GONE);
            holder.mMonthView.setVisibility(View.VISIBLE);

            Month mMonth = (Month) item;

            holder.mMonthView.setCurrentMonth(mMonth.year, mMonth.id);

        } else if (item instanceof Title) {
            holder.mYearTextView.setVisibility(View.VISIBLE);
            holder.mMonthView.setVisibility(View.GONE);

            Title mTitle = (Title) item;
            // The year shown is the Title's id.
            holder.mYearTextView.setText(String.valueOf(mTitle.id));

        } else if (item instanceof Cap) {
            holder.mYearTextView.setVisibility(View.GONE);
            // A Cap row hides both views and stays blank.
            holder.mMonthView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
