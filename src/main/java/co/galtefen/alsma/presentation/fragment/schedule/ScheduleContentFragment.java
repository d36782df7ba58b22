/*
 * Builds the schedule screen by laying a container for child screens over the configuration's
 * content view, and lets a ScheduleContentPresenter choose which child shows there. The presenter
 * is rebuilt with each view, reaches the children through getSchedulePresenter, and picks the
 * first screen only on a fresh start. The show method performs each swap, and Back pops the child
 * back stack before the base class handles it.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.controllers.ScheduleContentPresenter;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;

/**
 * The schedule screen: the configuration's year list, with the schedule's own screens (year
 * grid, month, day agenda) stacked over it as child fragments. A ScheduleContentPresenter routes
 * between them; it is every child's schedule router.
 */
public class ScheduleContentFragment extends ContentFragment {

    /**
     * Null before the view exists and after onDestroy; children reach it through
     * getSchedulePresenter.
     */
    private ScheduleContentPresenter mSchedulePresenter;
    private FrameLayout mChildContainer;

    public static ScheduleContentFragment newInstance(IConfiguration configuration) {
        final ScheduleContentFragment fragment = new ScheduleContentFragment();
        // The instance key goes into the arguments, which survive recreation, while the
        // configuration is set on this instance directly.
        final String instanceKeyId = ScreenStateConfigurationHolder.generateNewInstanceKeyId(fragment);
        final Bundle args = new Bundle();
        args.putString(KEY_THIS_ID, instanceKeyId);
        fragment.setArguments(args);
        fragment.setConfiguration(configuration);
        return fragment;
    }

    ScheduleContentPresenter getSchedulePresenter() {
        return mSchedulePresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (content != null) {
            root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added after the content view, so child screens draw over it.
        mChildContainer = new FrameLayout(getContext());
        // A fixed id, so child screens restored after recreation find their container again.
        mChildContainer.setId(R.id.schedule_child_container);
        root.addView(mChildContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets a new presenter; the old one is destroyed first, so two never run at
        // once.
        if (mSchedulePresenter != null) {
            mSchedulePresenter.onDestroy();
        }
        mSchedulePresenter = new ScheduleContentPresenter(this, getExplorableRouter());
        // After recreation the child fragments come back from saved state, so the first screen is
        // not shown again.
        if (savedInstanceState == null) {
            mSchedulePresenter.onViewCreated();
        }
    }

    @Override
    public void onDestroy() {
        if (mSchedulePresenter != null) {
            mSchedulePresenter.onDestroy();
            mSchedulePresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Back first leaves the stacked child screens.
     */
    @Override
    public boolean onBackPressed() {
        FragmentManager manager = getChildFragmentManager();
        // Child screens on the back stack are popped one at a time before the base class handles
        // Back.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The first screen: the given month, with nothing to go back to inside the schedule.
     */
    public void showFirstTime(int year, Month month, Day day) {
        showMonthFragment(month, false);
    }

    /**
     * Shows the year grid and forgets the stacked screens.
     */
    public void showYearFragment(boolean animated) {
        FragmentManager manager = getChildFragmentManager();
        // A null name with INCLUSIVE pops every entry at once, so the year grid becomes the bottom
        // screen.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        show(YearsFragment.newInstance(), false, animated);
    }

    /**
     * Shows a month; with addToBackStack, Back returns to the screen shown before.
     */
    public void showMonthFragment(Month month, boolean addToBackStack) {
        // The animation follows addToBackStack: a pushed month opens with a transition, and the
        // first month does not.
        show(MonthFragment.newInstance(month), addToBackStack, addToBackStack);
    }

    public void showDayAgendaFragment(int year, Month month, Day day, boolean openDayAgenda, boolean addToBackStack) {
        show(DayAgendaFragmentStandalone.newInstance(year, month, day, openDayAgenda), addToBackStack, addToBackStack);
    }

    private void show(Fragment fragment, boolean addToBackStack, boolean animated) {
        // Skipped silently when there is no view or the state is saved, because commit throws
        // IllegalStateException after state is saved.
        if (mChildContainer == null || isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (animated) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // Replace leaves one child in the container; with the back stack, popping brings back the
        // child that was replaced.
        transaction.replace(mChildContainer.getId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
