/*
 * Builds and updates the row of participation buttons and the status icon for an agenda item whose
 * first activity has type calendar. onBind decides what is visible from that activity's statuses.
 * It inflates one weighted button per status through provideView, and resolveIcon picks each
 * status's icon. The activity bound last is kept in mActivity, and the button click handlers read
 * it later. A click reports the status to the listener; then, if no login is needed or the user is
 * logged in, it makes that status the only active one and hides the buttons.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Stream;

class AgendaCalendarActionsHelper {

    /**
     * Symbolic status names that resolveIcon matches; AgendaDetailsViewHolder also reads GOING as
     * its fallback status.
     */
    static final String GOING = "participation_status_going";
    static final String NOT_GOING = "participation_status_dontgo";
    static final String MAYBE = "participation_status_maybe";

    /**
     * First activity of the item bound last, or null after a non-calendar bind; click handlers
     * built earlier read this field, so they act on whatever item is bound when the click happens.
     */
    private AlsmaActivity mActivity;

    void onBind(IItemAgendaItem item, LinearLayout actionsContainer, View schedulableView, ImageView statusIcon, IActivityClickListener listener) {
        // Only the first activity counts; a null or empty list means no calendar event, so the
        // container and the icon are both hidden.
        boolean isCalendarEvent = item.getActivities() != null && !item.getActivities().isEmpty() && item.getActivities().get(0).getTypeName().equals("calendar");
        if (!isCalendarEvent) {
            // Cleared so that buttons still attached from an earlier bind do nothing when clicked.
            mActivity = null;
            actionsContainer.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
            return;
        }
        mActivity = item.getActivities().get(0);
        // Statuses come as an optional; without them there is nothing to choose, so the row and
        // the icon are hidden, while mActivity stays set.
        if (!mActivity.getParams().getStatuses().isPresent()) {
            actionsContainer.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
            return;
        }
        // Action buttons are rebuilt on each bind, one per status, with spacing between them
        actionsContainer.removeAllViews();
        if (actionsContainer.getChildCount() != 3) {

            // 8 dp of gap, converted to pixels for this device's density.
            int spacing = DeviceUtils.convertDpToPixel(8, actionsContainer.getContext());

            // With a weight sum of 3, zero measured width and weight 1 on each button, three
            // buttons each take a third of the width.
            actionsContainer.setWeightSum(3);
            int i = 0;
            for (AlsmaActivityParams.ParamStatus status : mActivity.getParams().getStatuses().get()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the first two buttons get an end margin: i = 0 and i = 1 get 8 dp, and i =
                // 2 gets none, so with three statuses the last sits flush with the end.
                if (i != 2) {
                    params.setMarginEnd(spacing);
                }
                params.weight = 1f;
                actionsContainer.addView(provideView(status, actionsContainer, listener, statusIcon), params);
                i++;
            }
        }
        // The first active status decides the state: if one exists its icon is shown and the
        // buttons are hidden; otherwise the invited icon shows and the buttons stay visible for a
        // choice. In both cases the schedulable view becomes invisible but keeps its space.
        Stream.of(mActivity.getParams().getStatuses().get())
                .filter(AlsmaActivityParams.ParamStatus::isActive)
                .findFirst()
                .ifPresentOrElse(status -> {
                    statusIcon.setImageResource(resolveIcon(status));
                    actionsContainer.setVisibility(View.GONE);
                    schedulableView.setVisibility(View.INVISIBLE);
                }, () -> {
                    statusIcon.setImageResource(R.drawable.base_calendar_invited);
                    actionsContainer.setVisibility(View.VISIBLE);
                    schedulableView.setVisibility(View.INVISIBLE);
                });
    }

    private View provideView(AlsmaActivityParams.ParamStatus status, LinearLayout actionsContainer, IActivityClickListener clickListener, ImageView imageView) {
        // Inflated without attaching to the container, so that onBind can add it with its own
        // weighted layout params.
        final View inflated = LayoutInflater.from(actionsContainer.getContext()).inflate(R.layout.item_calendar_action, actionsContainer, false);
        final ImageView actionIcon = inflated.findViewById(R.id.action_icon);
        final AbsTextView actionName = inflated.findViewById(R.id.action_name_text);
        actionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The listener is always told first; local state changes only when the activity needs no
        // auth or the SDK reports a login, otherwise the buttons stay up.
        inflated.setOnClickListener(v -> {
            if (mActivity != null) {
                clickListener.onActionClick(status, mActivity);
                if (!mActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                    // Clearing every status before setting one keeps at most one active, and the
                    // findFirst in onBind relies on that.
                    Stream.of(mActivity.getParams().getStatuses().get())
                            .forEach(it -> it.setActive(false));
                    status.setActive(true);
                    imageView.setImageResource(resolveIcon(status));
                    actionsContainer.setVisibility(View.GONE);
                }
            }
        });
        actionName.setText(status.getName());
        actionIcon.setImageResource(resolveIcon(status));

        return inflated;
    }

    @DrawableRes
    private int resolveIcon(AlsmaActivityParams.ParamStatus status) {
        // Maps a symbolic name to its drawable and returns 0 for any other name; a null symbolic
        // name would make equals throw.
        if (status.getSymbolicName().equals(NOT_GOING)) {
            return R.drawable.participation_status_dontgo;
        } else if (status.getSymbolicName().equals(GOING)) {
            return R.drawable.participation_status_going;
        } else if (status.getSymbolicName().equals(MAYBE)) {
            return R.drawable.participation_status_maybe;
        }
        return 0;
    }
}
