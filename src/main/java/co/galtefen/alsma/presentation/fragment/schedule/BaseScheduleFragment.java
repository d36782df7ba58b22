package co.galtefen.alsma.presentation.fragment.schedule;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.router.IExplorableContainer;

/**
 * Base of the schedule's screens (month, month agenda, day agenda, list). Their schedule router
 * is the fragment that holds them: a schedule screen implementing R, or, at the top, the
 * ScheduleContentFragment, whose presenter implements every schedule router.
 */
public abstract class BaseScheduleFragment<R extends IScheduleRouter> extends BaseFragment<IExplorableContainer> {

    @SuppressWarnings("unchecked")
    protected R getScheduleRouter() {
        Fragment parent = getParentFragment();
        if (parent instanceof ScheduleContentFragment) {
            return (R) ((ScheduleContentFragment) parent).getSchedulePresenter();
        }
        return (R) parent;
    }

    /**
     * Schedule screens take nothing from the screen component.
     */
    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
    }

    /**
     * Schedule screens keep the window as their container set it.
     */
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return WindowBehavior.builder().build();
    }
}
