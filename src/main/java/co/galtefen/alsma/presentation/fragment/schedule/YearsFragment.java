/*
 * Lays out the months from the schedule router's calendar holder in a three-column grid, sends
 * month taps and new-event requests to that router, and positions the list on the current year.
 * The binding is inflated in onCreateView, and the adapter and listeners are set up in
 * onViewCreated, so scrollToToday can run only after that. The first positioning jumps straight
 * there, while the Today tap scrolls smoothly.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;
import co.galtefen.databinding.FragmentYearsBinding;

import java.util.Calendar;
import java.util.List;

/**
 * The schedule's year view: every month of the calendar years in a grid. Tapping a month opens
 * it; Today scrolls to the current year; Add creates an event.
 */
public class YearsFragment extends BaseScheduleFragment<YearsFragment.IYearsFragmentRouter> {

    /**
     * Contract the hosting router must meet: showMonths opens the tapped month, and addNewEvent
     * receives ADD-state parameters and reports the outcome to the subscriber.
     */
    public interface IYearsFragmentRouter extends IScheduleRouter {
        void showMonths(Month month);

        void addNewEvent(Parameters parameters, rx.SingleSubscriber<Boolean> subscriber);
    }

    private FragmentYearsBinding mBinding;
    private YearsAdapter mAdapter;

    public static YearsFragment newInstance() {
        return new YearsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class runs first, and its returned view is replaced by this binding's root.
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentYearsBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar colour comes from the explorable router's toolbar style;
        // executePendingBindings below applies it at once rather than on the next frame.
        mBinding.setToolbarBg(getRouter().getExplorableRouter().getToolbarStyle().getBackgroundColor());
        // The adapter shows the calendar holder's month list as given; each month tap is forwarded
        // to showMonths.
        mAdapter = new YearsAdapter(getScheduleRouter().getCalendarHolder().getMonths(), month -> getScheduleRouter().showMonths(month));
        // Three items per grid row.
        mBinding.yearsList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.yearsList.setAdapter(mAdapter);
        mBinding.todayText.setOnClickListener(v -> scrollToToday(true));
        // Opens the event editor in ADD state; the boolean result is ignored, and a failure is
        // only logged with the given message.
        mBinding.addButton.setOnClickListener(v -> getScheduleRouter().addNewEvent(Parameters.newBuilder().setViewState(ViewState.ADD).build(),
                ExceptionLogSingleSubscriber.newInstance("Error adding event", added -> {})));
        mBinding.executePendingBindings();
        // The initial positioning is immediate, without animation.
        scrollToToday(false);
    }

    /**
     * Scrolls to January of the current year.
     */
    private void scrollToToday(boolean smooth) {
        // The year is read from a Calendar in the device's default time zone and locale.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<? extends Base> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Base item = items.get(i);
            // Items that are not a Month are skipped; the first Month with the current year and id
            // 0 is the target, and if none matches the list does not move.
            if (item instanceof Month && ((Month) item).year == currentYear && ((Month) item).id == 0) {
                if (smooth) {
                    mBinding.yearsList.smoothScrollToPosition(i);
                } else {
                    mBinding.yearsList.scrollToPosition(i);
                }
                break;
            }
        }
    }
}
