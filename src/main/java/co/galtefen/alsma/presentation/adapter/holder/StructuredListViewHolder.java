/*
 * Renders one StructuredListItem row through a data-binding layout: it loads the item image with
 * Glide, picks the single action control the row shows, fills up to two sublines and tints unread
 * rows. The adapter's listeners are passed into the binding, except action clicks, which the
 * binding sends to this holder's onActionClick. That method opens an overflow popup for the
 * synthetic "more_button" action and forwards every other action to the stored activity listener.
 * The selector name and unread color are holder state that bind reads each time, so they must be
 * set before bind.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.form.style.general.GrayedStyle;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableLongClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.media.TransformationsFactory;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.StateListDrawableUtils;
import co.galtefen.databinding.ItemStructuredListBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.util.Calendar;
import java.util.List;

public class StructuredListViewHolder extends BasePickableViewHolder<StructuredListItem>
        implements IDeleteViewHolder, IActivityClickListener {

    /**
     * When setParentSelectorName receives this value, bind gives every row an unblock action with
     * the lock icon, whatever activities the item carries.
     */
    public static final String LOCK_SELECTOR_NAME = "chat_contacts_blocked";

    public static final String BLOCK_ICON_SN_HARDCODE = "activity_icon_lock";

    /**
     * Icon for the synthetic overflow action that bind shows when an item has more than one
     * activity.
     */
    public static final String MORE_ICON = "ic_overflow_menu";

    private final ItemStructuredListBinding mBinding;

    /**
     * Receives every action click that onActionClick does not turn into an overflow popup.
     */
    private IActivityClickListener mActivityClickListener;

    /**
     * Null or any other value means rows use their own activities.
     */
    private String mStructuredListSelectorName;

    /**
     * Stays empty until setUnreadColor gets a non-null color; while it is empty, bind leaves an
     * unread row's background as it was.
     */
    private Optional<Integer> mUnreadColor = Optional.empty();

    /**
     * Returns StructuredListViewHolder view holder
     *
     * @param parent - view group that will be this view parent
     * @return StructuredListViewHolder
     */
    public static StructuredListViewHolder newInstance(ViewGroup parent) {
        // The RecyclerView attaches item views itself, so the layout is inflated with
        // attachToParent false.
        ItemStructuredListBinding binding = ItemStructuredListBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StructuredListViewHolder(binding);
    }

    private StructuredListViewHolder(ItemStructuredListBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        // The same flags later format the rating-bar date in bind, so the layout and the code use
        // one date format.
        mBinding.setSublineDateFlags(SUBLINE_DATE_FLAGS);
    }

    public void setParentSelectorName(String sName) {
        mStructuredListSelectorName = sName;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    public void setUnreadColor(Integer color) {
        this.mUnreadColor = Optional.ofNullable(color);
    }

    @Override
    public void setOnLongClickListener(IClickableLongClickListener longClickListener) {
        // The item is read from the binding at press time, so the listener gets the currently
        // bound item; returning true consumes the press so no ordinary click follows.
        mBinding.rootLayout.setOnLongClickListener(view -> {
            StructuredListItem item = mBinding.getItem();
            longClickListener.onItemLongClick(item);
            return true;
        });
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        this.mActivityClickListener = activityClickListener;
        // The binding gets this holder rather than the given listener, so onActionClick can catch
        // "more_button" before forwarding.
        mBinding.setActionClickListener(this);
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableClickListener) {
        mBinding.setPickClickListener(pickableClickListener);
    }

    @Override
    public void setIsPickMode(boolean pickMode) {
        mBinding.setPickMode(pickMode);
    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        mBinding.setDeleteMode(deleteMode);
    }

    @Override
    public void setDeleteListener(IDeleteViewClickListener deleteListener) {
        mBinding.setDelClickListener(deleteListener);
    }

    @Override
    public void bind(StructuredListItem item) {
        mBinding.setItem(item);
        Context context = mBinding.getRoot().getContext();
        DrawableRequestBuilder request = Glide.with(context)
                .load(ImageData.ofImaginable(item));
        // With no placeholder letters the brand drawable shows, with animation off; otherwise an
        // InitialsDrawable of those letters shows while the image loads.
        if (TextUtils.isEmpty(item.getPlaceholderLetters())) {
            request.placeholder(R.drawable.ic_brand_placeholder)
                    .dontAnimate();
        } else {
            request.placeholder(new InitialsDrawable(context, item.getPlaceholderLetters()));
        }
        // A null result means this image type gets no bitmap transform.
        Transformation<Bitmap> transformation = TransformationsFactory.getTransformations(item.getImageType(), context);

        if (transformation != null) {
            request.bitmapTransform(transformation);
        }
        request.into(mBinding.image);
        // Holders are recycled and the multi-activity branch switches to CENTER_INSIDE, so the
        // scale type is reset on each bind.
        mBinding.actionView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Reset for recycled rows: only the network_switch branch shows this button and only the
        // calendar branch sets a calendar view model.
        mBinding.switchAccountBtn.setVisibility(View.GONE);
        mBinding.setCalendarViewModel(null);

        // The branches are checked in order and the first match wins; a row in the lock-selector
        // list that has two activities still shows unblock, not the overflow button.
        if (mStructuredListSelectorName != null && mStructuredListSelectorName.equals(LOCK_SELECTOR_NAME)) {
            AlsmaActivityParams params = new AlsmaActivityParams();
            params.setIconSn(BLOCK_ICON_SN_HARDCODE);
            mBinding.setAction(new AlsmaActivity("activity_unblock", params));
        } else if (item.hasActivity() && item.getActivities().size() > 1) {
            AlsmaActivityParams params = new AlsmaActivityParams();
            params.setIconSn(MORE_ICON);
            mBinding.setAction(new AlsmaActivity("more_button", params));
            mBinding.actionView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (item.getActivities() != null
                && !item.getActivities().isEmpty()
                && item.getActivities().get(0).getTypeName().equals("network_switch")) {
            setButtonBackground();
            boolean isDisabled = Stream.of(item.getStyles())
                    .filter(s -> s instanceof GrayedStyle)
                    .findFirst().isPresent();
            mBinding.switchAccountBtn.setEnabled(!isDisabled);
            mBinding.switchAccountBtn.setVisibility(View.VISIBLE);
            mBinding.setAction(item.getActivities().get(0));
        } else if (item.hasActivity() && item.getActivities().get(0).getTypeName().equals("calendar")) {
            final AlsmaActivity activity = item.getActivities().get(0);
            activity.getParams()
                    .getStatuses()
                    .ifPresentOrElse(
                            statuses -> {
                                // The status shown is the first active one; failing that, the one
                                // named GOING; with neither, the calendar view model stays null
                                // from the reset above.
                                Stream.of(statuses)
                                        .filter(AlsmaActivityParams.ParamStatus::isActive)
                                        .findFirst()
                                        .ifPresentOrElse(this::setStatus,
                                                () -> Stream.of(statuses)
                                                        .filter(s -> s.getSymbolicName().equals(GOING))
                                                        .findFirst()
                                                        .ifPresent(this::setStatus)
                                        );

                            },
                            () -> mBinding.setCalendarViewModel(null)
                    );

            // The click listener is replaced on each bind and captures this bind's activity.
            mBinding.statusIcon.clickableArea.setOnClickListener(v -> {
                if (!activity.getTypeName().equals("calendar")) {
                    return;
                }
                // While the shown status is active, a popup offers every status; the chosen one is
                // forwarded. When the activity needs auth and the account id is non-zero, only the
                // chosen status is left active and the icon is redrawn from it.
                if (mBinding.getCalendarViewModel().getStatus().isActive()) {
                    MenuOverflowPopup.show(v, activity.getParams().getStatuses().get(),
                            status -> {
                                mBinding.getActionClickListener().onActionClick(status, activity);
                                if (activity.getParams().isNeedAuth() && AlsmSDK.getInstance().getAccount().getIdLong() != 0) {
                                    Stream.of(activity.getParams().getStatuses().get())
                                            .forEach(s -> s.setActive(false));
                                    status.setActive(true);
                                    setStatus(status);
                                }
                            });
                } else {
                    // When the shown status is inactive, the GOING fallback for example, a single
                    // tap sends it directly, with the same auth and account check before it is
                    // marked active.
                    final CalendarActivityButtonView.CalendarActivityButtonViewModel viewModel = mBinding.getCalendarViewModel();
                    mBinding.getActionClickListener().onActionClick(viewModel.getStatus(), activity);
                    if (activity.getParams().isNeedAuth() && AlsmSDK.getInstance().getAccount().getIdLong() != 0) {
                        viewModel.getStatus().setActive(true);
                        setStatus(viewModel.getStatus());
                    }
                }
            });
        } else {
            // The first activity becomes the row action unless isIgnored rejects it; a null action
            // leaves the row with no action control.
            AlsmaActivity activity = null;
            if (item.hasActivity() && !isIgnored(item.getActivities().get(0))) {
                activity = item.getActivities().get(0);
            }
            mBinding.setAction(activity);
        }
        List<SublineItem> sublines = item.getSublines();

        SublineItem subline1 = null;
        SublineItem subline2 = null;
        // Only the first two sublines are shown; a list of three leaves the third unused.
        if (sublines != null && !sublines.isEmpty()) {
            subline1 = sublines.get(0);
        }
        if (sublines != null && sublines.size() > 1) {
            subline2 = sublines.get(1);
        }

        // For a rating-bar subline the date string is written into the SublineItem itself,
        // formatted in the date's own time zone, before the binding reads it.
        if (subline1 != null && subline1.isRatingBar()) {
            final Calendar ratingDate = subline1.getRatingDate();

            if (ratingDate != null) {
                subline1.setRatingDateString(
                        DateTimeUtils.formatInTimeZone(mBinding.getRoot().getContext(),
                                ratingDate.getTimeInMillis(), ratingDate.getTimeZone(), SUBLINE_DATE_FLAGS));
            }
        }

        mBinding.setSubline1(subline1);
        mBinding.setSubline2(subline2);
        mBinding.setBrief(item.getBrief());
        if (item.isUnread()) {
            mUnreadColor.executeIfPresent(mBinding.rootLayout::setBackgroundColor);
        } else {
            mBinding.rootLayout.setBackground(null);
        }

        // Applies the binding now, so the row has its new content before the RecyclerView measures
        // and draws it.
        mBinding.executePendingBindings();
    }

    /**
     * Each call wraps the status in a new view model, which the binding then draws in the status
     * icon.
     */
    private void setStatus(AlsmaActivityParams.ParamStatus status) {
        final CalendarActivityButtonView.CalendarActivityButtonViewModel viewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);

        mBinding.setCalendarViewModel(viewModel);
    }

    /**
     * Time, date and year, with the month abbreviated.
     */
    private static final int SUBLINE_DATE_FLAGS =
            DateUtils.FORMAT_SHOW_TIME
                    | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_MONTH;

    /**
     * Builds a state-list background from the pressed, normal and disabled button colors, with 4
     * dp converted to pixels for the current display.
     */
    private void setButtonBackground() {
        final Context context = mBinding.getRoot().getContext();
        StateListDrawable drawable = StateListDrawableUtils.generateButtonBackground(
                0, 0,
                ContextCompat.getColor(context, R.color.color_button_main_bg_pressed),
                ContextCompat.getColor(context, R.color.color_button_main_bg),
                ContextCompat.getColor(context, R.color.color_button_bg_disabled),
                DeviceUtils.convertDpToPixel(4.0F, mBinding.getRoot().getContext()));
        mBinding.switchAccountBtn.setBackground(drawable);
    }

    /**
     * Types that never become the row action in the fallback branch.
     */
    private boolean isIgnored(AlsmaActivity activity) {
        return "schedulable".equals(activity.getTypeName()) ||
                "details".equals(activity.getTypeName()) ||
                "calendar".equals(activity.getTypeName());
    }

    /**
     * The layout resource id doubles as the adapter view type, which keeps view types unique
     * across layouts.
     */
    public static int getViewType() {
        return R.layout.item_structured_list;
    }

    @Override
    public void onActionClick(Object e, AlsmaActivity activity) {
        if (activity != null && activity.getTypeName().equals("more_button")) {
            // For "more_button" the event object is the bound item; the popup lists all its
            // activities and sends the pick to mActivityClickListener.
            StructuredListItem item = (StructuredListItem) e;
            MenuOverflowPopup.show(mBinding.actionView, item.getActivities(), e, mActivityClickListener);
        } else {
            mActivityClickListener.onActionClick(e, activity);
        }
    }

    /**
     * Symbolic name of the status shown when no status is active.
     */
    static final String GOING = "participation_status_going";
}
