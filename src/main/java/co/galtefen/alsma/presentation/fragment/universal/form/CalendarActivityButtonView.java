/*
 * Shows a participation button for a calendar activity, with a label and icon that follow the
 * chosen participation status. Data set on the entity supplies the activity, and one of its
 * statuses is wrapped in an observable view model that the binding displays. The view model and
 * the binding can be created in either order, since whichever comes second attaches to the other.
 * Tapping an inactive status activates it, and tapping an active one opens a popup for switching
 * status; each change is reported to the form events handler.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.FormViewCalendarActivityButtonBinding;

import com.annimon.stream.Stream;

public class CalendarActivityButtonView extends FormView implements FormView.SingleView {
    private static final String GOING = "participation_status_going";
    private static final String MAYBE = "participation_status_maybe";
    private static final String NOT_GOING = "participation_status_dontgo";

    private FormViewCalendarActivityButtonBinding mBinding;
    private CalendarActivityButtonViewModel mViewModel;
    private AlsmaActivity mActivity;
    private IFormEventsHandler mFormEventsHandler;

    public CalendarActivityButtonView(FormEntity model, ViewState state, IFormEventsHandler formEventsHandler) {
        super(model, state);
        mFormEventsHandler = formEventsHandler;

        // Data that is not an activity is ignored. The first active status is picked, or else the
        // one named GOING. If the status list is absent or neither exists, no view model is made
        // and taps do nothing.
        model.setOnDataSetListener(dataModel -> {
            if(dataModel instanceof AlsmaActivity) {
                mActivity = (AlsmaActivity) dataModel;
                mActivity.getParams().getStatuses().executeIfPresent(list ->
                    Stream.of(list).filter(AlsmaActivityParams.ParamStatus::isActive).findFirst().ifPresentOrElse(
                            this::updateViewModel,
                            () -> Stream.of(list).filter(item -> item.getSymbolicName().equals(CalendarActivityButtonViewModel.GOING))
                                    .findFirst().ifPresent(this::updateViewModel)));

                innerCheckVisibility();
            }
        });
    }

    /**
     * An existing view model is reused so the binding refreshes through notifyChange. Otherwise a
     * new one is created and bound if the view already exists.
     */
    private void updateViewModel(AlsmaActivityParams.ParamStatus status) {
        if(mViewModel != null) {
            mViewModel.setStatus(status);
        } else {
            mViewModel = new CalendarActivityButtonViewModel(status);
            if(mBinding != null) mBinding.setViewModel(mViewModel);
        }
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            mBinding = FormViewCalendarActivityButtonBinding.inflate(inflater, parent, false);
            // Text size 14 is passed to the binding as is. Padding is 32dp horizontal and 16dp
            // vertical and the tap area is 35dp tall, all converted to pixels.
            mBinding.setTextSize(14);
            if(mViewModel != null) mBinding.setViewModel(mViewModel);
            int horizontalPadding = (int)DeviceUtils.convertDpToPixel(32, parent.getContext());
            int verticalPadding = (int)DeviceUtils.convertDpToPixel(16, parent.getContext());
            int height = (int)DeviceUtils.convertDpToPixel(35, parent.getContext());
            mBinding.clickableArea.getLayoutParams().height = height;
            mBinding.getRoot().requestLayout();
            mBinding.rootLayout.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            mBinding.clickableArea.setOnClickListener(view -> {
                if(mViewModel == null) return;
                // The inactive status is reported first. It is marked active on screen only when
                // the activity needs no auth or the user is logged in, so a logged-out user sees
                // no change.
                if(!mViewModel.getStatus().isActive()) {
                    mFormEventsHandler.handleActivity(mViewModel.getStatus(), mActivity);
                    AlsmaActivityParams.ParamStatus status = mViewModel.getStatus();
                    if(!mActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                        status.setActive(true);
                        mViewModel.setStatus(status);
                    }
                } else {
                    // The popup lists every status, and picking the current one does nothing. For
                    // another status, the active flags swap only when auth allows, yet the view
                    // model and the handler get the new status either way.
                    MenuOverflowPopup.show(mBinding.clickableArea, mActivity.getParams().getStatuses().get(), status -> {
                        if(!status.getSymbolicName().equals(mViewModel.getStatus().getSymbolicName())) {
                            if(!mActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                                mViewModel.getStatus().setActive(false);
                                status.setActive(true);
                            }
                            mViewModel.setStatus(status);
                            mFormEventsHandler.handleActivity(status, mActivity);
                        }
                    });
                }
            });
        }

        return mBinding.getRoot();
    }

    /**
     * Runs the base visibility logic, then keeps the root layout hidden until an activity has
     * arrived and the model supports the current state.
     */
    @Override
    protected void checkVisibility() {
        super.checkVisibility();
        innerCheckVisibility();
    }

    private void innerCheckVisibility() {
        boolean canBeVisible = mActivity != null && doesModelSupportCurentState();

        if(mBinding != null ) {
            mBinding.rootLayout.setVisibility(canBeVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Observable holder that maps one status to bindable text, icon, background and drop-down
     * flag. Each setter recomputes the drawables and notifies every binding.
     */
    public static class CalendarActivityButtonViewModel extends BaseObservable {
        public static final String GOING = "participation_status_going";
        public static final String MAYBE = "participation_status_maybe";
        public static final String NOT_GOING = "participation_status_dontgo";

        private AlsmaActivityParams.ParamStatus mStatus;

        private Drawable mIcon;
        private Drawable mBackground;
        private String mText;
        private boolean isDropDown;
        private boolean isBorderless;

        public CalendarActivityButtonViewModel(AlsmaActivityParams.ParamStatus status) {
            mStatus = status;
            mText = mStatus.getName();
            updateDrawables();
        }

        private void updateDrawables() {
            // Drawables are loaded through the context held by AbsContext, not through a view's
            // context.
            Context context = AbsContext.getInstance().getContext();

            // Only an active status shows the drop-down. Inactive statuses get the default icon
            // and the grayed background, and borderless mode removes the background in both cases.
            isDropDown = mStatus.isActive();
            if(!mStatus.isActive()) {
                mIcon = context.getDrawable(R.drawable.ic_going_default);
                mBackground = isBorderless ? null : context.getDrawable(R.drawable.bg_calendar_action_grayed);
            } else {
                mBackground = isBorderless ? null : context.getDrawable(R.drawable.bg_calendar_action);
                // A symbolic name that matches none of the three leaves mIcon unchanged, which
                // means null for a newly built view model.
                if(mStatus.getSymbolicName().equals(NOT_GOING)) {
                    mIcon = context.getDrawable(R.drawable.participation_status_dontgo);
                } else if(mStatus.getSymbolicName().equals(GOING)) {
                    mIcon = context.getDrawable(R.drawable.participation_status_going);
                } else if(mStatus.getSymbolicName().equals(MAYBE)) {
                    mIcon = context.getDrawable(R.drawable.participation_status_maybe);
                }
            }
        }

        public void setStatus(AlsmaActivityParams.ParamStatus status) {
            mStatus = status;
            mText = mStatus.getName();
            updateDrawables();
            notifyChange();
        }

        public void setBorderless(boolean isBorderless) {
            this.isBorderless = isBorderless;
            updateDrawables();
            notifyChange();
        }

        public AlsmaActivityParams.ParamStatus getStatus() {
            return mStatus;
        }

        @Bindable
        public Drawable getIcon() {
            return mIcon;
        }

        @Bindable
        public String getNameText() {
            return mText;
        }

        @Bindable
        public Drawable getBackground() {
            return mBackground;
        }

        @Bindable
        public boolean isDropDown() {
            return isDropDown;
        }
    }
}
