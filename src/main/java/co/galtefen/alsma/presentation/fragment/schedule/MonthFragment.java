/*
 * Shows one year of months in a scrolling list, loads their events through explore requests, and
 * hands taps on days, events and toolbar buttons to the schedule router. create() builds the
 * adapter from the router's calendar holder for mMonth's year. The adapter asks for a month's
 * events through a callback that serves them from mLoadedMonths or fetches the month. mMonth
 * follows the month in view, read back from the first fully visible row, while today() and
 * callGetSchedules rebuild or refill a whole year. Requests run on the io scheduler, apply results
 * on the main thread and are registered through addSubscription.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDatePeriodFilterItem;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.AbsConstants;
import co.galtefen.alsma.presentation.adapter.MonthsAdapter;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.RecyclerViewUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The fragment also routes for the embedded month agenda: it forwards the agenda's calls to its
 * own router and reloads the year when an event action reports an increased meetings count.
 */
@EFragment(R.layout.month_fragment_layout)
public class  MonthFragment extends BaseScheduleFragment<MonthFragment.IMonthFragmentRouter> implements MonthAgendaFragment.IMonthAgendaRouter, AbsConstants {

    @ViewById(android.R.id.list) RecyclerView mRecyclerView;
    /**
     * setStrings fills these labels by index from a Monday-first list of short weekday names, so
     * this Monday-to-Sunday order must match it.
     */
    @ViewsById({R.id.mondayShortLabel, R.id.tuesdayShortLabel, R.id.wednesdayShortLabel, R.id.thursdayShortLabel, R.id.fridayShortLabel, R.id.saturdayShortLabel, R.id.sundayShortLabel})
    List<AbsTextView> mDaysTextViewArray;
    @ViewById(R.id.toolbar) AbsToolbar mToolbar;
    @ViewById(R.id.bar_bottom_border) View mBarBorder;
    @ViewById(R.id.back) AbsTextView mBackView;
    @ViewById(R.id.agenda) ImageButton mAgendaButton;
    @ViewById(R.id.add) ImageButton mAdd;
    @ViewById(R.id.today) AbsTextView mTodayLabel;
    /**
     * Rebuilt by initAdapter whenever the shown year changes. scrollToMonth and
     * provideUpdatedMonth cast its items to Month.
     */
    MonthsAdapter mAdapter;

    /**
     * Month to open. It must be set when create() runs, because its year selects the adapter's
     * data. Later it is reassigned to the month in view.
     */
    @FragmentArg("month")
    Month mMonth;

    private IColorResources mColorResources;
    private IStringResources mStringResources;
    private MonthAgendaFragment mMonthAgenda;
    /**
     * Day last tapped in the grid, null until a tap. add() uses it to prefill the new event's
     * date.
     */
    private Calendar mCurrentSelectedDay;

    /**
     * Months whose events have been fetched, keyed by month id alone. An entry from another year
     * therefore counts as a miss, and today() clears the map when it switches years.
     */
    private Map<Integer, Month> mLoadedMonths = new HashMap<>();

