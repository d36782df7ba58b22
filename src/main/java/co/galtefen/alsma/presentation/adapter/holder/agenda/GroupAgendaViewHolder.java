/*
 * Renders a group of agenda items as one row. The header shows a date heading when the group
 * starts a section, plus a time range and an icon: a calendar for the first item in the root,
 * otherwise a clock face showing the start time. Below it, a ViewPager pages through the group's
 * child items, each drawn by AgendaDetailsViewHolder through the nested ItemsAdapter.
 * invalidateSelection keeps the page indicators, position text and left/right flags in step with
 * the current page. The current page's calendar status button is cleared when a scroll starts and
 * rebuilt by showCurrentAction once paging settles. The four-argument bind stores display flags
 * that bind forwards to the adapter.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.agenda.AgendaGroupItem;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.drawable.ClockDrawable;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.Utils;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ItemAgendaScrollingContainerBinding;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBinding;

import com.annimon.stream.Stream;

import java.util.Calendar;
import java.util.List;

/**
 * Two levels agenda group item
 * ({@link AgendaGroupItem})
 */

public class GroupAgendaViewHolder extends AgendaChildViewHolder {

    // Weekday, year and date, with abbreviated weekday and month
    private static final int GROUP_HEADER_FORMAT_FLAGS = 98326;

    /**
     * Both bindings stay alive for the holder's lifetime; the scrolling container is added as a
     * child of the outer root in newInstance.
     */
    private ItemTwoLevelsAgendaChildBinding mContainerBinding;
    private ItemAgendaScrollingContainerBinding mScrollingContainerBinding;
    private ItemsAdapter mItemsAdapter;

    /**
     * Both drawables are created lazily and reused across binds of this holder.
     */
    private Drawable mCalendarDrawable;
    private ClockDrawable mClockDrawable;
    /**
     * Display flags handed to the adapter on each bind; they stay false until the four-argument
     * bind sets them.
     */
    private boolean mIsShowBrief;
    private boolean mIsShowSpeakers;
    private boolean mIsShowRating;

    /**
     * Builds the row in code: the scrolling container is inflated against the root only for its
     * layout params, then positioned with RelativeLayout rules and appended, which requires the
     * root to be a RelativeLayout.
     */
    public static GroupAgendaViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemTwoLevelsAgendaChildBinding binding = ItemTwoLevelsAgendaChildBinding.inflate(inflater, parent, false);
        ItemAgendaScrollingContainerBinding scrollingContainerBinding = ItemAgendaScrollingContainerBinding.inflate(
                inflater, (ViewGroup) binding.getRoot(), false
        );
        View content = scrollingContainerBinding.getRoot();
        // The ALIGN_BOTTOM rules below refer to the content by id, so it must have one.
        if (content.getId() == ViewGroup.NO_ID) {
            content.setId(Utils.generateViewId());
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.horizontal_line);
        // From API 17 on, start/end rules are used so the layout mirrors in right-to-left locales;
        // older versions fall back to right-based rules.
        lp.addRule(AndroidVersionHelper.hasJellyBeanMr1()
                ? RelativeLayout.ALIGN_PARENT_END
                : RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(AndroidVersionHelper.hasJellyBeanMr1()
                ? RelativeLayout.END_OF
                : RelativeLayout.RIGHT_OF, R.id.time_line_image_clock);

        // The bottom timeline and the connection line stretch down to the bottom of the paged
        // content, however tall it gets.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) binding.bottomTimelineLeft.getLayoutParams();
        lp1.addRule(RelativeLayout.ALIGN_BOTTOM, content.getId());
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.agendaSecondLevelConnection.getLayoutParams();
        lp2.addRule(RelativeLayout.ALIGN_BOTTOM, content.getId());
        ((ViewGroup) binding.getRoot()).addView(scrollingContainerBinding.getRoot());
        return new GroupAgendaViewHolder(binding, scrollingContainerBinding);
    }

