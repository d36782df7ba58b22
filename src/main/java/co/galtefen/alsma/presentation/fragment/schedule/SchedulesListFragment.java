/*
 * Lists one day's schedule items from a month in a RecyclerView through MonthAgendaAdapter. The
 * adapter pulls further pages from getDataProvider and reports back through onScroll where the
 * chosen day lies. Fragment arguments carry the month, the day and the start and end strings of a
 * date-period filter. nextPage gates paging and becomes -1 once a response has no more pages.
 * Clicking an item opens its details through the router and reloads the list on success.
 * Submitting an activity goes through an authorization check, posts the request and then refreshes
 * the adapter with a list fetched for the item's date, while an empty-state view offers event
 * creation.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDateFilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDatePeriodFilterItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAgendaAdapter;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.Comparators;
import co.galtefen.alsma.utils.Utils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@EFragment(R.layout.schedules_list_fragment_layout)
public class SchedulesListFragment extends BaseScheduleFragment<SchedulesListFragment.IScheduleListRouter> implements IAdapterDataProvider<BaseExploreResponse<?>>, MonthAgendaAdapter.IScrollAfterData {

    @ViewById(android.R.id.list)
    RecyclerView mRecyclerView;
    @ViewById(R.id.no_events_screen)
    View mErrorView;

    /**
     * Created in onViewCreated; until then it is null, which reloadList checks for.
     */
    MonthAgendaAdapter mAdapter;

    /**
     * Passed to the adapter and replaced by updateMonth.
     */
    @FragmentArg("data")
    Month<Day> mMonth;

    /**
     * Its schedules seed the adapter, and its id is used to find the matching day when the month
     * changes.
     */
    @FragmentArg("day")
    Day mDay;

    /**
     * Passed unchanged with mEndFilterDate into the date-period filter of each page request.
     */
    @FragmentArg("start_filter")
    String mStartFilterDate;

    @FragmentArg("end_filter")
    String mEndFilterDate;

    /**
     * Set to 1 on view creation and reload and set from each response's nextPage. The value -1
     * makes getDataProvider emit nothing.
     */
    private int nextPage = 1;

    public static SchedulesListFragment newInstance(Month monthData, Day day, String startFilterDate,
                                                    String endFilterDate) {
        Bundle args = new Bundle();
        args.putParcelable("data", monthData);
        args.putParcelable("day", day);
        args.putString("start_filter", startFilterDate);
        args.putString("end_filter", endFilterDate);

        SchedulesListFragment fragment = new SchedulesListFragment_();
        fragment.setArguments(args);

        return fragment;
    }

    @AfterViews
    void onViewCreated() {
        // Reset so that a recreated view pages again instead of keeping a -1 from an earlier list.
        nextPage = 1;
        // Copies the day's schedules into a new list that becomes the adapter's initial contents.
        List<StructuredListItem> sublineItemList = Stream.of(mDay.getSchedules()).collect(ArrayList::new, ArrayList::add);
        mAdapter = new MonthAgendaAdapter<>(getContext(),
                sublineItemList,
                selectedItem -> {
                    // Clicks on items that Utils.isSameClass does not match with
                    // StructuredListItem are ignored.
                    if (Utils.isSameClass(selectedItem, StructuredListItem.class)) {
                        // show event details screen when calendar business item clicked
                        getScheduleRouter().showEventDetails((StructuredListItem) selectedItem, new SingleSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean event) {
                                // The list reloads only when the details screen reports success;
                                // errors are ignored.
                                reloadList();
                            }

                            @Override
                            public void onError(Throwable error) {

                            }
                        });
                    }
                },
                (activity, status, subline) -> submitActivityWithAuthCheck(activity, status, subline),
                this, mMonth);
        mRecyclerView.setAdapter(mAdapter);

        // Registers this fragment so that the adapter calls onScroll after it receives data.
        mAdapter.setScrollAfterDataCallback(this);

        // texts for the empty screen
        ((AbsTextView)mErrorView.findViewById(R.id.title)).setTextCompat(SR.no_events_today_title);
        ((AbsTextView)mErrorView.findViewById(R.id.subtitle)).setTextCompat(SR.no_events_text);
        ((AbsTextView)mErrorView.findViewById(R.id.button_text)).setTextCompat(SR.create_new_event_btn);
        // The empty-state button hands event creation to the router.
        mErrorView.findViewById(R.id.create_event_button).setOnClickListener(v -> getScheduleRouter().addNewEvent());
    }

    /**
     * The activity passes through the auth watcher's transformer. submitActivity runs for each
     * value it emits, and errors are only logged.
     */
    private void submitActivityWithAuthCheck(AlsmaActivity activity, AlsmaActivityParams.ParamStatus status, StructuredListItem item) {
        addSubscription(Observable.just(activity)
                .compose(getAuthWatcher().withAuthChecking())
                .subscribe(authorized -> {
                    submitActivity(activity, status, item);
                }, Timber::e));
    }

    private void submitActivity(AlsmaActivity activity, AlsmaActivityParams.ParamStatus status, StructuredListItem item) {
        // Missing ids are sent as JsonNull rather than left out, so all four keys are always
        // present. For example, a null event id becomes "event_id": null.
        Map<String, JsonElement> fields = new HashMap<>();
        String calendarItemIdField = activity.getParams().getCalendarItemId();
        String eventIdField = activity.getParams().getEventId();
        String eventParticipantIdField = activity.getParams().getEventParticipantId();
        JsonElement calendarItemId = calendarItemIdField == null ? JsonNull.INSTANCE : new JsonPrimitive(calendarItemIdField);
        JsonElement eventId = eventIdField == null ? JsonNull.INSTANCE : new JsonPrimitive(eventIdField);
        JsonElement eventParticipantId = eventParticipantIdField == null ? JsonNull.INSTANCE : new JsonPrimitive(eventParticipantIdField);
        fields.put("calendar_item_id", calendarItemId);
        fields.put("event_id", eventId);
        fields.put("event_participant_id", eventParticipantId);
        fields.put("status", new JsonPrimitive(status.getSymbolicName()));

        // The item and view ids come from the router's parent info, not from the clicked item.
        SubmitActivityRequest request = SubmitActivityRequest.newBuilder()
                .activity(activity.getTypeName())
                .itemId(getScheduleRouter().getParentInfo().getItemId())
                .viewId(getScheduleRouter().getParentInfo().getViewId())
                .fields(fields)
                .build();

        // The request runs on the io scheduler and its result arrives on the main thread. Progress
        // is shown on subscribe and cancelled on unsubscribe.
        addSubscription(AlsmSDK.getInstance().submitActivity(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe(response -> {
                    // After a successful submit, the list is refreshed with data for the item's
                    // date.
                    updateData(getScheduleRouter().getParentInfo(), item);
                }, Timber::e));
    }

    private void updateData(ParentInfo parentInfo, StructuredListItem item) {
        // update observing data
        Optional<FilterItem> optionalDateFilter = Stream.of(parentInfo.getFilters()).filter(FilterItem::isDateType).findFirst();
        List dateFilters = new ArrayList<>();
        if (optionalDateFilter.isPresent()) {
            // The date comes from the item's first subline, so the item must have at least one.
            String nextShowDate = item.getSublines().get(0).getPeriod().getDtFromForFilter();
            dateFilters.add(new OutgoingDateFilterItem(optionalDateFilter.get(), nextShowDate));
        }
        ExploreRequest nextDayDataRequest = ExploreRequest.newBuilder()
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(parentInfo.getSelectorName())
                .setViewId(parentInfo.getViewId())
                .setFilters(dateFilters)
                .build();
        addSubscription(AlsmSDK.getInstance().explore(nextDayDataRequest, StructuredListExploreResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::cancelProgress)
                .doOnSubscribe(this::showProgress)
                .subscribe(structuredListExploreResponse -> {
                    // The adapter's contents are replaced through update with the fetched items.
                    mAdapter.update(structuredListExploreResponse.getItems());
                }, Timber::e));
    }

    /**
     * Returns the smallest entry that is equal to or after day. If every entry is earlier it
     * returns the largest entry, and it returns -1 for an empty list. For example, with day 10 and
     * [3, 12, 15] the result is 12, day 12 gives 12 and day 20 gives 15.
     */
    private int findNearestNextEventDay(int day, @NonNull List<Integer> datesList) {
        if (datesList.isEmpty()) {
            return -1;
        }

        // get the biggest day
        Optional<Integer> monthLastDayOpt = Stream.of(datesList)
                .max(Comparators.intComparator());

        // find equal or nearest next available day for events
        int chooseIndex = 0;
        // -1 means no candidate yet. Real differences are never negative, so the marker cannot
        // clash with one.
        int minDays = -1;
        for (int i = 0; i < datesList.size(); i++) {
            if (day > datesList.get(i)) {
                continue;
            }

            int differenceWithChosen = datesList.get(i) - day;
            if (differenceWithChosen < minDays || minDays == -1) {
                minDays = differenceWithChosen;
                chooseIndex = i;
            }
        }

        // No event day falls on or after the chosen day, so the latest one is used. The optional
        // is present because the list is non-empty.
        if (minDays == -1) {
            return monthLastDayOpt.get();
        } else {
            return datesList.get(chooseIndex);
        }
    }


    @Override
    public Observable<BaseExploreResponse<?>> getDataProvider(int pageNumber) {
        // The previous response reported no more pages, so nothing is requested.
        if (nextPage == -1) {
            return Observable.empty();
        }

        //prepare data
        Optional<FilterItem> optionalDateFilter = Stream.of(getScheduleRouter().getParentInfo().getFilters()).filter(FilterItem::isDatePeriodType).findFirst();
        List dateFilters = new ArrayList<>();
        if (optionalDateFilter.isPresent()) {
            dateFilters.add(new OutgoingDatePeriodFilterItem(optionalDateFilter.get(), mStartFilterDate, mEndFilterDate));
        }
        ExploreRequest request = ExploreRequest.newBuilder()
                .setFilters(dateFilters)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getScheduleRouter().getParentInfo().getSelectorName())
                .setViewId(getScheduleRouter().getParentInfo().getViewId())
                .page(pageNumber == 0 ? null : pageNumber).build();

        return AlsmSDK.getInstance().explore(request, StructuredListExploreResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .toObservable()
                .doOnNext(response -> {
                    // The empty-state view appears only when both this page and the adapter are
                    // empty.
                    if (CollectionsUtil.isEmpty(response.getItems()) && mAdapter.isEmpty()) {
                        mErrorView.setVisibility(View.VISIBLE);
                    } else {
                        mErrorView.setVisibility(View.GONE);
                    }
                })
                .doOnNext(response -> nextPage = response.hasMore() ? response.nextPage() : -1)
                .map(response -> (BaseExploreResponse<?>) response);
    }

    @Override
    public void onScroll(boolean isExactDateMatch, Map<Integer, Integer> datePositionMap, int chosenDay) {
        Integer positionToScroll = -1;
        // Without an exact match the nearest event day is looked up. For example, with {3→0, 12→5}
        // and chosenDay 10, day 12 is chosen and the list scrolls to 5. An empty map yields -1,
        // which finds no position.
        if (!isExactDateMatch) {
            List<Integer> datesWithList = new ArrayList<>(datePositionMap.keySet());
            int similarOrNearNextDay = findNearestNextEventDay(chosenDay, datesWithList);
            positionToScroll = datePositionMap.get(similarOrNearNextDay);
        } else {
            positionToScroll = datePositionMap.get(chosenDay);
        }
        // A null position means the day has no entry in the map, so no scroll happens.
        if (positionToScroll != null && positionToScroll != -1) {
            int goToPosition = positionToScroll;
            // Posting queues the scroll behind the RecyclerView's pending work. Only a
            // LinearLayoutManager is scrolled, and an offset of 0 puts the row at the top.
            mRecyclerView.post(() -> {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(goToPosition, 0);
                }
            });
        }
        // The empty state is refreshed and progress cancelled on every callback, even when no
        // scroll happens.
        mErrorView.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
        cancelProgress();
    }

    void updateMonth(Month month) {
        mMonth = month;
        // Picks the day with the same id from the new month, so mDay must be set beforehand.
        mDay = mMonth.getDay(mDay.id);
        reloadList();
    }

    void reloadList() {
        // Before onViewCreated has built the adapter, this does nothing.
        if (mAdapter == null) {
            return;
        }
        // Clears a -1 stop marker so that getDataProvider serves the adapter's requests again.
        nextPage = 1;
        mAdapter.reload();
    }

    /**
     * What the hosting screen must provide beyond IScheduleRouter: opening an item's details with
     * a result callback, and starting a new event.
     */
    public interface IScheduleListRouter extends IScheduleRouter {
        void showEventDetails(StructuredListItem item, SingleSubscriber<Boolean> callback);

        void addNewEvent();
    }
}
