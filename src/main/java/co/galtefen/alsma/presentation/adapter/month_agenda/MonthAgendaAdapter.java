/*
 * Keeps a month agenda list: StructuredListItem events sorted by start time, with a Title header
 * row before each new start day, and hands the rows to the holders in MonthAdapterHolder. Pages
 * arrive through CalendarLoadDelegate, whose callback onData merges them into the items, rebuilds
 * the headers and may report scroll positions through IScrollAfterData. A status click in a holder
 * comes back to onSubmitActivityClick, which refreshes that row and forwards the click to the
 * submit listener given at construction. update swaps in newer copies of events by id, and reload
 * clears everything and restarts paging from page 0.
 */
package co.galtefen.alsma.presentation.adapter.month_agenda;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAdapterHolder.Holder;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAdapterHolder.StructuredListItemHolder;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.Title;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.Comparators;
import co.galtefen.alsma.utils.StreamUtils;
import co.galtefen.alsma.utils.Utils;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import timber.log.Timber;

public class MonthAgendaAdapter<E, H extends MonthAdapterHolder> extends AbsRAdapter<E, H>
        implements ILoadMore, ILoadDelegateCallback<StructuredListExploreResponse>,
        StructuredListItemHolder.IStatusSubmitListenerAdapter {

    /**
     * View type id that onCreateViewHolder checks to inflate the structured layout with a
     * StructuredListItemHolder.
     */
    private static final int STRUCTURED_LIST_ITEM = 43342;
    private static final int FORMAT_FLAGS = DateUtils.FORMAT_SHOW_TIME;
    private IScrollAfterData mScrollAfterData;
    private StructuredListItemHolder.IStatusSubmitListener mSubmitListener;
    private CalendarLoadDelegate mLoadDelegate;
    private Month mMonth;
    /**
     * Initial items take the same path as a loaded page, which also rebuilds the headers. Without
     * initial items the first page is requested instead. setScrollAfterDataCallback can only be
     * called after construction, so this first onData runs with no scroll callback.
     */
    public MonthAgendaAdapter(
            Context context,
            List<E> items, IRouter router,
            StructuredListItemHolder.IStatusSubmitListener submitListener,
            IAdapterDataProvider<BaseExploreResponse<?>> dataProvider,
            Month month) {
        super(context, items, router);
        mSubmitListener = submitListener;
        mLoadDelegate = new CalendarLoadDelegate(dataProvider, this);
        mMonth = month;
        if (CollectionsUtil.isNotEmpty(items)) {
            StructuredListExploreResponse response = new StructuredListExploreResponse();
            // Raw cast: items are assumed to be StructuredListItem, since onData keeps only those.
            response.exploreItemList = (List) items;
            onData(response, true);
        } else mLoadDelegate.loadData();
    }

    public void setScrollAfterDataCallback(IScrollAfterData scrollAfterData) {
        mScrollAfterData = scrollAfterData;
    }

    @Override
    protected void onView(H holder, E item, int position) {
        // Title rows show only the header; the other two types hide the header and show the event
        // container.
        if (Utils.isSameClass(item, Title.class)) {
            Holder holderTemp = (Holder) holder;
            holderTemp.mHeaderTextView.setVisibility(View.VISIBLE);
            holderTemp.mEventContainerLayout.setVisibility(View.GONE);
            holderTemp.mHeaderTextView.setText(((Title<?>) item).title);
            holderTemp.mHeaderTextView.setChecked(((Title<?>) item).isSelected);
        } else if (Utils.isSameClass(item, AlsmSchedule.class)) {
            Holder holderTemp = (Holder) holder;
            holderTemp.mHeaderTextView.setVisibility(View.GONE);
            holderTemp.mEventContainerLayout.setVisibility(View.VISIBLE);
            AlsmSchedule schedule = (AlsmSchedule) item;
            Calendar from = schedule.getFromCalendar();
            Calendar to = schedule.getToCalendar();
            // Start and end are both formatted in the start calendar's time zone, showing only the
            // time.
            holderTemp.mStartTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), from.getTimeInMillis(), from.getTimeZone(), FORMAT_FLAGS));
            holderTemp.mEndTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), to.getTimeInMillis(), from.getTimeZone(), FORMAT_FLAGS));
            // Color.parseColor throws IllegalArgumentException if the schedule's color string
            // cannot be parsed.
            holderTemp.mDividerView.setBackgroundColor(Color.parseColor(schedule.getColorRGB()));
            holderTemp.mTextTextView.setText(schedule.getName());
        } else if (Utils.isSameClass(item, StructuredListItem.class)) {
            Holder holderTemp = (Holder) holder;
            holderTemp.mHeaderTextView.setVisibility(View.GONE);
            holderTemp.mEventContainerLayout.setVisibility(View.VISIBLE);
            // The cast holds because getItemViewType gives StructuredListItem rows the
            // STRUCTURED_LIST_ITEM type, which onCreateViewHolder pairs with
            // StructuredListItemHolder.
            StructuredListItemHolder structuredHolder = (StructuredListItemHolder) holder;

            StructuredListItem schedule = (StructuredListItem) item;

            // The shown times come only from the first subline's period; an item without sublines
            // throws here.
            Calendar from = schedule.getSublines().get(0).getPeriod().getFromCalendar();
            Calendar to = schedule.getSublines().get(0).getPeriod().getToCalendar();
            holderTemp.mStartTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), from.getTimeInMillis(), from.getTimeZone(), FORMAT_FLAGS));
            holderTemp.mEndTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), to.getTimeInMillis(), from.getTimeZone(), FORMAT_FLAGS));
            holderTemp.mBottomSeparator.setVisibility(View.GONE);
            holderTemp.mTextTextView.setText(schedule.getTitle());

            structuredHolder.bind(schedule);
        }

    }

    @Override
    public void onSubmitActivityClick(AlsmaActivity activity, AlsmaActivityParams.ParamStatus selectedParam,StructuredListItem item, int position) {
        // The rebind runs onView and then bind, which reads the status flags just changed in the
        // holder and swaps the buttons for the chosen status icon.
        notifyItemChanged(position);
        mSubmitListener.onSubmitActivityClick(activity, selectedParam, item);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        MonthAdapterHolder holder;
        if (viewType == STRUCTURED_LIST_ITEM) {
            view = inflate(R.layout.item_schedule_structured, parent);
            holder = new StructuredListItemHolder(view, onClick, this);
        } else {
            view = inflate(R.layout.month_agenda_item_layout, parent);
            holder = new Holder(view, onClick);
        }
        // Unchecked cast: the caller's H must accept both holder kinds.
        return (H) holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only base types 0 and 1 are checked, and only when the position is inside the item list;
        // StructuredListItem rows then get their own type.
        int type = super.getItemViewType(position);
        if (type == 0 || type == 1) {
            if (getItems().size() > position && Utils.isSameClass(getItems().get(position), StructuredListItem.class)) {
                return STRUCTURED_LIST_ITEM;
            }
        }
        return type;
    }

    @Override
    public void loadMore() {
        mLoadDelegate.loadData();
    }

    @Override
    public void onData(StructuredListExploreResponse data, boolean forceScrollToCurrentDate) {
        // Appending first, then filtering, keeps only StructuredListItem entries from old and new
        // rows. This drops every existing Title header and collapses entries that share an id, so
        // the list is rebuilt from scratch and the scroll callback may fire.
        addItems((Collection<E>) data.getItems(),false);
        List<StructuredListItem> filtered = Stream.of(getItems())
                .filter(i -> i instanceof StructuredListItem)
                .map(i -> (StructuredListItem) i)
                .custom(new StreamUtils.DistinctBy<>(StructuredListItem::getId))
                .collect(ArrayList::new, ArrayList::add);

        setItems((List<E>) sortAndCreateHeaders(filtered, true),true);
    }

    /**
     * Example: current ids [A, B, C] and updateList [B', D] give available [B'], so B is removed,
     * leaving [A, C]. Adding all updates gives [A, C, B', D], which is then sorted with new
     * headers and no scroll callback. Updates with new ids such as D are added too.
     */
    public void update(List<StructuredListItem> updateList) {
        List<StructuredListItem> filtered = Stream.of(getItems())
                .filter(i -> i instanceof StructuredListItem)
                .map(i -> (StructuredListItem) i)
                .collect(ArrayList::new, ArrayList::add);
        //KEEP ONLY UPDATED ITEMS ALREADY PRESENT IN THE LIST
        List<StructuredListItem> available = Stream.of(updateList).filter(isAvailable())
                .map(i -> i)
                .collect(ArrayList::new, ArrayList::add);
        // Iterating backwards lets remove(j) shift only entries already visited.
        for (int j = filtered.size() - 1; j >= 0; j--) {
            for (StructuredListItem item : available) {
                if (filtered.get(j).getId().equals(item.getId())) {
                    filtered.remove(j);
                    break;
                }
            }
        }
        filtered.addAll(updateList);
        // distinct() relies on StructuredListItem equality, not on ids.
        setItems((List<E>) sortAndCreateHeaders(Stream.of(filtered)
                .distinct()
                .collect(ArrayList::new, ArrayList::add), false),true);
    }

    /**
     * Scans the whole current list for each update, so the cost grows with both list sizes.
     */
    private Predicate<StructuredListItem> isAvailable() {
        return i -> Stream.of(getItems())
                .filter(m -> m instanceof StructuredListItem)
                .filter(m -> ((StructuredListItem) m).getId().equals(i.getId()))
                .findFirst()
                .isPresent();
    }
    /**
     * The page counters are reset here, but loadData still returns early while an earlier request
     * is in flight.
     */
    public void reload() {
        clear(false);
        mLoadDelegate.hasMore = true;
        mLoadDelegate.mPage = 0;
        mLoadDelegate.loadData();
    }


    /**
     * Sorts the list passed in, in place, by the start millis of each first subline, then inserts
     * a Title before each run of events that share a start day.
     */
    private List<Object> sortAndCreateHeaders(List<StructuredListItem> items, boolean scrollToItem) {
        Collections.sort(items, (o1, o2) -> {
            long start1 = o1.getSublines().get(0).getPeriod().getFromCalendar().getTimeInMillis();
            long start2 = o2.getSublines().get(0).getPeriod().getFromCalendar().getTimeInMillis();
            return Comparators.compare(start1, start2);
        });

        List<Object> result = new ArrayList<>();
        // calendarMonth is today's day of the month; currentMonth comes from
        // DateTimeUtils.currentDayOfMonth() and is compared with event days for the selected flag.
        int currentMonth = DateTimeUtils.currentDayOfMonth();
        Calendar now = Calendar.getInstance();
        int calendarMonth = now.get(Calendar.DATE);
        // Keys are days of the month (Calendar.DATE) and values are header indexes in result.
        // Example: events starting on days 3, 3 and 5 give Title, item, item, Title, item and the
        // map {3=0, 5=3}. A later header with the same day overwrites the earlier entry.
        Map<Integer, Integer> monthsPositionsMap = new HashMap<>();
        int currentMonthIndex = -1;
        boolean todayInRange = false;

        for (StructuredListItem item : items) {
            Calendar from = item.getSublines().get(0).getPeriod().getFromCalendar();
            Calendar to = item.getSublines().get(0).getPeriod().getFromCalendar();
            int day = from.get(Calendar.DATE);
            boolean inCurrentMonth = from.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && from.get(Calendar.MONTH) == now.get(Calendar.MONTH);
            // True when any item starts today.
            if (inCurrentMonth && calendarMonth == day) {
                todayInRange = true;
            }
            // currentMonthIndex starts at -1, so the first event's day always differs from it.
            int monthIndex = from.get(Calendar.DATE);
            if (currentMonthIndex != monthIndex) {
                // Even when the day changes, no header is added if the period's isSameDay check
                // against mMonth's year, mMonth.id and the previous header day returns true.
                if (!item.getSublines().get(0).getPeriod().isSameDay(mMonth.getYear(), mMonth.id, currentMonthIndex)) {
                    Title<?> t = new Title<>();
                    t.title = DateTimeUtils.formatDateRangeInTimeZone(getContext(), from.getTimeInMillis(), to.getTimeInMillis(), null, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY);
                    // Only the header for today's date in the current year and month is checked.
                    t.isSelected = inCurrentMonth && monthIndex == currentMonth;
                    monthsPositionsMap.put(monthIndex, result.size());
                    result.add(t);
                    currentMonthIndex = monthIndex;
                }
            }
            result.add(item);
        }

        // The callback only fires for onData rebuilds; it gets whether any event starts today, the
        // day-to-position map and today's day of the month.
        if (mScrollAfterData != null && scrollToItem)
            mScrollAfterData.onScroll(todayInRange, monthsPositionsMap, calendarMonth);
        return result;
    }
    @Override
    public void onError(Throwable error) {
        // Load errors are only logged; hasMore and the page stay unchanged, so loadMore retries
        // the same page.
        Timber.e(error);
    }

    public interface IScrollAfterData {
        void onScroll(boolean hasCurrentActivities, Map<Integer, Integer> monthsPositionsMap, int month);
    }

    /**
     * Pages through the data provider: mPage is the next page to request and hasMore stops paging
     * after an empty page; reload resets both from the outer class.
     */
    private static class CalendarLoadDelegate {

        private boolean hasMore = true;
        private int mPage = 0;
        private Subscription mSubscription;
        private final IAdapterDataProvider<BaseExploreResponse<?>> mDataProvider;
        private final ILoadDelegateCallback<StructuredListExploreResponse> mLoadCallback;

        public CalendarLoadDelegate(IAdapterDataProvider<BaseExploreResponse<?>> dataProvider,
                                    ILoadDelegateCallback<StructuredListExploreResponse> loadCallback) {
            mDataProvider = dataProvider;
            mLoadCallback = loadCallback;
        }

        void loadData() {
            // A request still in flight blocks new ones, so repeated loadMore calls cannot request
            // the same page twice at once.
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                return;
            }
            if (!hasMore) {
                return;
            }
            // Requests the next page. An empty or null page sets hasMore to false and is filtered
            // out, so it never reaches onData. Errors are only logged and leave hasMore unchanged.
            mSubscription = mDataProvider.getDataProvider(mPage)
                    .doOnNext(response -> {
                        hasMore = response.getItems() != null && !response.getItems().isEmpty();
                        // The next page number comes from the response, not from incrementing
                        // mPage.
                        if (hasMore) mPage = response.nextPage();
                    })
                    .filter(response -> response.getItems() != null && !response.getItems().isEmpty())
                    .subscribe(structuredListExploreResponse -> mLoadCallback.onData((StructuredListExploreResponse) structuredListExploreResponse, false), mLoadCallback::onError);
        }

    }

}
