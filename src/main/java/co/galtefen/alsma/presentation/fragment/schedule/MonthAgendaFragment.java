/*
 * Shows one month's schedule as a calendar with dots above a list of its events, and keeps that
 * list in step with the server. create fixes the month's start and end timestamps and builds the
 * list adapter from the schedules the month's days already hold. fill then wires the calendar,
 * empty-state view and list once the views exist, so create must run first because fill reads
 * mAdapter. The adapter pages more data through getDataProvider, which filters by those timestamps
 * and tracks the next page in nextPage, which reloadList resets. RSVP actions from list items pass
 * an auth check, are submitted, and then the list is refreshed for the item's date.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDateFilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDatePeriodFilterItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAgendaAdapter;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.CalendarView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.Utils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The view fields below are bound only while a view exists and are set back to null in
 * onDestroyView, so they must not be used outside that window.
 */
@EFragment(R.layout.month_agenda_fragment_layout)
public class MonthAgendaFragment extends BaseScheduleFragment<MonthAgendaFragment.IMonthAgendaRouter>
        implements DayAgendaFragment.IDayAgendaRouter, IAdapterDataProvider<BaseExploreResponse<?>> {
    @ViewById(R.id.calendar)
    CalendarView mCalendarView;
    @ViewById(R.id.no_events_screen)
    View mErrorView;
    @ViewById(android.R.id.list)
    RecyclerView mRecyclerView;
    /**
     * Injected from the "data" argument before create runs; its day list must not be empty,
     * because updateDateTimePeriod reads the first and last day.
     */
    @FragmentArg("data")
    Month<Day> mMonth;
    MonthAgendaAdapter mAdapter;

    /**
     * Page to request next: it starts at 1, is set from each response in getDataProvider, becomes
     * -1 once the server reports no more pages, and is set back to 1 by reloadList.
     */
    private int nextPage = 1;

    /**
     * Bounds of the month sent in the date-period filter, in the pattern yyyy-MM-dd
     * HH:mm:ss.SSSSZ; both are set once from create.
     */
    private String mStartFilterDate;
    private String mEndFilterDate;

    /**
     * Stores the month under the same "data" key that the argument injection reads, and creates
     * the subclass so that the injection, create and fill run.
     */
    public static MonthAgendaFragment newInstance(Month mMonth) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mMonth);
        MonthAgendaFragment fragment = new MonthAgendaFragment_();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the period from 00:00:00.000 on the first listed day to 23:59:59 on the last listed
     * day, in the device time zone; for a month whose days run 1 to 30, that is day 1 at 00:00
     * through day 30 at 23:59:59. Calendar treats mMonth.id as a zero-based month, where 0 is
     * January.
     */
    private void updateDateTimePeriod() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(mMonth.getYear(), mMonth.id, mMonth.getDays().get(0).id, 0, 0);
        // set(year, month, day, hour, minute) leaves seconds and milliseconds as getInstance found
        // them, so they are reset here.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        mStartFilterDate = DateTimeUtils
                .getInstance()
                .formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);

        // Milliseconds stay at 0 from the first set call, so the end time is 23:59:59.000.
        calendar.set(mMonth.getYear(), mMonth.id,
                mMonth.getDays().get(mMonth.getDays().size() - 1).id, 23, 59);
        calendar.set(Calendar.SECOND, 59);
        mEndFilterDate = DateTimeUtils
                .getInstance()
                .formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
    }

    /**
     * Runs once the arguments are injected and before any view exists, so it only prepares data:
     * the period bounds and the adapter.
     */
    @AfterInject
    void create() {
        updateDateTimePeriod();
        // Flattens the schedules of every day, in day order, into the adapter's first list, so the
        // list is filled without a request.
        List<StructuredListItem> schedules = Stream.of(mMonth.getDays())
                .flatMap(day -> Stream.of(day.getSchedules())).collect(ArrayList::new, ArrayList::add);

        mAdapter = new MonthAgendaAdapter<>(getContext(),
            schedules,
            t -> {
                // The click callback receives any adapter item; only items that Utils.isSameClass
                // matches to StructuredListItem open the details.
                if (Utils.isSameClass(t, StructuredListItem.class)) {
                    StructuredListItem i = (StructuredListItem) t;

                    getScheduleRouter().showEventDetails(i, new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean rsvp) {
                            // A true result restarts paging from page 1 and reloads the adapter;
                            // false leaves the list as it is.
                            if (rsvp) {
                                reloadList();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            Timber.e(error);
                        }
                    });
                }
            },
            (a, s, i) -> submitActivityWithAuthCheck(a, s, i),
            this, mMonth
        );
    }

    /**
     * Runs each time a view is created, after the view fields are bound, so a recreated view gets
     * its listeners and adapter again.
     */
    @AfterViews
    void fill() {
        mCalendarView.setDotsEnabled(true);
        mCalendarView.setMonthModel(mMonth);
        mCalendarView.setCurrentMonth(mMonth.year, mMonth.id);
        // Selecting a day passes that day to the router's showDay, together with this month's year
        // and id.
        mCalendarView.setSelectionListener((y, m, pos) -> {
            onData(false, false);
            Day day = mCalendarView.getSelectedDay(pos);

            Bundle b = new Bundle();
            b.putInt("year", mMonth.year);
            b.putInt("month", mMonth.id);
            b.putParcelable("day", day);

            getScheduleRouter().showDay(mMonth.year, mMonth.id, day);
        });

        ((AbsTextView) mErrorView.findViewById(R.id.title)).setTextCompat(SR.no_events_today_title);
        ((AbsTextView) mErrorView.findViewById(R.id.subtitle)).setTextCompat(SR.no_events_text);
        ((AbsTextView) mErrorView.findViewById(R.id.button_text)).setTextCompat(SR.create_new_event_btn);
        // The empty-state view starts visible only when the prefilled list has no items;
        // getDataProvider updates it as pages arrive.
        mErrorView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        mErrorView.findViewById(R.id.create_event_button).setOnClickListener((v) -> getScheduleRouter().addNewEvent());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The submit request is sent only after the value passes through getAuthWatcher's
     * auth-checking transformer; errors are only logged.
     */
    private void submitActivityWithAuthCheck(AlsmaActivity activity, AlsmaActivityParams.ParamStatus status, StructuredListItem item) {
        addSubscription(
                Observable.just(activity)
                        .compose(getAuthWatcher().withAuthChecking())
                        .subscribe(result -> submitActivity(activity, status, item), Timber::e)
        );
    }

    /**
     * Sends the chosen status for the item's event. Each of the three ids is sent as JSON null
     * when it is absent, so all four keys are always present, and the status is sent as its
     * symbolic name. The parent info is read once into i and reused by updateData after success.
     */
    private void submitActivity(AlsmaActivity activity, AlsmaActivityParams.ParamStatus status, StructuredListItem item) {
        Map<String, JsonElement> params = new HashMap<>();
        String calendarItemId = activity.getParams().getCalendarItemId();
        String eventId = activity.getParams().getEventId();
        String eventParticipantId = activity.getParams().getEventParticipantId();

        JsonElement jCalendarItemId = calendarItemId == null ? JsonNull.INSTANCE : new JsonPrimitive(calendarItemId);
        JsonElement jEventId = eventId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventId);
        JsonElement jEventParticipantId = eventParticipantId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventParticipantId);

        params.put("calendar_item_id", jCalendarItemId);
        params.put("event_id", jEventId);
        params.put("event_participant_id", jEventParticipantId);
        params.put("status", new JsonPrimitive(status.getSymbolicName()));

        ParentInfo i = getParentInfo();
        SubmitActivityRequest request = SubmitActivityRequest.newBuilder()
                .activity(activity.getTypeName())
                .itemId(i.getItemId())
                .viewId(i.getViewId())
                .fields(params)
                .build();

        // The request runs on the io scheduler and its result arrives on the main thread. On
        // success, the item's date is fetched again through updateData; a failure is only logged
        // and leaves the list unchanged.
        addSubscription(
                AlsmSDK.getInstance().submitActivity(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .subscribe((r) -> updateData(i, item), Timber::e)
        );
    }

    /**
     * Fetches the list again and replaces the adapter's contents with the result. When the parent
     * has a date filter, the first one is sent with the start of the item's first subline period,
     * so the item needs at least one subline with a period; with no date filter, the request
     * carries no filters.
     */
    private void updateData(ParentInfo info, StructuredListItem item) {
        List<IFilterItem> outgoingFilters = new ArrayList<>();

        Optional<FilterItem> dateFilter = Stream.of(info.getFilters())
                .filter(FilterItem::isDateType)
                .findFirst();

        if (dateFilter.isPresent()) {
            String dt = item
                    .getSublines().get(0)
                    .getPeriod()
                    .getDtFromForFilter();
            outgoingFilters.add(
                    new OutgoingDateFilterItem(dateFilter.get(), dt)
            );
        }

        ExploreRequest request = ExploreRequest.newBuilder()
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(info.getSelectorName())
                .setViewId(info.getViewId())
                .setFilters(outgoingFilters)
                .build();

        // Unlike getDataProvider, this path changes neither nextPage nor the empty-state view.
        addSubscription(
                AlsmSDK.getInstance().explore(request, StructuredListExploreResponse.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnUnsubscribe(this::cancelProgress)
                        .doOnSubscribe(this::showProgress)
                        .subscribe(r -> mAdapter.update(r.getItems()), Timber::e)
        );
    }

    /**
     * Called by the adapter for each page. While nextPage is -1 it returns an empty stream
     * whatever page is asked for, so no request is made. Only the parent's first date-period
     * filter is sent, narrowed to this month's bounds.
     */
    @Override
    public Observable<BaseExploreResponse<?>> getDataProvider(int page) {
        // -1 marks that the last page has already been loaded
        if (nextPage == -1) {
            return Observable.empty();
        }

        List<IFilterItem> filters = new ArrayList<>();
        Optional<FilterItem> dateFilterOptional = Stream.of(getParentInfo().getFilters())
            .filter(FilterItem::isDatePeriodType)
            .findFirst();
        if (dateFilterOptional.isPresent()) {
            OutgoingDatePeriodFilterItem outgoingFilter = new OutgoingDatePeriodFilterItem(
                    dateFilterOptional.get(),
                    mStartFilterDate,
                    mEndFilterDate
            );
            filters.add(outgoingFilter);
        }

        // Page 0 is sent as null, so the first request carries no page value.
        ExploreRequest request = ExploreRequest.newBuilder()
            .setFilters(filters)
            .setDisplayType(DisplayType.LIST)
            .setSelectorName(getParentInfo().getSelectorName())
            .setViewId(getParentInfo().getViewId())
            .page(page == 0 ? null : page).build();

        return AlsmSDK.getInstance()
            .explore(request, StructuredListExploreResponse.class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnUnsubscribe(this::cancelProgress)
            .doOnSubscribe(this::showProgress)
            .toObservable()
            .doOnNext(response -> {
                // If hasMore is true, nextPage takes the server's next page (for example 2 after
                // page 1); if it is false, nextPage becomes -1 and paging ends.
                nextPage = response.hasMore() ? response.nextPage() : -1;
            })
            .doOnNext(r -> {
                // The empty-state view shows only when this response is null or has no items and
                // the adapter holds nothing yet; a response that has items always hides it.
                boolean show = !((r != null) && (r.getItems() != null) && (!r.getItems().isEmpty()));
                show = show && (mAdapter.getItemCount() == 0);
                mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
            })
            .map(r -> (BaseExploreResponse<?>) r);
    }

    @Override
    @NonNull
    public ParentInfo getParentInfo() {
        return getScheduleRouter().getParentInfo();
    }

    /**
     * nextPage is reset before reload so that a -1 end marker does not make getDataProvider return
     * empty for the reload's requests.
     */
    final void reloadList() {
        nextPage = 1;
        mAdapter.reload();
    }

    /**
     * Called through the day agenda router role and handled like a list click: a true result
     * reloads the list.
     */
    @Override
    public void showEventDetails(StructuredListItem item) {
        getScheduleRouter().showEventDetails(item, new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean rsvp) {
                if (rsvp) {
                    reloadList();
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
            }
        });
    }

    @Override
    @NonNull
    public CalendarHolder getCalendarHolder() {
        return getScheduleRouter().getCalendarHolder();
    }

    /**
     * Navigation the host must provide on top of IScheduleRouter; a true result from
     * showEventDetails makes this fragment reload its list.
     */
    public interface IMonthAgendaRouter extends IScheduleRouter {
        void addNewEvent();

        void showDay(int year, int month, Day day);

        void showEventDetails(StructuredListItem event, SingleSubscriber<Boolean> subscriber);
    }
}