    /**
     * Builds the subclass so that its argument injection finds the "month" key written here.
     */
    public static MonthFragment newInstance(Month month) {
        Bundle args = new Bundle();
        args.putParcelable("month", month);
        MonthFragment fragment = new MonthFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after argument injection and before any view exists, so only resources and the adapter
     * are set up here. mMonth must already be non-null.
     */
    @AfterInject
    void create() {
        mStringResources = App.getApplication(getContext()).getStringResources();
        mColorResources = App.getApplication(getContext()).getColorResources();

        int year = mMonth.year;
        initAdapter(year);

        setCurrentScreenName(getClass());
    }

    /**
     * The first callback handles a day tap by storing the tapped date and opening the day agenda.
     * The second supplies a month's events from the cache or from a fetch. year is captured in the
     * lambda, so showing a new year needs a new adapter.
     */
    private void initAdapter(int year) {
        mAdapter = new MonthsAdapter(getContext(),
                getScheduleRouter().getCalendarHolder().getMonthsByYear(year),
                data -> {
                    // The tap payload is a Bundle carrying the month index, the year and the Day
                    // parcelable.
                    Bundle args = (Bundle) data;
                    int monthId = args.getInt("month");
                    int tappedYear = args.getInt("year");
                    Day parcelableDay = args.getParcelable("day");

                    // Kept for add(), which formats it as the default date of a new event.
                    mCurrentSelectedDay = Calendar.getInstance();
                    mCurrentSelectedDay.setTimeInMillis(DateTimeUtils.fullDateTimestamp(tappedYear, monthId, parcelableDay.id));

                    getScheduleRouter().showDayAgenda(year, monthId, parcelableDay);
                }, (month, ready) -> {
            // A cache hit needs both the same month id and the same year. Otherwise the month is
            // fetched, and ready is called once it has been saved.
            Month loadedMonth = mLoadedMonths.get(month.id);
            if (loadedMonth == null || month.year != loadedMonth.year) {
                fetchAndSaveMonth(month, ready);
            } else {
                ready.onEvents(loadedMonth);
            }
        });
    }

    @AfterViews
    void setStrings() {
        mTodayLabel.setText(mStringResources.getString(co.galtefen.alsma.presentation.resources.SR.today_text));

        // Names start at Monday so they line up with the label views.
        final String[] weekShortNames = DateTimeUtils.getInstance().getWeekNamesOrdered(Calendar.MONDAY);
        final Integer textColor = mColorResources.getColorInt(CR.toolbar_content_color);

        // set color for toolbar
        mToolbar.setBackgroundColor(mColorResources.getColorInt(CR.colorPrimary));

        // set days titles
        for (int i = 0; i < mDaysTextViewArray.size(); i++) {
            mDaysTextViewArray.get(i).setText(weekShortNames[i]);
            mDaysTextViewArray.get(i).setTextColor(textColor);
        }

        // When the instance preferences define a navigation bar colour, it overrides the primary
        // toolbar colour set above. A missing border colour becomes 0, which is fully transparent.
        InstancePreferences pref = InstanceManager.getCurrentInstancePreferences();
        if (null != pref && pref.getMobileNavigationBarColor() != null) {
            final String navBgClr = pref.getMobileNavigationBarColor();
            final String navBorderClr = pref.getMobileNavigationBarBorderColor();

            // The preferences give only colours Color.parseColor reads (null for a malformed one).
            int bgColor = Color.parseColor(navBgClr);
            int borderColor = navBorderClr != null ?
                    Color.parseColor(navBorderClr) : 0;

            mToolbar.setBackgroundColor(bgColor);
            mBarBorder.setBackgroundColor(borderColor);
        }
    }

    /**
     * Runs after setStrings. It colours the toolbar controls, attaches the adapter and jumps
     * without animation to mMonth, or to the first fully visible month if the list already shows
     * one.
     */
    @AfterViews
    void fill() {
        // set toolbar elements
        mBackView.setText(String.valueOf(mMonth.year));
        mBackView.setTextColor(mColorResources.getColorInt(CR.toolbar_content_color));

        mAgendaButton.setColorFilter(mColorResources.getColorInt(CR.toolbar_content_color));
        mTodayLabel.setTextColor(mColorResources.getColorInt(CR.toolbar_content_color));
        mAdd.setColorFilter(mColorResources.getColorInt(CR.toolbar_content_color));

        // set adapter
        mRecyclerView.setAdapter(mAdapter);
        scrollTo(false, false);
    }

    @Click
    void back() {
        getScheduleRouter().onBackFromMonthsFragment();
    }

    @Click
    void agenda(View v) {
        // The button's selected state doubles as the on/off flag for the agenda panel.
        v.setSelected(!v.isSelected());

        if (v.isSelected()) {
            // mMonth is re-read from the list first, so the agenda opens on the month now in view
            // rather than the one first passed in.
            mMonth = provideUpdatedMonth(false);
            mMonthAgenda = MonthAgendaFragment.newInstance(mMonth);
            showFragment(mMonthAgenda, null, false, R.id.monthAgenda);
        } else {
            mMonthAgenda = null;
            removeFragmentById(R.id.monthAgenda);
        }
    }

    @Click
    void today() {
        // Calendar.MONTH is zero-based, the same scale as the Month.id values that scrollToMonth
        // compares against.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);

        // In the same year the adapter already holds today's month, so scrolling is all that is
        // needed.
        if (year == mMonth.year) {
            // scroll only
            scrollToMonth(month);
        } else {
            // reinit adapter
            mMonth = (Month) getCalendarHolder().getMonthsByYear(year).get(month);
            // The cache is keyed by month id only, so it is emptied before the other year's months
            // load.
            mLoadedMonths.clear();

            mBackView.setText(String.valueOf(mMonth.year));
            initAdapter(year);
            mRecyclerView.setAdapter(mAdapter);
            // Scrolling and the refresh wait until the new adapter has been laid out. The null
            // check covers the view being destroyed before the posted action runs, since
            // onDestroyView clears mRecyclerView.
            mRecyclerView.post(() -> {
                if (mRecyclerView == null) {
                    return;
                }
                scrollToMonth(month);
                callGetSchedules();
            });
        }
    }

    /**
     * Searches linearly for the adapter position whose month id equals the zero-based month index.
     * Nothing happens if no item matches.
     */
    private void scrollToMonth(int month) {
        int size = mAdapter.getItems().size();
        for (int i = 0; i < size; i++) {
            Month monthResponse = (Month) mAdapter.getItem(i);
            if (monthResponse.id == month) {
                mRecyclerView.smoothScrollToPosition(i);
                break;
            }
        }
    }

    @Click
    void add() {
        // Both extras are optional. The date is added only after a day has been tapped, and the
        // time zone only when the dictionary has an entry for the device zone's ID.
        Bundle args = new Bundle();
        if (mCurrentSelectedDay != null) {
            String date = DateTimeUtils.getInstance().formatWithPattern(mCurrentSelectedDay.getTime(), "yyyy-MM-dd'T'HH:mm:ssZ", false);
            args.putString("KEY_EXTRA_DATE", date);
        }
        TimeZone tz = TimeZone.getDefault();
        AlsmSDK.getInstance().getTimeZonesDictDAO().getTimeZoneBySymbolicName(tz.getID())
                .executeIfPresent(tzItem ->
                        args.putParcelable("KEY_EXTRA_TZ", tzItem)
                );

        Parameters params = Parameters.newBuilder()
                .specificData(args)
                .setViewState(ViewState.ADD)
                .build();

        // When the router reports that the meetings count grew, the whole year is reloaded. Errors
        // are only logged.
        getScheduleRouter().addNewEvent(params, new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean increasedMeetingsCount) {
                if (increasedMeetingsCount) {
                    callGetSchedules();
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }
        });
    }

