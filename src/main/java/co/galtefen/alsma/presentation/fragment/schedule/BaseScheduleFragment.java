package co.galtefen.alsma.presentation.fragment.schedule;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.router.IExplorableContainer;

/**
 * Base of the schedule's screens (month, month agenda, day agenda, list). Their schedule router
 * is the fragment that holds them: a schedule screen implementing R, or, at the top, the
 * ScheduleContentFragment, whose presenter implements every schedule router. Like the other
 * support screens they check auth, hand results on and open child dialogs; they also swap child
 * screens (the month's agenda, the day's agenda or list) in their own containers.
 */
public abstract class BaseScheduleFragment<R extends IScheduleRouter> extends SupportFragment<IExplorableContainer> {

    @SuppressWarnings("unchecked")
    protected R getScheduleRouter() {
        Fragment parent = getParentFragment();
        if (parent instanceof ScheduleContentFragment) {
            return (R) ((ScheduleContentFragment) parent).getSchedulePresenter();
        }
        return (R) parent;
    }

    /**
     * Shows fragment in this screen's container containerId in place of what it held; with
     * addToBackStack, back brings the previous child back.
     */
    protected void showFragment(Fragment fragment, @Nullable String tag, boolean addToBackStack, @IdRes int containerId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the child screen shown in containerId, if any.
     */
    protected void removeFragmentById(@IdRes int containerId) {
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentById(containerId);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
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