    public GroupAgendaViewHolder(ItemTwoLevelsAgendaChildBinding containerBinding,
                                 ItemAgendaScrollingContainerBinding scrollingContainerBinding) {
        super(containerBinding.getRoot());

        mContainerBinding = containerBinding;
        mScrollingContainerBinding = scrollingContainerBinding;

        // A single adapter serves every group this holder binds; bind only replaces its items.
        mItemsAdapter = new ItemsAdapter();
        mScrollingContainerBinding.setAdapter(mItemsAdapter);

        mScrollingContainerBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // True while the action area shows the current page's action. It is cleared when a
            // scroll starts, so clearing and restoring each happen once per gesture.
            boolean isActive = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                invalidateSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A typical swipe goes DRAGGING, which clears the action with a transition, then
                // SETTLING, which does nothing since isActive is already false, then IDLE, which
                // rebuilds the action for the page now selected.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (!isActive) {
                        showCurrentAction();
                        isActive = true;
                    }
                } else if (isActive) {
                    TransitionManager.beginDelayedTransition((ViewGroup) mScrollingContainerBinding.schedulabeImage.getRoot());
                    mScrollingContainerBinding.setActivity(null);
                    mScrollingContainerBinding.setCurrentItem(null);
                    isActive = false;
                }
            }
        });
    }

    /**
     * Reads the item at the pager's current position and rebuilds the action area for it,
     * animating the change.
     */
    private void showCurrentAction() {
        TransitionManager.beginDelayedTransition((ViewGroup) mScrollingContainerBinding.schedulabeImage.getRoot());
        int position = mScrollingContainerBinding.viewPager.getCurrentItem();
        IItemAgendaItem item = mItemsAdapter.getItems().get(position);
        final AlsmaActivity activity = item.getActivities() != null && !item.getActivities().isEmpty()
                ? item.getActivities().get(0)
                : null;
        if (activity != null && activity.getTypeName().equals("calendar")) {
            mScrollingContainerBinding.setActivity(null);
            // Same status choice as elsewhere: first active, else "participation_status_going".
            // When neither exists, the icon is only hidden and the calendar view model already on
            // the binding stays.
            activity.getParams().getStatuses().ifPresentOrElse(statuses -> {
                Stream.of(statuses)
                        .filter(AlsmaActivityParams.ParamStatus::isActive).findFirst()
                        .ifPresentOrElse(this::updateViewModel, () -> Stream
                                .of(statuses)
                                .filter(x -> x.getSymbolicName().equals("participation_status_going"))
                                .findFirst()
                                .ifPresentOrElse(this::updateViewModel,
                                        () -> mScrollingContainerBinding.statusIcon.getRoot().setVisibility(View.GONE))
                        );
            }, () -> mScrollingContainerBinding.statusIcon.getRoot().setVisibility(View.GONE));
            // The listener reads the view model back from the binding, so it always acts on the
            // status most recently applied by updateViewModel.
            mScrollingContainerBinding.statusIcon.clickableArea.setOnClickListener(v -> {
                if (!activity.getTypeName().equals("calendar")) {
                    return;
                }

                if (mScrollingContainerBinding.getCalendarViewModel().getStatus().isActive()) {
                    // Here the listener is told first. Then, if no auth is needed or the user is
                    // logged in, every status is deactivated, the chosen one is activated and the
                    // view model is rebuilt.
                    MenuOverflowPopup.show(v, activity.getParams().getStatuses().get(), status -> {
                        mScrollingContainerBinding.getActionClickListener().onActionClick(status, activity);

                        if (!activity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                            Stream.of(activity.getParams().getStatuses().get()).forEach(s -> s.setActive(false));
                            status.setActive(true);
                            updateViewModel(status);
                        }
                    });
                } else {
                    // The shown status is reported first and marked active only when no auth is
                    // needed or the user is logged in.
                    mScrollingContainerBinding.getActionClickListener().onActionClick(mScrollingContainerBinding.getCalendarViewModel().getStatus(), activity);
                    if (!activity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                        mScrollingContainerBinding.getCalendarViewModel().getStatus().setActive(true);
                        updateViewModel(mScrollingContainerBinding.getCalendarViewModel().getStatus());
                    }
                }
            });
        } else {
            mScrollingContainerBinding.setActivity(activity);
        }
        mScrollingContainerBinding.setCurrentItem(item);
    }

    private void updateViewModel(AlsmaActivityParams.ParamStatus status) {
        // A fresh view model object is set on every call rather than mutating the old one.
        CalendarActivityButtonView.CalendarActivityButtonViewModel viewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);
        mScrollingContainerBinding.setCalendarViewModel(viewModel);
        mScrollingContainerBinding.statusIcon.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(final IItemAgendaItem item) {
        // Only group items can be shown, since their children feed the pager; anything else fails
        // fast.
        if (!(item instanceof AgendaGroupItem)) {
            throw new IllegalArgumentException("GroupAgendaViewHolder expect AgendaGroupItem but receive "
                    + item.getClass().getName());
        }

        Context context = mContainerBinding.getRoot().getContext();
        mContainerBinding.setItem(item);
        // Stays null unless the item starts a section and has a start date, so a recycled view
        // loses any old heading.
        String groupHeader = null;
        if (item.isFirstInSection()) {
            Calendar fromDt = item.getFromDt();
            if (fromDt != null) {
                groupHeader = DateTimeUtils.formatInTimeZone(context, fromDt.getTimeInMillis(),
                        fromDt.getTimeZone(), GROUP_HEADER_FORMAT_FLAGS);
            }
        }
        mContainerBinding.setGroupHeader(groupHeader);

        mContainerBinding.setEventTimeRange(getDateTimeRange(context, item));

        // The first item in the root shows a calendar icon; every other item shows a clock set to
        // its start time.
        if (item.isFirstInRoot()) {
            if (mCalendarDrawable == null) {
                mCalendarDrawable = ResourcesUtils.getDrawableCompat(context, R.drawable.ic_event_day);
            }
            mContainerBinding.setIconImage(mCalendarDrawable);
        } else {
            if (mClockDrawable == null) {
                mClockDrawable = new ClockDrawable(context);
            }
            Calendar fromDt = item.getFromDt();
            // The hands follow the start time in the calendar's own time zone, so a 14:30 start
            // gives setTime(14, 30).
            mClockDrawable.setTime(fromDt.get(Calendar.HOUR_OF_DAY), fromDt.get(Calendar.MINUTE));

            mContainerBinding.setIconImage(mClockDrawable);
        }
        List<IItemAgendaItem> items = ((AgendaGroupItem) item).getItems();
        // Uses the flags stored by the latest four-argument bind.
        mItemsAdapter.setItems(items, mIsShowBrief, mIsShowSpeakers, mIsShowRating);
        // Goes back to the first page so a recycled holder does not open on a page from its
        // previous group.
        if (items.size() > 0) {
            mScrollingContainerBinding.viewPager.setCurrentItem(0);
        }
        // Indicators are rebuilt from scratch, one square checkbox of itemSize per child with
        // itemMargin on both sides. Three children give three checkboxes.
        mScrollingContainerBinding.indicatorContainer.removeAllViews();
        Resources resources = context.getResources();
        int itemMargin = resources.getDimensionPixelSize(R.dimen.item_two_levels_agenda_slider_indicator_margin);
        int itemSize = resources.getDimensionPixelSize(R.dimen.item_two_levels_agenda_slider_indicator_size);
        for (int i = 0; i < items.size(); i++) {
            CheckBox checkbox = new CheckBox(context);
            ResourcesUtils.setBackgroundCompat(checkbox, R.drawable.agenda_slider_indicator_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
            lp.rightMargin = itemMargin;
            lp.leftMargin = itemMargin;
            mScrollingContainerBinding.indicatorContainer.addView(checkbox, lp);
        }
        mScrollingContainerBinding.setAdapter(mItemsAdapter);
        // Must run after the indicators exist and the page is reset, since it checks indicators by
        // the pager's current position.
        invalidateSelection();
        // Applies the current page's action directly, since no scroll-state change will trigger it
        // on a fresh bind.
        showCurrentAction();
        mScrollingContainerBinding.executePendingBindings();
        mContainerBinding.executePendingBindings();
    }

    /**
     * The flags must be stored before bind, which reads them when filling the adapter.
     */
    public void bind(final IItemAgendaItem item, boolean isShowBrief, boolean isShowSpeakers, boolean isShowRating) {
        mIsShowBrief = isShowBrief;
        mIsShowSpeakers = isShowSpeakers;
        mIsShowRating = isShowRating;
        bind(item);
    }

    /**
     * Checks only the indicator at the current page and sets the "n of count" text, which is
     * one-based. With three pages at position 0 the text is built from 1 and 3, hasLeft is false
     * and hasRight is true (3 - 0 > 1). At position 2, hasRight turns false (3 - 2 = 1).
     */
    void invalidateSelection() {
        int position = mScrollingContainerBinding.viewPager.getCurrentItem();
        for (int i = 0, count = mScrollingContainerBinding.indicatorContainer.getChildCount(); i < count; i++) {
            View child = mScrollingContainerBinding.indicatorContainer.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(i == position);
            }
        }
        mScrollingContainerBinding.setSliderSelectorText(App.getString(mContainerBinding.getRoot().getContext(),
                SR.item_agenda_group_position, position + 1, mItemsAdapter.getCount()));
        mScrollingContainerBinding.setHasLeft(position > 0);
        mScrollingContainerBinding.setHasRight(mItemsAdapter.getCount() - position > 1);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        // The adapter hands listeners only to page holders it creates later, so this should be
        // called before pages are built.
        mItemsAdapter.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener clickListener) {
        mItemsAdapter.setActivityClickListener(clickListener);
        // Also stored on the scrolling binding, whose status button reports through it in
        // showCurrentAction.
        mScrollingContainerBinding.setActionClickListener(clickListener);
    }

    /**
     * Pager adapter that recycles page views; each page's AgendaDetailsViewHolder rides in its
     * root view's tag.
     */
    private static class ItemsAdapter extends RecyclingPagerAdapter {

        private List<IItemAgendaItem> mItems;
        private boolean mIsShowBrief;
        private boolean mIsShowSpeakers;
        private boolean mIsShowRating;
        private IClickableClickListener mClickListener;
        private IActivityClickListener mActivityClickListener;

        public ItemsAdapter() {
        }

        /**
         * Keeps a reference to the caller's list rather than a copy, then tells the pager the
         * pages changed.
         */
        public void setItems(List<IItemAgendaItem> items, boolean isShowBrief, boolean isShowSpeakers,
                             boolean isShowRating) {
            mItems = items;
            mIsShowBrief = isShowBrief;
            mIsShowSpeakers = isShowSpeakers;
            mIsShowRating = isShowRating;
            notifyDataSetChanged();
        }

        public List<IItemAgendaItem> getItems() {
            return mItems;
        }

        public void setClickListener(IClickableClickListener clickListener) {
            mClickListener = clickListener;
        }

        public void setActivityClickListener(IActivityClickListener clickListener) {
            mActivityClickListener = clickListener;
        }

        @Override
        public int getCount() {
            // A null list means zero pages.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new page gets a holder that is wired to the current listeners and tagged on its
            // root. A recycled view reuses the tagged holder. Either way the page is rebound to
            // the item at this position with the current flags.
            AgendaDetailsViewHolder holder;
            if (convertView == null) {
                holder = AgendaDetailsViewHolder.newInstance(container, false);
                holder.setClickListener(mClickListener);
                holder.setActivityClickListener(mActivityClickListener);
                holder.getRoot().setTag(holder);
            } else {
                holder = (AgendaDetailsViewHolder) convertView.getTag();
            }
            holder.bind(mItems.get(position), mIsShowBrief, mIsShowSpeakers, mIsShowRating);
            return holder.getRoot();
        }
    }

    /**
     * Reports the scrolling-container layout id as the view type, not the id of the outer
     * two-level layout inflated as the root.
     */
    public static int getViewType() {
        return R.layout.item_agenda_scrolling_container;
    }
}