    /**
     * Refreshes mMonth through provideUpdatedMonth and moves the list to its position. With
     * scrollToToday set, the target is the current month. A null month leaves the list where it
     * is.
     */
    public void scrollTo(boolean needSmoothScroll, boolean scrollToToday) {
        mMonth = provideUpdatedMonth(scrollToToday);

        if (mMonth == null) {
            return;
        }

        List<Base> canvasData = mAdapter.getItems();
        if (needSmoothScroll) {
            mRecyclerView.smoothScrollToPosition(canvasData.indexOf(mMonth));
        } else {
            mRecyclerView.scrollToPosition(canvasData.indexOf(mMonth));
        }
    }

    /**
     * Picks the month to treat as current. Unless scrollToToday is set, the first fully visible
     * row wins. With no row visible, the method falls back to mMonth's own index, looked up again
     * in the calendar holder, or to today if mMonth is null. For example, mMonth.id 4 with no rows
     * laid out gives a calendar on day 1 of month index 4, and the holder's month with id 4 for
     * that year is returned.
     */
    @Nullable
    private Month provideUpdatedMonth(boolean scrollToToday) {
        Calendar calendar = mMonth == null || scrollToToday
                ? Calendar.getInstance()
                : new GregorianCalendar(mMonth.year, mMonth.id, 1);

        if (!scrollToToday) {
            RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
            int firstPos = RecyclerViewUtils.findFirstFullyVisiblePosition(lm);
            if (firstPos != RecyclerView.NO_POSITION) {
                return (Month) mAdapter.getItem(firstPos);
            }
        }
        return getMonthForCalendar(calendar);
    }

    /**
     * Scans the holder's list for the year, skipping entries that are not Month, and returns the
     * month whose id equals Calendar.MONTH. Returns null when the year's list has no such month.
     */
    private Month getMonthForCalendar(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        List<Base> monthsList = getCalendarHolder().getMonthsByYear(year);

        for (Base base : monthsList) {
            if (!(base instanceof Month)) {
                continue;
            }
            Month monthItem = (Month) base;
            if (monthItem.id == month) {
                return monthItem;
            }
        }
        return null;
    }

