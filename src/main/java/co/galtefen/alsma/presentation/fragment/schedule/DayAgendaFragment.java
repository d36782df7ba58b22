/*
 * Shows one day's schedules in an agenda view, with a strip of week-day names and date numbers
 * above it. The injected year, month and Day give mDayTimestamp, and the two view-binding
 * callbacks use it to fill the title, the agenda, the name labels and the seven date cells.
 * Tapping a date cell reads the Date stored in its tag, finds the matching Month through the
 * router's calendar holder, and calls setDay. updateMonth also goes through setDay, which
 * refreshes the views only once they are bound.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.DayAgendaView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.ColorStateListBuilder;

import com.annimon.stream.Stream;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment(R.layout.day_agenda_fragment_layout)
public class DayAgendaFragment
        extends BaseScheduleFragment<DayAgendaFragment.IDayAgendaRouter>
        implements DayAgendaView.DayAgendaListener {

    @FragmentArg("year")
    int mYear;
    @FragmentArg("month")
    int mMonth;
    @FragmentArg("day")
    Day mDay;
    @ViewById(R.id.currentDayText)
    AbsTextView mCurrentDayTitleTextView;
    @ViewById(R.id.dayAgendaView)
    DayAgendaView mDayAgendaView;
    @ViewById(R.id.dayAgendaScroll)
    ScrollView mDayAgendaScrollView;
    @ViewById(R.id.weekDaysContainer)
    LinearLayout mWeekDaysContainer;
    @ViewById(R.id.weekDaysNamesContainer)
    View mWeekDaysNamesContainer;
    @ViewsById({
            R.id.mon, R.id.tue, R.id.wed,
            R.id.thu, R.id.fri, R.id.sat, R.id.sun})
    List<AbsTextView> mDaysTextViewArray;
    @ViewsById({
            R.id.mondayShortLabel, R.id.tuesdayShortLabel, R.id.wednesdayShortLabel,
            R.id.thursdayShortLabel, R.id.fridayShortLabel, R.id.saturdayShortLabel, R.id.sundayShortLabel})
    List<AbsTextView> mDaysNamesTextViewArray;
    /**
     * Derived from mYear, mMonth and mDay.id, so it must be recomputed whenever any of the three
     * changes, as onCreate and setDay do.
     */
    long mDayTimestamp;

    /**
     * The bundle keys must match the FragmentArg names above. Creating DayAgendaFragment_ rather
     * than this class is what gets those arguments and the view fields injected.
     */
    public static DayAgendaFragment newInstance(int year, int month, Day day) {
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putParcelable("day", day);
        DayAgendaFragment fragment = new DayAgendaFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    @AfterInject
    void onCreate() {
        // mDay must be non-null here, because its id is read directly.
        mDayTimestamp = DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id);
    }

    @AfterViews
    void onViewCreated() {
        IColorResources resources = App.getApplication(getContext()).getColorResources();
        mWeekDaysContainer.setBackgroundColor(resources.getColorInt(CR.colorPrimary));
        mCurrentDayTitleTextView.setBackgroundColor(resources.getColorInt(CR.colorPrimary));
        mCurrentDayTitleTextView.setText(DateTimeUtils.fullDate(mDayTimestamp));
        mCurrentDayTitleTextView.setTextColor(resources.getColorInt(CR.toolbar_content_color));
        mDayAgendaView.setDate(mDayTimestamp);
        mDayAgendaView.setSchedules(mDay.getSchedules());
        mDayAgendaView.setDayAgendaListener(this);
        // The name labels are bound Monday through Sunday, so the names are requested in
        // Monday-first order to line up index by index.
        String[] days = DateTimeUtils.getInstance().getWeekNamesOrdered(Calendar.MONDAY);
        int color = resources.getColorInt(CR.toolbar_content_color);
        mWeekDaysNamesContainer.setBackgroundColor(resources.getColorInt(CR.colorPrimary));
        // The loop follows the label list size, so days must hold at least that many entries.
        for (int i = 0; i < mDaysNamesTextViewArray.size(); i++) {
            mDaysNamesTextViewArray.get(i).setText(days[i]);
            mDaysNamesTextViewArray.get(i).setTextColor(color);
        }
        scrollToNow();
        setCurrentScreenName(getClass());
    }

    void scrollToNow() {
        if (mDayAgendaScrollView != null) {
            // Posting defers the work until after layout, so the heights read below are measured
            // values. The null checks cover views that are gone by the time the runnable runs.
            mDayAgendaScrollView.post(() -> {
                if (mDayAgendaView == null || mWeekDaysContainer == null
                        || mCurrentDayTitleTextView == null || mDayAgendaScrollView == null) return;
                // Offsets the current-time position by the headers above the scroll area plus 50
                // px. For example, position 900 with a 120 px week strip and a 60 px title gives
                // 900 - 180 - 50 = 670.
                int goodPlace = mDayAgendaView.getCurrentTimePosition()
                        - (mWeekDaysContainer.getHeight() + mCurrentDayTitleTextView.getHeight()) - 50;
                mDayAgendaScrollView.smoothScrollTo(0, goodPlace);
            });
        }
    }

    @AfterViews
    void fillDaysLabels() {
        // The loop below reads exactly seven entries, so this array must hold at least seven
        // dates.
        Date[] days = DateTimeUtils.getWeekDays(DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id));
        IColorResources resources = App.getApplication(getContext()).getColorResources();
        // Date numbers turn black when checked and use the toolbar content color otherwise.
        ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, Color.BLACK)
                .addDefaultState(resources.getColorInt(CR.toolbar_content_color))
                .build();
        for (int i = 0; i < 7; i++) {
            int day = days[i].getDate();
            mDaysTextViewArray.get(i).setText(String.valueOf(day));
            // Only the day of month is compared. A week holds each day number at most once, so at
            // most one cell is checked.
            mDaysTextViewArray.get(i).setChecked(mDay.id == day);
            // The Date in the tag is what onClick reads back to find the tapped day.
            mDaysTextViewArray.get(i).setTag(days[i]);
            mDaysTextViewArray.get(i).setTextColor(colorStateList);
        }
    }

    @Click({R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat, R.id.sun})
    void onClick(View v) {
        // The tag set in fillDaysLabels is split into year, zero-based Calendar.MONTH and day of
        // month. The month value is compared with Month.id as is.
        Date date = (Date) v.getTag();
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(date.getTime());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // If the holder has no Month with that id for the year, nothing is found and the fragment
        // keeps its current day.
        Stream.of(getScheduleRouter().getCalendarHolder().getMonthsByYear(year))
                .filter(e -> e instanceof Month).filter(e -> e.id == month).map(e -> (Month) e)
                .map(e -> e.getDay(day))
                .findFirst()
                .executeIfPresent(d -> setDay(year, month, d));
    }

    @Override
    public void onScheduleSelected(StructuredListItem item) {
        getScheduleRouter().showEventDetails(item);
    }

    /**
     * Builds the date from the three fields instead of reading mDayTimestamp, which holds the same
     * value.
     */
    public Date getSelectedDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id));
        return calendar.getTime();
    }

    Day getDay() {
        return mDay;
    }

    /**
     * Takes the same day number from the fresh Month, so the displayed day's schedules are
     * replaced.
     */
    public void updateMonth(Month month) {
        // Both the month id and the year must match the displayed day.
        if (month.id == mMonth && month.year == mYear) {
            setDay(month.year, month.id, month.getDay(mDay.id));
        }
    }

    /**
     * The fields are updated before the view check, so a call made before binding still takes
     * effect when onViewCreated later reads them. This path does not scroll.
     */
    public void setDay(final int year, final int month, final Day day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mDayTimestamp = DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id);
        // The title view is used as the sign that the views are bound.
        if (mCurrentDayTitleTextView == null) return;
        mCurrentDayTitleTextView.setText(DateTimeUtils.fullDate(mDayTimestamp));
        fillDaysLabels();
        mDayAgendaView.setDate(mDayTimestamp);
        mDayAgendaView.setSchedules(mDay.getSchedules());
    }

    public interface IDayAgendaRouter
            extends IScheduleRouter {
        void showEventDetails(StructuredListItem item);
    }
}
