/*
 * Binds one agenda row: the item itself, plus its first activity. When that activity's type name
 * is "calendar", a status icon is driven by a status view model instead of the generic activity
 * view. The model is chosen from the activity's statuses during bind, and clicks on the icon
 * change which status is active. Every activation is reported to the action click listener that
 * setActivityClickListener stores on the binding. The view model is held in a field that later
 * binds reuse.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.databinding.ItemAgendaThreadDescriptionBinding;

import com.annimon.stream.Stream;

public class AgendaThreadDescriptionViewHolder extends BaseViewHolder<IItemAgendaItem> {

    private final ItemAgendaThreadDescriptionBinding mBinding;

    /**
     * Created on first use by updateViewModel and then mutated in place, so later binds of this
     * holder share one object. It is cleared only when statuses exist but none qualifies. When the
     * activity has no statuses at all, it keeps whatever the earlier bind left.
     */
    private CalendarActivityButtonView.CalendarActivityButtonViewModel mViewModel;

    public AgendaThreadDescriptionViewHolder(ItemAgendaThreadDescriptionBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void bind(IItemAgendaItem item) {
        mBinding.setItem(item);
        // Only the first activity counts; a null or empty list yields null and takes the
        // non-calendar branch.
        final AlsmaActivity activity = item.getActivities() != null && !item.getActivities().isEmpty()
                ? item.getActivities().get(0)
                : null;
        // For calendar activities the generic activity slot is set to null, so only the status
        // icon represents the activity.
        if (activity != null && activity.getTypeName().equals("calendar")) {
            mBinding.setActivity(null);
            // Picks the status to show: the first active one, otherwise the one named
            // "participation_status_going", otherwise none, which hides the icon. For example,
            // with [going inactive, not_going active], not_going is shown.
            activity.getParams().getStatuses().ifPresentOrElse(statuses -> {
                Stream.of(statuses)
                        .filter(AlsmaActivityParams.ParamStatus::isActive).findFirst()
                        .ifPresentOrElse(this::updateViewModel, () -> Stream
                                .of(statuses)
                                .filter(x -> x.getSymbolicName().equals("participation_status_going"))
                                .findFirst()
                                .ifPresentOrElse(this::updateViewModel, () -> {
                                    mViewModel = null;
                                    mBinding.statusIcon.getRoot().setVisibility(View.GONE);
                                })
                        );
            }, () -> mBinding.statusIcon.getRoot().setVisibility(View.GONE));
            // The listener is reinstalled on every bind, so it captures the activity of the
            // current item rather than a recycled one.
            mBinding.statusIcon.clickableArea.setOnClickListener(v -> {
                if (!activity.getTypeName().equals("calendar")) {
                    return;
                }

                // An already active status opens a popup of all statuses to choose from. An
                // inactive one is marked active before activation, and that flag is set even if
                // activateActivity then skips its local update.
                if (mViewModel.getStatus().isActive()) {
                    MenuOverflowPopup.show(v, activity.getParams().getStatuses().get(),
                            status -> activateActivity(status, activity));
                } else {
                    mViewModel.getStatus().setActive(true);
                    activateActivity(mViewModel.getStatus(), activity);
                }
            });
        } else {
            mBinding.setActivity(activity);
        }
        mBinding.setCalendarViewModel(mViewModel);

        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show the previous item.
        mBinding.executePendingBindings();
    }

    /**
     * Local state changes only when the activity needs no auth or the user is logged in. The match
     * is by symbolic name, so the object picked from the popup only has to share a name with one
     * in the list. Choosing "maybe" among going, maybe and not_going leaves only maybe active.
     */
    private void activateActivity(AlsmaActivityParams.ParamStatus status, AlsmaActivity activity) {
        if (!activity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
            Stream.of(activity.getParams().getStatuses().get()).forEach(s -> {
                if (s.getSymbolicName().equals(status.getSymbolicName())) {
                    s.setActive(true);
                } else {
                    s.setActive(false);
                }
            });
            updateViewModel(status);
        }

        // The listener is notified whether or not the local update ran.
        mBinding.getActionClickListener().onActionClick(status, activity);
    }

    /**
     * Creates the model once and later only swaps its status; the icon is shown whenever a status
     * is applied.
     */
    private void updateViewModel(AlsmaActivityParams.ParamStatus status) {
        if (mViewModel == null) {
            mViewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);
        }
        mViewModel.setStatus(status);
        mBinding.statusIcon.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener clickListener) {
        mBinding.setActionClickListener(clickListener);
    }


    /**
     * The row is inflated without being attached; the parent only supplies layout params.
     */
    public static AgendaThreadDescriptionViewHolder newInstance(ViewGroup parent) {
        return new AgendaThreadDescriptionViewHolder(
                ItemAgendaThreadDescriptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    /**
     * The layout resource id doubles as this holder's adapter view type.
     */
    public static int getViewType() {
        return R.layout.item_agenda_thread_description;
    }
}