    /**
     * Reloads events for every month of mMonth's year with one explore request, spreads them
     * across the days and pushes the year's months to the adapter. The date filter runs from
     * January at 00:00:00.000 to the last day of December at 23:59:59. It is sent only when the
     * parent's filters include a date-period filter, which it wraps.
     */
    void callGetSchedules() {
        // Read up front so the mapping step uses the requested year even if mMonth changes before
        // the response arrives.
        int selectedYear = mMonth.getYear();

        Calendar c = new GregorianCalendar(Locale.getDefault());
        c.setTimeZone(TimeZone.getDefault());
        c.set(mMonth.getYear(), Calendar.JANUARY, ((Day) mMonth.getDays().get(0)).id, 0, 0);
        // Seconds and milliseconds are cleared explicitly, because set(year, month, day, hour,
        // minute) leaves them at their previous values.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        final String startFilter = DateTimeUtils.getInstance().formatWithPattern(c.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        c.set(mMonth.getYear(), Calendar.DECEMBER, 31, 23, 59);
        // Milliseconds stay 0 from the start bound, so the end bound is 23:59:59.000.
        c.set(Calendar.SECOND, 59);
        final String endFilter = DateTimeUtils.getInstance().formatWithPattern(c.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);

        // Only the parent's first date-period filter is carried over. Without one, the request
        // goes out with no filters.
        Optional<FilterItem> selectedFilterItem = Stream.of(getParentInfo().getFilters())
                .filter(FilterItem::isDatePeriodType)
                .findFirst();
        List selectedFilterItems = new ArrayList<>();

        if (selectedFilterItem.isPresent()) {
            OutgoingDatePeriodFilterItem dateFilter =
                    new OutgoingDatePeriodFilterItem(selectedFilterItem.get(), startFilter, endFilter);
            selectedFilterItems.add(dateFilter);
        }

        ExploreRequest request = ExploreRequest.newBuilder()
                .setFilters(selectedFilterItems)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getParentInfo().getSelectorName())
                .setViewId(getParentInfo().getViewId())
                .build();

        addSubscription(AlsmSDK.getInstance().explore(request, StructuredListExploreResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    Calendar timeHelper = new GregorianCalendar();
                    List<Base> monthsArray = getCalendarHolder().getMonthsByYear(selectedYear);

                    for (Base base : monthsArray) {
                        Month<Day> eventsMonth = (Month<Day>) base;

                        for (Day day : eventsMonth.items) {
                            // Each day is emptied first, so this pass replaces its events rather
                            // than appending to them.
                            day.items.clear();
                            // Resetting to epoch zero clears the millisecond field, which the set
                            // calls below never touch, so comparisons are against whole seconds.
                            timeHelper.setTimeInMillis(0);

                            for (StructuredListItem item : response.getItems()) {
                                // Only the first subline's period decides where an item is placed.
                                Calendar startPeriodTime = ((SublineItem) item.getSublines().get(0)).getPeriod().getFromCalendar();
                                Calendar endPeriodTime = ((SublineItem) item.getSublines().get(0)).getPeriod().getToCalendar();

                                // An item goes on a day if it started before that day's midnight
                                // and ends after it, or if it starts within the day up to
                                // 23:59:59. Take an event from day 3 at 10:00 to day 5 at 12:00.
                                // Day 3 takes the second branch and matches, days 4 and 5 match
                                // through the first branch, and day 6 fails because the end comes
                                // before its midnight.
                                timeHelper.set(selectedYear, eventsMonth.id, day.id, 0, 0, 0);
                                if (startPeriodTime.before(timeHelper)) {
                                    if (endPeriodTime.after(timeHelper)) {
                                        day.items.add(item);
                                    }
                                } else {
                                    // The next item's set call restores midnight, so this 23:59:59
                                    // change applies only to the current comparison.
                                    timeHelper.set(Calendar.HOUR_OF_DAY, 23);
                                    timeHelper.set(Calendar.MINUTE, 59);
                                    timeHelper.set(Calendar.SECOND, 59);
                                    if (startPeriodTime.before(timeHelper)) {
                                        day.items.add(item);
                                    }
                                }
                            }
                        }
                        // mMonth takes the refreshed day list of the month with the same id.
                        if (eventsMonth.id == mMonth.id)
                            mMonth.items = eventsMonth.items;
                    }
                    return monthsArray;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe(
                        mAdapter::update,
                        Timber::e
                ));
    }

