/*
 * Shows a year, month and day-agenda schedule inside ScheduleContentFragment and acts as the
 * router for those child screens. Back navigation pops the fragment's child back stack when it
 * holds entries, and otherwise switches to the year or current-month view. getDataForYearSingle
 * asks AlsmSDK for one calendar year of items and files each item into the Day objects held by
 * mCalendarHolder, which the views read. Navigation and styling calls it does not handle itself go
 * unchanged to the parent router given at construction.
 */
package co.galtefen.alsma.presentation.controllers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDatePeriodFilterItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.schedule.DayAgendaFragmentStandalone;
import co.galtefen.alsma.presentation.fragment.schedule.MonthFragment;
import co.galtefen.alsma.presentation.fragment.schedule.ParentInfo;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleContentFragment;
import co.galtefen.alsma.presentation.fragment.schedule.YearsFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Answers for the years, month and day-agenda fragment router interfaces as well as
 * IExplorableRouter, so child screens and the parent router share one object.
 */
public class ScheduleContentPresenter implements  YearsFragment.IYearsFragmentRouter,
                                                 IExplorableRouter,
                                                 DayAgendaFragmentStandalone.IDayAgendaStandaloneRouter,
                                                 MonthFragment.IMonthFragmentRouter {
  private ScheduleContentFragment mFragment;
  private CompositeSubscription   mCompositeSubscription = new CompositeSubscription();
  private IExplorableRouter       mRouter;
  private final ParentInfo mParentInfo;
  private final CalendarHolder mCalendarHolder;
  /**
   * Holds years marked as loaded; onViewCreated adds the current year, and the set keeps a year
   * from being stored twice.
   */
  private final Set<Integer> mYearsLoaded = new HashSet<>();

  /**
   * The fragment must already have a context and a view type, because the calendar holder and the
   * parent info are both built from them here and the view type's getters are read only once.
   */
  public ScheduleContentPresenter(ScheduleContentFragment fragment, IExplorableRouter router) {
    mFragment = fragment;
    mRouter = router;
    mCalendarHolder = new CalendarHolder(mFragment.getContext());
    mParentInfo = new ParentInfo(mFragment.getViewType().getViewId(),
                                 mFragment.getViewType().getSelectorName(),
                                 mFragment.getViewType().getId(),
                                 mFragment.getViewType().getNewableViewId(),
                                 mFragment.getViewType().getFilters());
  }

  /**
   * Calls get() on the Optional from getCurrentMonth() without checking it, so the calendar holder
   * must contain the current month when the view is created.
   */
  public void onViewCreated() {
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    mYearsLoaded.add(currentYear);
    Month found = mCalendarHolder.getCurrentMonth().get();
    // The day is looked up by its day-of-month number, so the 15th of the month gives getDay(15).
    Day todayDay = found.getDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    mFragment.showFirstTime(found.year, found, todayDay);
  }

  @Override
  public void onBackFromMonthsFragment() {
    // Any child back stack entry is popped first; the year view is shown only when the stack is
    // empty.
    if (mFragment.getChildFragmentManager().getBackStackEntryCount() >= 1) {
      mFragment.getChildFragmentManager().popBackStack();
    } else {
      mFragment.showYearFragment(true);
    }
  }

  @Override
  public void onBackFromDayAgenda() {
    // With an empty child back stack this falls back to the current month of the calendar holder,
    // not to the month the agenda came from.
    if (mFragment.getChildFragmentManager().getBackStackEntryCount() >= 1) {
      mFragment.getChildFragmentManager().popBackStack();
    } else {
      mFragment.showMonthFragment(mCalendarHolder.getCurrentMonth().get(), false);
    }
  }

  @Override
  public void showMonths(Month month) {
    mFragment.showMonthFragment(month, true);
  }


  @Override
  public void addNewEvent(Parameters parameters, SingleSubscriber<Boolean> subscriber) {
    // Wraps the caller's subscriber and passes success and error through unchanged, then opens the
    // screen named by the view type's newable view id.
    SingleSubscriber <Boolean> singleSubscriber = new SingleSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean value) {
        subscriber.onSuccess(value);
      }

      @Override
      public void onError(Throwable error) {
        subscriber.onError(error);
      }
    };
    showScreen(mFragment.getViewType().getNewableViewId(), parameters, singleSubscriber);
  }

  @Override
  public void showEventDetails(StructuredListItem item, SingleSubscriber<Boolean> subscriber) {
    // Only the item's id and context go into the parameters; the screen opened is the item's
    // on-click view.
    Parameters parameters = Parameters.newBuilder().itemId(item.getItemId()).setContext(item.getContext()).build();
    showScreen(item.getOnClickViewId(), parameters, subscriber);
  }

  @Override
  public void showDayAgenda(int year, int monthId, Day day) {
    // Months of that year are matched by id; if none matches monthId, no agenda is shown.
    Stream.of(mCalendarHolder.getMonthsByYear(year))
          .filter(base -> base instanceof Month)
          .filter(base -> base.id == monthId)
          .findFirst()
          .executeIfPresent(base -> {
            // The cast holds because the stream above keeps only Month instances.
            Month month = ((Month)base);
            mFragment.showDayAgendaFragment(year, month, day, false, true);
          });
  }

  @Override
  @NonNull
  public ParentInfo getParentInfo() {
    return mParentInfo;
  }

  @Override
  @NonNull
  public CalendarHolder getCalendarHolder() {
    return mCalendarHolder;
  }

  /**
   * Builds an explore request limited to one calendar year and, on success, refills the items of
   * every Day of that year in mCalendarHolder. The response is received and the days are filled on
   * the io scheduler, and the result is delivered on the main thread. The fragment shows progress
   * on subscribe and cancels it on unsubscribe.
   */
  private Single<StructuredListExploreResponse> getDataForYearSingle(int year) {
    final Calendar calendar = new GregorianCalendar(Locale.getDefault());
    calendar.setTimeZone(TimeZone.getDefault());
    // Calendar months are zero-based, so 0 is January 1 and 11 is December 31. set(y,m,d,h,min)
    // leaves seconds and milliseconds untouched, hence the separate calls.
    calendar.set(year, 0, 1, 0, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    String periodStart = DateTimeUtils.getInstance().formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
    // Milliseconds are still 0 from the start bound, so the end bound is 23:59:59.000 on December
    // 31.
    calendar.set(year, 11, 31, 23, 59);
    calendar.set(Calendar.SECOND, 59);
    String periodEnd = DateTimeUtils.getInstance().formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
    // Only the first date-period filter of the parent is used; if there is none, the request is
    // sent with an empty filter list.
    Optional<FilterItem> first = Stream.of(getParentInfo().getFilters())
                                       .filter(FilterItem::isDatePeriodType)
                                       .findFirst();
    List items = new ArrayList<>();
    if (first.isPresent()) {
      items.add(new OutgoingDatePeriodFilterItem(first.get(), periodStart, periodEnd));
    }
    ExploreRequest request = ExploreRequest.newBuilder()
                                           .setFilters(items)
                                           .limit(0)
                                           .setDisplayType(DisplayType.LIST)
                                           .setSelectorName(getParentInfo().getSelectorName())
                                           .setViewId(getParentInfo().getViewId())
                                           .build();
    return AlsmSDK.getInstance()
                  .explore(request, StructuredListExploreResponse.class)
                  .subscribeOn(Schedulers.io())
                  .observeOn(Schedulers.io())
                  .doOnSuccess(response -> {
                              Calendar dayCalendar = new GregorianCalendar();
                              for (Month currentMonth : (List<Month>) (List) mCalendarHolder.getMonthsByYear(year)) {
                                for (Iterator iterator = currentMonth.items.iterator(); iterator.hasNext();) {
                                  Day day = (Day) iterator.next();
                                  day.items.clear();
                                  // Resetting to epoch time sets milliseconds to zero, which the
                                  // six-argument set below does not touch, so the day bound starts
                                  // exactly at midnight.
                                  dayCalendar.setTimeInMillis(0);
                                  for (StructuredListItem item : response.getItems()) {
                                    // Only the period of the first subline is read, so each
                                    // returned item needs a SublineItem at index 0.
                                    Calendar dateFromCalendar = ((SublineItem) item.getSublines().get(0)).getPeriod().getFromCalendar();
                                    Calendar dateToCalendar = ((SublineItem) item.getSublines().get(0)).getPeriod().getToCalendar();
                                    // Set again for every item because the else branch moves the
                                    // time to 23:59:59. currentMonth.id is used as the Calendar
                                    // month, so it must be zero-based.
                                    dayCalendar.set(year, currentMonth.id, day.id, 0, 0, 0);
                                    // An item that began before this day's midnight is filed here
                                    // if it ends after that midnight. An item that starts from
                                    // midnight on is filed only if it starts before 23:59:59. For
                                    // example, an item from the 3rd at 10:00 to the 5th at 09:00
                                    // lands on the 3rd (else branch), the 4th and the 5th, but not
                                    // on the 2nd or the 6th.
                                    if (dateFromCalendar.before(dayCalendar)) {
                                      if (dateToCalendar.after(dayCalendar)) {
                                        day.items.add(item);
                                      }
                                    } else {
                                      dayCalendar.set(Calendar.HOUR_OF_DAY, 23);
                                      dayCalendar.set(Calendar.MINUTE, 59);
                                      dayCalendar.set(Calendar.SECOND, 59);
                                      if (dateFromCalendar.before(dayCalendar)) {
                                        day.items.add(item);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                  )
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnSubscribe(mFragment::showProgress)
                  .doOnUnsubscribe(mFragment::cancelProgress);
  }


  /**
   * add subscription to collection.
   */
  protected void addSubscription(Subscription s) {
    mCompositeSubscription.add(s);
  }

  public void onDestroy() {
    // clear() unsubscribes every held subscription; the field is then null, so addSubscription
    // must not be called after onDestroy.
    mCompositeSubscription.clear();
    mCompositeSubscription = null;
  }

  @Override
  public MenuStyle getMenuStyle() {
    // This and the router methods below pass their calls unchanged to the parent router.
    return mRouter.getMenuStyle();
  }

  @Override
  public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
    return mRouter.getToolbarStyle();
  }

  @Override
  public AuthWatcher getAuthWatcher() {
    return mRouter.getAuthWatcher();
  }

  @Override
  public void performBackClick() {
    mRouter.performBackClick();
  }

  @Override
  public void showMainMenu(View view, @Nullable List<MenuItem> items) {
    mRouter.showMainMenu(view, items);
  }

  @Override
  public void showEditModeScreen(View view) {
    mRouter.showEditModeScreen(view);
  }

  @Override
  public void showScreen(IMediaContainer mediaContainer) {
    mRouter.showScreen(mediaContainer);
  }

  @Override
  public void showScreen(List<IMediaContainer> mediaContainers, @Nullable IMediaContainer selected) {
    mRouter.showScreen(mediaContainers, selected);
  }

  @Override
  public void showScreen(IClickable iClickable) {
    mRouter.showScreen(iClickable);
  }

  @Override
  public void showScreen(String viewId, Parameters parameters) {
    mRouter.showScreen(viewId, parameters);
  }

  @Override
  public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> isDirtyObserver) {
    mRouter.showScreen(viewId, parameters, isDirtyObserver);
  }

  @Override
  public void showScreen(IViewType viewType, Parameters parameters) {
    mRouter.showScreen(viewType, parameters);
  }

  @Override
  public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> isDirtyObserver) {
    mRouter.showScreen(viewType, parameters, isDirtyObserver);
  }

  @Override
  public void showScreen(Fragment fragment) {
    mRouter.showScreen(fragment);
  }

  @Override
  public void showAppModeManageScreen() {
    mRouter.showAppModeManageScreen();
  }

  @Override
  public void handleAction(Object action, AlsmaActivity alsmaActivity) {
    mRouter.handleAction(action, alsmaActivity);
  }

  @Override
  public void showChatGroupScreen(SynergyStream synergyStream, ChatStreamsResponse chatStreamsResponse) {
    mRouter.showChatGroupScreen(synergyStream, chatStreamsResponse);
  }

  @Override
  public void showChatGroupScreen(String s) {
    mRouter.showChatGroupScreen(s);
  }

  @Override
  public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
    // Returns Integer.MAX_VALUE for any fragment without asking the parent router, and throws
    // nothing itself.
    return Integer.MAX_VALUE;
  }

  @Override
  public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
    mRouter.requestToolbarUpdate(toolbarHandler);
  }

  @Override
  public void connectChildren(INestedChild iNestedChild) {
    mRouter.connectChildren(iNestedChild);
  }

  @Override
  public boolean isRoot() {
    // Reports this presenter as a nested router, never the root.
    return false;
  }
}
