/*
 * Binds one agenda item into an event-details card: image, rating, brief, speakers, and either a
 * generic action or, for a calendar activity, a status icon the user clicks to change
 * participation. The four-argument bind stores the display options and then calls bind(model),
 * which reads them. For calendar items the icon shows the active status, otherwise the GOING one.
 * Clicking an active status opens a popup of all statuses, while clicking the inactive fallback
 * activates it at once. clear cancels the main image load.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.databinding.ItemAgendaEventDetailsBinding;
import co.galtefen.databinding.ItemSpeakerBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.List;

public class AgendaDetailsViewHolder extends AgendaChildViewHolder implements Clearable {

    /**
     * When false, no activity is taken from the item, so neither the generic action nor the
     * calendar status block is bound.
     */
    private final boolean mShowAgendaAction;

    /**
     * Defaults to showing the agenda action.
     */
    public static AgendaDetailsViewHolder newInstance(ViewGroup parent) {
        return newInstance(parent, true);
    }

    public static AgendaDetailsViewHolder newInstance(ViewGroup parent, boolean withAction) {
        final ItemAgendaEventDetailsBinding detailsBinding = ItemAgendaEventDetailsBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AgendaDetailsViewHolder(detailsBinding, withAction);
    }

    ItemAgendaEventDetailsBinding mBinding;
    private final int mImageSize;
    /**
     * The text view's max lines as inflated; restored when ratings show, because the no-rating
     * branch lowers the limit to 2.
     */
    private final int mDefaultMaxLines;
    /**
     * Display flags stay false until the four-argument bind sets them, so a plain bind hides
     * brief, rating and speakers.
     */
    private boolean isShowBrief;
    private boolean isShowRating;
    private boolean isShowSpeakers;
    /**
     * Activity of the last bind; the status icon's click handler reads it when clicked rather than
     * capturing it.
     */
    private AlsmaActivity mActivity;
    /**
     * Wraps the status the icon currently shows, and only updateViewModel sets it.
     */
    private CalendarActivityButtonView.CalendarActivityButtonViewModel mViewModel;

    public AgendaDetailsViewHolder(ItemAgendaEventDetailsBinding binding, boolean showAction) {
        super(binding.getRoot());
        mBinding = binding;
        mShowAgendaAction = showAction;
        mImageSize = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.item_two_levels_agenda_child_image_size);
        mDefaultMaxLines = mBinding.text.getMaxLines();
    }

    public View getRoot() {
        return mBinding.getRoot();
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
        mBinding.setHideBrief(!isShowBrief);
        final Context context = mBinding.getRoot().getContext();

        // With no image data the binding hides the image; otherwise Glide fits it inside the view
        // with a placeholder and no animation.
        ImageData imageData = ImageData.ofImaginable(model);
        if (imageData == null) {
            mBinding.setHasImage(false);
        } else {
            mBinding.setHasImage(true);
            Glide.with(context)
                    .load(imageData)
                    .transform(
                            new FitCenter(context)
                    )
                    .placeholder(R.drawable.ic_brand_placeholder)
                    .dontAnimate()
                    .into(mBinding.image);
        }

        final List<AlsmaActivity> mActions = model.getActivities();

        // Only the first activity is used.
        final AlsmaActivity action = (mActions != null && !mActions.isEmpty() && mShowAgendaAction)
                ? mActions.get(0)
                : null;
        mBinding.setActivity(action);

        // With ratings hidden the text is capped at 2 lines; with them shown it returns to the
        // inflated limit, which a recycled holder needs reset.
        if (model.getRate() != null && isShowRating) {
            mBinding.setHideRatings(false);
            mBinding.setRating(model.getRate());
            mBinding.text.setMaxLines(mDefaultMaxLines);
        } else {
            mBinding.setHideRatings(true);
            mBinding.text.setMaxLines(2);
        }

        final List<? extends StructuredListItem> speakers = model.getSpeakers();
        if (speakers == null || speakers.isEmpty()) {
            mBinding.setHideSpeakers(true);
        } else if (isShowSpeakers) {
            mBinding.setHideSpeakers(false);
            ViewGroup speakersContainer = mBinding.itemAgendaSpeakersContainer;
            // Cleared before adding, because a recycled holder still holds the previous item's
            // speaker views.
            speakersContainer.removeAllViews();
            for (StructuredListItem speaker : speakers) {
                // Each speaker gets its own inflated row, with its title as the name and an image
                // that is center-cropped and then run through the circle transformation.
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
        } else {
            mBinding.setHideSpeakers(true);
        }
        // Stored before the listener is set, so the listener works on this bind's activity.
        mActivity = action;
        if (action != null && action.getTypeName().equals("calendar")) {
            // For a calendar activity the status icon replaces the generic action, so the
            // binding's activity is cleared.
            mBinding.setActivity(null);
            // Show the active status, falling back to "going"; hide the icon when there are no statuses
            action.getParams().getStatuses().ifPresentOrElse(statuses -> Stream.of(statuses)
                            .filter(AlsmaActivityParams.ParamStatus::isActive)
                            .findFirst()
                            .ifPresentOrElse(this::updateViewModel, () -> Stream.of(statuses)
                                    .filter(paramStatus -> paramStatus.getSymbolicName().equals(AgendaCalendarActionsHelper.GOING))
                                    .findFirst()
                                    .ifPresentOrElse(this::updateViewModel,
                                            () -> mBinding.statusIcon.getRoot().setVisibility(View.GONE))),
                    () -> mBinding.statusIcon.getRoot().setVisibility(View.GONE));
            // Set again on each calendar bind; the handler does nothing if the holder has since
            // been bound to a non-calendar item.
            mBinding.statusIcon.clickableArea.setOnClickListener(view1 -> {
                if (mActivity != null && mActivity.getTypeName().equals("calendar")) {
                    // An active status means the user has already answered, so the popup offers
                    // all statuses to change it; the inactive GOING fallback is applied in one
                    // click instead.
                    if (mViewModel.getStatus().isActive()) {

                        MenuOverflowPopup.show(view1, mActivity.getParams().getStatuses().get(), status -> {
                            // As in AgendaCalendarActionsHelper, the click is reported first, and
                            // local state changes only if no auth is needed or the user is logged
                            // in; every status is cleared so that only the picked one stays
                            // active.
                            mBinding.getActionClickListener().onActionClick(status, mActivity);
                            if (!mActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                                Stream.of(mActivity.getParams().getStatuses().get())
                                        .forEach(it -> it.setActive(false));
                                status.setActive(true);
                                updateViewModel(status);
                            }
                        });
                    } else {
                        mBinding.getActionClickListener().onActionClick(mViewModel.getStatus(), mActivity);
                        if (!mActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                            mViewModel.getStatus().setActive(true);
                            updateViewModel(mViewModel.getStatus());
                        }
                    }
                }
            });
        } else {
            // Otherwise a holder recycled from a calendar item would go on showing its status.
            mBinding.statusIcon.getRoot().setVisibility(View.GONE);
        }
    }

    private void updateViewModel(AlsmaActivityParams.ParamStatus status) {
        // A new view model per shown status goes into the binding, and the icon is made visible
        // because earlier branches may have hidden it.
        mViewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);
        mBinding.setCalendarViewModel(mViewModel);
        mBinding.statusIcon.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Stores the display options before bind reads them, then runs the pending bindings at once so
     * the row shows the new content straight away instead of on the next frame.
     */
    public void bind(IItemAgendaItem item, boolean isNeedShowBrief, boolean isNeedShowSpeakers, boolean isShowRating) {
        this.isShowBrief = isNeedShowBrief;
        this.isShowSpeakers = isNeedShowSpeakers;
        this.isShowRating = isShowRating;
        bind(item);
        mBinding.executePendingBindings();
    }

    @Override
    public void clear() {
        // Cancels Glide's load for the main image so that a recycled view does not receive it.
        Glide.clear(mBinding.image);
    }

}