    /**
     * Bounds for one month run from day 1 at 00:00:00.000 to the day numbered by the month's day
     * count at 23:59:59. For example, a month with 30 Day entries ends on day 30.
     */
    private String[] getStartAndEndFilterByMonth(Month month) {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeZone(TimeZone.getDefault());

        c.set(month.year, month.id, 1, 0, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        final String startFilter = DateTimeUtils.getInstance().formatWithPattern(c.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        c.set(month.year, month.id, month.getDays().size(), 23, 59);
        c.set(Calendar.SECOND, 59);
        final String endFilter = DateTimeUtils.getInstance().formatWithPattern(c.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        return new String[]{startFilter, endFilter};
    }

    /**
     * Loads one month's events for the adapter's ready callback. On success the items are added to
     * the month, the month is cached under its id and ready receives it. On error the failure is
     * only logged and ready is not called.
     */
    private void fetchAndSaveMonth(Month month, MonthsAdapter.OnEventsReady ready) {
        Optional<FilterItem> selectedFilterItem = Stream.of(getScheduleRouter()
                .getParentInfo().getFilters())
                .filter(FilterItem::isDatePeriodType)
                .findFirst();
        List selectedFilterItems = new ArrayList<>();
        if (selectedFilterItem.isPresent()) {
            String[] startEndFilters = getStartAndEndFilterByMonth(month);
            OutgoingDatePeriodFilterItem dateFilter =
                    new OutgoingDatePeriodFilterItem(selectedFilterItem.get(), startEndFilters[0], startEndFilters[1]);
            selectedFilterItems.add(dateFilter);
        }

        ExploreRequest request = ExploreRequest.newBuilder()
                .setFilters(selectedFilterItems)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getScheduleRouter().getParentInfo().getSelectorName())
                .setViewId(getScheduleRouter().getParentInfo().getViewId())
                .build();
        addSubscription(AlsmSDK.getInstance().explore(request, StructuredListExploreResponse.class)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .toObservable()
               .subscribe(
                       response -> {
                           CalendarHolder.addAllEventsToMonth(month, response.getItems());
                           mLoadedMonths.put(month.id, month);
                           ready.onEvents(month);
                       },
                       Timber::e
               ));
    }

    /**
     * Passes the request to the router through a wrapper. The wrapper forwards both outcomes to
     * the caller and, after a success with an increased meetings count, reloads the year.
     */
    @Override
    public void showEventDetails(StructuredListItem structuredListItem, SingleSubscriber<Boolean> showEventDetailsSubscriber) {
        SingleSubscriber<Boolean> callbackWrapper = new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean increasedMeetingsCount) {
                showEventDetailsSubscriber.onSuccess(increasedMeetingsCount);
                if (increasedMeetingsCount) {
                    callGetSchedules();
                }
            }

            @Override
            public void onError(Throwable e) {
                showEventDetailsSubscriber.onError(e);
            }
        };
        getScheduleRouter().showEventDetails(structuredListItem, callbackWrapper);
    }

    /**
     * The agenda's add action takes the toolbar path, including the selected-day date.
     */
    @Override
    public void addNewEvent() {
        add();
    }

    @Override
    public void showDay(int year, int month, Day day) {
        getScheduleRouter().showDayAgenda(year, month, day);
    }

    /**
     * Delegates to the router. callGetSchedules reads the filters, selector and view id through
     * this method.
     */
    @NonNull
    @Override
    public ParentInfo getParentInfo() {
        return getScheduleRouter().getParentInfo();
    }

    @NonNull
    @Override
    public CalendarHolder getCalendarHolder() {
        return getScheduleRouter().getCalendarHolder();
    }

    /**
     * Contract the host supplies. Its Boolean subscribers report whether an action increased the
     * meetings count, which this fragment uses to decide whether to reload the year.
     */
    public interface IMonthFragmentRouter extends IScheduleRouter {
        void onBackFromMonthsFragment();

        void showEventDetails(StructuredListItem item, SingleSubscriber<Boolean> subscriber);

        void showDayAgenda(int year, int month, Day day);

        void addNewEvent(Parameters params, SingleSubscriber<Boolean> subscriber);
    }
}
