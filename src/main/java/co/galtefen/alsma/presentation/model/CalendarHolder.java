package co.galtefen.alsma.presentation.model;

import android.content.Context;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;

/**
 * The calendar model of the schedule screens: for each year the twelve months with their days,
 * built on first use and then kept, so the events put into a day stay there. getMonths gives the
 * rows of the years grid (three columns): per year a title row padded with two caps, then the
 * twelve months.
 */
public class CalendarHolder {

    /**
     * Years shown in the years grid before and after the current one.
     */
    private static final int YEARS_AROUND = 2;

    private final Map<Integer, List<Base>> mYears = new HashMap<>();

    public CalendarHolder(Context context) {
    }

    /**
     * Rows of the years grid, from YEARS_AROUND years before the current year to YEARS_AROUND
     * years after it.
     */
    public List<Base> getMonths() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Base> rows = new ArrayList<>();
        for (int year = currentYear - YEARS_AROUND; year <= currentYear + YEARS_AROUND; year++) {
            Title<Void> title = new Title<>();
            title.id = year;
            title.title = String.valueOf(year);
            title.isSelected = year == currentYear;
            rows.add(title);
            rows.add(new Cap());
            rows.add(new Cap());
            rows.addAll(getMonthsByYear(year));
        }
        return rows;
    }

    /**
     * The twelve months of a year, January (id 0) first.
     */
    public List<Base> getMonthsByYear(int year) {
        List<Base> months = mYears.get(year);
        if (months == null) {
            months = new ArrayList<>(12);
            Calendar calendar = new GregorianCalendar(year, Calendar.JANUARY, 1);
            for (int month = Calendar.JANUARY; month <= Calendar.DECEMBER; month++) {
                calendar.set(year, month, 1);
                Month<Day> monthModel = new Month<>(year, month);
                int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int day = 1; day <= daysInMonth; day++) {
                    monthModel.items.add(new Day(year, month, day));
                }
                months.add(monthModel);
            }
            mYears.put(year, months);
        }
        return months;
    }

    /**
     * The month of today.
     */
    public Optional<Month> getCurrentMonth() {
        Calendar now = Calendar.getInstance();
        Base month = getMonthsByYear(now.get(Calendar.YEAR)).get(now.get(Calendar.MONTH));
        return Optional.of((Month) month);
    }

    /**
     * Puts each event into the days of the month it takes place on, replacing what the days held.
     * An event belongs to a day when it starts within the day, or starts before the day and ends
     * after its midnight; it is dated by the period of its first subline, and one without a period
     * is left out.
     */
    public static void addAllEventsToMonth(Month<Day> month, List<StructuredListItem> items) {
        Calendar dayStart = new GregorianCalendar();
        Calendar dayEnd = new GregorianCalendar();
        for (Day day : month.getDays()) {
            day.items.clear();
            dayStart.setTimeInMillis(0);
            dayStart.set(month.year, month.id, day.id, 0, 0, 0);
            dayEnd.setTimeInMillis(0);
            dayEnd.set(month.year, month.id, day.id, 23, 59, 59);
            if (items == null) {
                continue;
            }
            for (StructuredListItem item : items) {
                SublineItem.Period period = getPeriod(item);
                if (period == null || period.getFromCalendar() == null) {
                    continue;
                }
                Calendar from = period.getFromCalendar();
                Calendar to = period.getToCalendar();
                boolean startsWithin = !from.before(dayStart) && from.before(dayEnd);
                boolean spansMidnight = from.before(dayStart) && to != null && to.after(dayStart);
                if (startsWithin || spansMidnight) {
                    day.items.add(item);
                }
            }
        }
    }

    private static SublineItem.Period getPeriod(StructuredListItem item) {
        if (item.getSublines() == null || item.getSublines().isEmpty()) {
            return null;
        }
        Object subline = item.getSublines().get(0);
        return subline instanceof SublineItem ? ((SublineItem) subline).getPeriod() : null;
    }
}
