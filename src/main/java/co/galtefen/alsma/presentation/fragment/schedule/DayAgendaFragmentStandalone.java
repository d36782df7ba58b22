/*
 * Shows a schedule by day and switches between a day agenda child and a schedule list child inside
 * R.id.content, using the year, Month and Day passed as arguments. When the view is created, it
 * asks AlsmSDK.explore for the month's items, merges them into the Month and passes the updated
 * month to whichever children exist. Adding or opening an event is handed to the
 * IDayAgendaStandaloneRouter. When that router reports true, the current day is fetched again, its
 * items are written into both the Day and the CalendarHolder, and the children are refreshed. The
 * fragment also acts as router for its children.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDatePeriodFilterItem;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.databinding.DayAgendaFragmentLayoutStandaloneBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DayAgendaFragmentStandalone extends BaseScheduleFragment<DayAgendaFragmentStandalone.IDayAgendaStandaloneRouter> implements SchedulesListFragment.IScheduleListRouter, DayAgendaFragment.IDayAgendaRouter {
    /**
     * Argument keys written by newInstance and read back in onCreateView; both places must use the
     * same keys.
     */
    private final static String DAY_KEY = "day";
    private final static String MONTH_KEY = "month";
    private final static String YEAR_KEY = "year";
    private final static String OPEN_AGENDA_KEY = "open_agenda";
    private DayAgendaFragmentLayoutStandaloneBinding mBinding;
    /**
     * Replaced by both asynchronous loads; getCurrentDay prefers the agenda child's day over this
     * field once that child exists.
     */
    private Day mDay;
    private Month mMonth;
    private int mYear;
    /**
     * Children are created lazily on first display and then cached, so toggling reuses the same
     * instances; a null field means that child was never shown and is skipped when refreshing.
     */
    private DayAgendaFragment mAgendaFragment;
    private SchedulesListFragment mScheduleList;

    /**
     * When true, the schedule list is shown first and the agenda button starts selected.
     */
    private boolean openDayAgenda;

    /**
     * Puts every input into arguments, so Month and Day must be Parcelable and all four values
     * survive fragment recreation.
     */
    public static DayAgendaFragmentStandalone newInstance(int year, Month month, Day day, boolean openDayAgenda) {
        Bundle args = new Bundle();
        args.putParcelable(DAY_KEY, day);
        args.putParcelable(MONTH_KEY, month);
        args.putInt(YEAR_KEY, year);
        args.putBoolean(OPEN_AGENDA_KEY, openDayAgenda);

        DayAgendaFragmentStandalone fragment = new DayAgendaFragmentStandalone();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DayAgendaFragmentLayoutStandaloneBinding.inflate(inflater, container, false);

        // getArguments() is dereferenced without a null check, so the fragment must be created
        // through newInstance.
        mYear = getArguments().getInt(YEAR_KEY);
        mMonth = getArguments().getParcelable(MONTH_KEY);
        mDay = getArguments().getParcelable(DAY_KEY);
        openDayAgenda = getArguments().getBoolean(OPEN_AGENDA_KEY);
        // The month load starts before any child exists; its result goes to whichever child has
        // been created by the time it arrives.
        fetchAndSaveMonth(mMonth);
        Calendar cal = Calendar.getInstance();
        // Calendar.set takes a zero-based month, so Month.id is used here as a Calendar month
        // index.
        cal.set(mYear, mMonth.id, mDay.id);
        // The title is the year followed by the long month name in the default locale; the day
        // value only completes the date.
        String formattedDate = mYear + " " + cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        mBinding.title.setText(formattedDate);
        mBinding.setToolbarBg(getRouter().getExplorableRouter().getToolbarStyle().getBackgroundColor());
        mBinding.backArrow.setOnClickListener(v -> getScheduleRouter().onBackFromDayAgenda());
        mBinding.title.setOnClickListener(v -> getScheduleRouter().onBackFromDayAgenda());
        mBinding.todayText.setOnClickListener(v -> scrollToToday());
        mBinding.addEvent.setOnClickListener(v -> addEvent());
        // The click flips the selected state before choosing, so selected shows the schedule list
        // and unselected shows the day agenda.
        mBinding.agendaBtn.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            showFragment(!v.isSelected() ? getDayAgendaFragment() : getScheduleListFragment(), null, false, R.id.content);
        });
        return mBinding.getRoot();
    }

    /**
     * Starts the add-event flow with the selected day as KEY_EXTRA_DATE; when the flow reports
     * true, the current day is reloaded and pushed to the children.
     */
    private void addEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_EXTRA_DATE", DateTimeUtils.getInstance().formatWithPattern(getSelectedDay(), "yyyy-MM-dd'T'HH:mm:ssZ", false));
        TimeZone defaultTimeZone = TimeZone.getDefault();
        // KEY_EXTRA_TZ is added only when the dictionary has an entry for the device zone ID, so
        // the receiver must handle it being absent.
        AlsmSDK.getInstance().getTimeZonesDictDAO().getTimeZoneBySymbolicName(defaultTimeZone.getID()).executeIfPresent(timeZoneDictModel -> {
            bundle.putParcelable("KEY_EXTRA_TZ", timeZoneDictModel);
        });
        Parameters params = Parameters.newBuilder().specificData(bundle).setViewState(ViewState.ADD).build();

        getScheduleRouter().addNewEvent(params, new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                // A false result means nothing changed, so no reload is made.
                if (value) {
                    updateDay(day -> updateDayInChildren(day));
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
            }
        });
    }

    /**
     * Loads all items of the month in one list request, bounded by the parent's first date-period
     * filter when there is one; without such a filter, the request carries an empty filter list.
     */
    private void fetchAndSaveMonth(Month month) {
        Optional<FilterItem> optDateFilter = Stream.of(getScheduleRouter().getParentInfo().getFilters()).filter(FilterItem::isDatePeriodType).findFirst();
        List<IFilterItem> filterItemList = new ArrayList<>();

        if (optDateFilter.isPresent()) {
            String[] filterIntervalRange = getStartAndEndFilterByMonth(mMonth);
            filterItemList.add(new OutgoingDatePeriodFilterItem(optDateFilter.get(), filterIntervalRange[0], filterIntervalRange[1]));
        }

        ExploreRequest request = ExploreRequest.newBuilder()
                .setFilters(filterItemList)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getScheduleRouter().getParentInfo().getSelectorName())
                .setViewId(getScheduleRouter().getParentInfo().getViewId()).build();

        // Runs the request on the io scheduler and delivers it on the main thread; progress is
        // shown on subscribe and cancelled on unsubscribe.
        addSubscription(
                AlsmSDK.getInstance().explore(request, StructuredListExploreResponse.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .toObservable()
                        .filter(res -> CollectionsUtil.isNotEmpty(res.getItems()))
                        .subscribe(res -> {
                            CalendarHolder.addAllEventsToMonth(month, res.getItems());
                            mMonth = month;
                            // Reads the day back from the agenda child when it exists, so mDay
                            // follows that child's selection.
                            mDay = getCurrentDay();
                            if (null != mAgendaFragment) {
                                mAgendaFragment.updateMonth(mMonth);
                            }
                            if (null != mScheduleList) {
                                mScheduleList.updateMonth(mMonth);
                            }
                        }, Timber::e));
    }

    /**
     * Reloads only the current day, using the same request shape as the month load but a 00:00:00
     * to 23:59:59 range for getCurrentDay(); the action then receives the updated day.
     */
    private void updateDay(Action1<Day> action) {
        Optional<FilterItem> optDateFilter = Stream.of(getScheduleRouter().getParentInfo().getFilters()).filter(FilterItem::isDatePeriodType).findFirst();
        List<IFilterItem> filterItemList = new ArrayList<>();

        if (optDateFilter.isPresent()) {
            String[] filterIntervalRange = getStartAndEndFilterByDay(getCurrentDay());
            filterItemList.add(new OutgoingDatePeriodFilterItem(optDateFilter.get(), filterIntervalRange[0], filterIntervalRange[1]));
        }

        ExploreRequest request = ExploreRequest.newBuilder()
                .setFilters(filterItemList)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getScheduleRouter().getParentInfo().getSelectorName())
                .setViewId(getScheduleRouter().getParentInfo().getViewId()).build();

        addSubscription(
                AlsmSDK.getInstance().explore(request, StructuredListExploreResponse.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .toObservable()
                        .filter(res -> res.getItems() != null)
                        .subscribe(res -> {
                            mDay = getCurrentDay();
                            // Items are replaced in place, so anyone else holding this Day object
                            // sees the new list.
                            mDay.items.clear();
                            mDay.items.addAll(res.getItems());
                            action.call(mDay);
                            ((Month) getCalendarHolder().getMonthsByYear(mDay.year).get(mDay.month)).getDay(mDay.id).items = mDay.items;
                        }, Timber::e));
    }

    /**
     * Moves the agenda to the current date; it does nothing if the agenda child was never created
     * or the calendar has no Month for the current year and month.
     */
    private void scrollToToday() {
        Calendar calendar = Calendar.getInstance();

        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH);
        int dateNow = calendar.get(Calendar.DATE);

        if (null != mAgendaFragment) {
            Stream.of(getCalendarHolder().getMonthsByYear(yearNow)).filter(base -> base instanceof Month &&
                    base.id == monthNow)
                    .map(base -> (Month) base)
                    .findFirst()
                    .executeIfPresent(month -> {
                        Day day = month.getDay(dateNow);
                        mAgendaFragment.setDay(day.year, day.month, day);
                        mAgendaFragment.scrollToNow();
                    });
        }
    }

    /**
     * The agenda child's day wins once that child exists; before that, the argument or last loaded
     * day is used.
     */
    private Day getCurrentDay() {
        if (null != mAgendaFragment) {
            return mAgendaFragment.getDay();
        }
        return mDay;
    }

    /**
     * Without the agenda child, the date is built from mYear, mMonth.id and mDay.id through
     * DateTimeUtils.
     */
    private Date getSelectedDay() {
        if (null != mAgendaFragment)
            return mAgendaFragment.getSelectedDay();
        else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(DateTimeUtils.fullDateTimestamp(mYear, mMonth.id, mDay.id));
            return cal.getTime();
        }
    }

    /**
     * Passes the child only the month index, not the Month object.
     */
    private DayAgendaFragment getDayAgendaFragment() {
        if (null != mAgendaFragment)
            return mAgendaFragment;
        else
            mAgendaFragment = DayAgendaFragment.newInstance(mYear, mMonth.id, mDay);
        return mAgendaFragment;
    }

    /**
     * @return [0] - Start date, [1] - End date
     */
    private String[] getStartAndEndFilterByDay(Day day) {
        // Bounds are taken in the default time zone. Milliseconds are zeroed before the start is
        // formatted, and the second set call leaves them at 0, so day 5 gives 00:00:00.000 to
        // 23:59:59.000 of day 5.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeZone(TimeZone.getDefault());
        cal.set(day.year, day.month, day.id, 0, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String startFilterInterval = DateTimeUtils.getInstance().formatWithPattern(cal.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        cal.set(day.year, day.month, day.id, 23, 59);
        cal.set(Calendar.SECOND, 59);
        String endFilterInterval = DateTimeUtils.getInstance().formatWithPattern(cal.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        return new String[]{startFilterInterval, endFilterInterval};
    }

    /**
     * @return [0] - Start date, [1] - End date
     */
    private String[] getStartAndEndFilterByMonth(Month month) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeZone(TimeZone.getDefault());
        cal.set(month.year, month.id, 1, 0, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String startFilterInterval = DateTimeUtils.getInstance().formatWithPattern(cal.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        // The last day is the number of entries in month.getDays(); for example, a month with 30
        // entries ends on day 30 at 23:59:59.
        cal.set(month.year, month.id, month.getDays().size(), 23, 59);
        cal.set(Calendar.SECOND, 59);
        String endFilterInterval = DateTimeUtils.getInstance().formatWithPattern(cal.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        return new String[]{startFilterInterval, endFilterInterval};
    }

    /**
     * The list gets mDay's range only when it is created; later changes reach it through
     * updateDayInChildren.
     */
    private SchedulesListFragment getScheduleListFragment() {
        if (null != mScheduleList)
            return mScheduleList;
        else {
            String[] period = getStartAndEndFilterByDay(mDay);
            mScheduleList = SchedulesListFragment.newInstance(mMonth, mDay, period[0], period[1]);
        }
        return mScheduleList;
    }

    /**
     * updateDay passes mDay here, so the agenda and the list get the same day; the list is given
     * fresh bounds before reloadList runs.
     */
    private void updateDayInChildren(Day day) {
        if (null != mAgendaFragment)
            mAgendaFragment.setDay(mDay.year, mDay.month, mDay);
        if (null != mScheduleList) {
            String[] period = getStartAndEndFilterByDay(day);
            mScheduleList.mStartFilterDate = period[0];
            mScheduleList.mEndFilterDate = period[1];
            mScheduleList.reloadList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting the initial toggle state here lets the first click in the listener flip from the
        // correct side.
        mBinding.agendaBtn.setSelected(openDayAgenda);
        if (openDayAgenda)
            showFragment(getScheduleListFragment(), null, false, R.id.content);
        else
            showFragment(getDayAgendaFragment(), null, false, R.id.content);
    }

    /**
     * The caller's subscriber may be null; when present, it is notified before a true result
     * triggers the day reload.
     */
    @Override
    public void showEventDetails(StructuredListItem item, SingleSubscriber<Boolean> result) {
        SingleSubscriber<Boolean> localSingleSubscriber = new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (null != result)
                    result.onSuccess(value);
                if (value) {
                    updateDay(day -> updateDayInChildren(day));
                }
            }

            @Override
            public void onError(Throwable error) {
                if (null != result)
                    result.onError(error);
                Timber.e(error);
            }
        };
        getScheduleRouter().showEventDetails(item, localSingleSubscriber);
    }

    /**
     * Same as the overload above, but with no caller to notify.
     */
    @Override
    public void showEventDetails(StructuredListItem item) {
        getScheduleRouter().showEventDetails(item, new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    updateDay(day -> updateDayInChildren(day));
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
            }
        });
    }

    @Override
    public void addNewEvent() {
        addEvent();
    }

    /**
     * Both lookups pass straight through to this fragment's own router, which is how the children
     * reach the shared calendar.
     */
    @NonNull
    @Override
    public CalendarHolder getCalendarHolder() {
        return getScheduleRouter().getCalendarHolder();
    }

    @NonNull
    @Override
    public ParentInfo getParentInfo() {
        return getScheduleRouter().getParentInfo();
    }

    /**
     * Each callback reports through a SingleSubscriber; a true value makes this fragment reload
     * the current day.
     */
    public interface IDayAgendaStandaloneRouter extends IScheduleRouter {
        void onBackFromDayAgenda();

        void showEventDetails(StructuredListItem item, SingleSubscriber<Boolean> result);

        void addNewEvent(Parameters params, SingleSubscriber<Boolean> result);
    }
}
