/*
 * Binds an agenda item into the top-level agenda row: image, date-time range, rating, speakers, an
 * optional separator and, for calendar items, the participation buttons and status icon, which one
 * AgendaCalendarActionsHelper per holder manages. The five-argument bind stores the display
 * options and then calls bind(model). A non-calendar activity goes through the binding as a
 * generic action, while a calendar activity is handed to the helper once the pending bindings have
 * run.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.databinding.ItemAgendaRootBinding;
import co.galtefen.databinding.ItemSpeakerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.Calendar;
import java.util.List;

public class AgendaRootViewHolder extends BaseViewHolder<IItemAgendaItem> implements Clearable {

    private ItemAgendaRootBinding mBinding;
    /**
     * Display flags default to false, so a plain bind hides speakers, separator and ratings.
     */
    private boolean mIsShowSpeakers;
    private boolean mIsShowBrief;
    private boolean mIsShowSeparator;
    private boolean mIsShowRating;
    /**
     * One helper per holder, because it keeps the bound activity for its button clicks.
     */
    private AgendaCalendarActionsHelper mHelper = new AgendaCalendarActionsHelper();

    public static AgendaRootViewHolder newInstance(ViewGroup parent) {
        final ItemAgendaRootBinding binding = ItemAgendaRootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AgendaRootViewHolder(binding);
    }

    /**
     * Private; newInstance creates holders and inflates the layout without attaching it to the
     * parent.
     */
    private AgendaRootViewHolder(ItemAgendaRootBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
        mBinding.setItemClickListener(listener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener listener) {
        mBinding.setActionClickListener(listener);
    }

    @Override
    public void bind(IItemAgendaItem model) {
        mBinding.setItem(model);
        mBinding.setHideSeparator(!mIsShowSeparator);
        final Context context = mBinding.getRoot().getContext();
        // Loaded on every bind with a placeholder, fitted inside the view and with no animation.
        Glide.with(context)
                .load(ImageData.ofImaginable(model))
                .placeholder(R.drawable.ic_brand_placeholder)
                .fitCenter()
                .dontAnimate()
                .into(mBinding.image);

        final List<AlsmaActivity> mActivity = model.getActivities();
        AlsmaActivity action = (mActivity != null && !mActivity.isEmpty())
                ? mActivity.get(0)
                : null;
        // The generic action is hidden for a calendar activity because the helper draws its
        // buttons instead.
        if (action != null && action.getTypeName().equals("calendar")) {
            mBinding.setActivity(null);
        } else {
            mBinding.setActivity(action);
        }
        // Null when either end time is missing.
        mBinding.setEventTimeRange(getEventTimeRange(context, model));

        if (model.getRate() != null && mIsShowRating) {
            mBinding.setHideRatings(false);
            mBinding.setRating(model.getRate());
        } else {
            mBinding.setHideRatings(true);
        }

        final List<? extends StructuredListItem> speakers = model.getSpeakers();
        if (speakers == null || speakers.isEmpty() || !mIsShowSpeakers) {
            mBinding.setHideSpeakers(true);
        } else if (mIsShowSpeakers) {
            mBinding.setHideSpeakers(false);
            ViewGroup speakersContainer = mBinding.itemAgendaSpeakersContainer;
            // Old speaker views are removed first, because the holder may be recycled.
            speakersContainer.removeAllViews();
            for (StructuredListItem speaker : speakers) {
                ImageData speakerUrl = ImageData.ofImaginable(speaker);
                final ItemSpeakerBinding speakerBinding = ItemSpeakerBinding.inflate(LayoutInflater.from(context),
                        speakersContainer, false);
                speakerBinding.itemSpeakerName.setText(speaker.getTitle());
                speakersContainer.addView(speakerBinding.getRoot());
                Glide.with(context)
                        .load(speakerUrl)
                        .transform(
                                new CenterCrop(context),
                                new CircleStrokeTransformation(context, 0, 0)
                        )
                        .into(speakerBinding.itemSpeakerImage);
            }
        }
        // Same test as the helper uses: the type of the first activity is calendar.
        final boolean hasCallendarEvent = model.getActivities() != null &&
                !model.getActivities().isEmpty() &&
                model.getActivities().get(0).getTypeName().equals("calendar");

        mBinding.setHasCalendarEvent(hasCallendarEvent);

        // The listener is read from the binding, so setActivityClickListener must run before bind
        // for the buttons to report clicks.
        // The bindings run first, so the helper's visibility for the status icon is not overwritten.
        mBinding.executePendingBindings();
        // Passes the listener the binding holds at this moment, and the helper's buttons keep that
        // reference.
        mHelper.onBind(model, mBinding.actionsContainer, mBinding.schedulabeImage.getRoot(), mBinding.statusIcon, mBinding.getActionClickListener());

    }

    /**
     * Stores the four display flags before bind reads them; bind itself runs the pending bindings.
     */
    public void bind(IItemAgendaItem item, boolean isShowBrief, boolean isShowSpeakers, boolean isShowSeparator, boolean showRate) {
        mIsShowBrief = isShowBrief;
        mIsShowSpeakers = isShowSpeakers;
        mIsShowSeparator = isShowSeparator;
        mIsShowRating = showRate;
        bind(item);
    }

    /**
     * Shows time, date, weekday and year, with weekday and month abbreviated, whatever the span;
     * the end is formatted in the start's time zone, and the result is null when either end is
     * missing.
     */
    private String getEventTimeRange(Context context, IItemAgendaItem model) {
        final Calendar startTime = model.getFromDt();
        final Calendar endTime = model.getToDt();
        if (startTime == null || endTime == null) {
            return null;
        }
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH;
        return DateTimeUtils.formatDateRangeInTimeZone(context, startTime.getTimeInMillis(), endTime.getTimeInMillis(), startTime.getTimeZone(), flags);
    }

    @Override
    public void clear() {
        // Checks the binding for null before cancelling the main image load.
        if (mBinding != null) {
            Glide.clear(mBinding.image);
        }
    }

    /**
     * The layout id serves as the view type, which keeps it distinct from other layouts' types.
     */
    public static int getViewType() {
        return R.layout.item_agenda_root;
    }
}
