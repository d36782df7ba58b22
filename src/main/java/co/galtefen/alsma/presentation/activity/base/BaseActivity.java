package co.galtefen.alsma.presentation.activity.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.AnimRes;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.AnalyticsScreenNameResolver;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.ScreenModule;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.controllers.ContainerPresenter;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.router.IAbsActivityRouter;
import co.galtefen.alsma.presentation.router.IExplorableContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's activities: builds the screen component (kept with the screens'
 * configurations across a configuration change), keeps the stack of screens in the fragment
 * container, shows progress and ties Rx subscriptions to the activity's life.
 */
public abstract class BaseActivity extends AppCompatActivity implements IAbsActivityRouter {

    /**
     * How a screen enters and leaves: enter and exit animations, and the reversed pair used when
     * it is popped off the stack.
     */
    public static class FragmentAnimation {

        public static final FragmentAnimation NONE = new FragmentAnimation(0, 0, 0, 0);
        public static final FragmentAnimation FADE = new FragmentAnimation(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        /**
         * Slides in from the right and back out to the right when popped.
         */
        public static final FragmentAnimation SWIPE_FROM_RIGHT = new FragmentAnimation(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        public static final FragmentAnimation SLIDE_FROM_RIGHT = new FragmentAnimation(R.anim.slide_right_in, R.anim.slide_left_out, 0, 0);
        public static final FragmentAnimation SLIDE_FROM_LEFT = new FragmentAnimation(R.anim.slide_left_in, R.anim.slide_right_out, 0, 0);

        @AnimRes
        final int enter;
        @AnimRes
        final int exit;
        @AnimRes
        final int popEnter;
        @AnimRes
        final int popExit;

        private FragmentAnimation(int enter, int exit, int popEnter, int popExit) {
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
        }

        public static FragmentAnimation custom(@AnimRes int enter, @AnimRes int exit) {
            return new FragmentAnimation(enter, exit, 0, 0);
        }

        public void apply(FragmentTransaction transaction) {
            if (enter != 0 || exit != 0 || popEnter != 0 || popExit != 0) {
                transaction.setCustomAnimations(enter, exit, popEnter, popExit);
            }
        }
    }

    /**
     * Told when the activity resumes and pauses (video players, auto-scrolling carousels).
     */
    public interface ActivityStateCallback {
        void onResume();

        void onPause();
    }

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final List<WeakReference<ActivityStateCallback>> mStateCallbacks = new ArrayList<>();
    private ScreenComponent mScreenComponent;
    private ScreenStateConfigurationHolder mScreenStateHolder;
    private ProgressDialog mProgressDialog;
    private boolean mResumed;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before the fragments are restored, since they ask for it when their views are made.
        Object retained = getLastCustomNonConfigurationInstance();
        ScreenStateConfigurationHolder oldHolder = retained instanceof ScreenStateConfigurationHolder
                ? (ScreenStateConfigurationHolder) retained : null;
        mScreenComponent = App.getApplication(this).getAppComponent().plus(new ScreenModule(this, oldHolder));
        mScreenStateHolder = mScreenComponent.getScreenStateConfigurationHolder();
        super.onCreate(savedInstanceState);
    }

    /**
     * The screens' configurations go on to the next instance of the activity.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mScreenStateHolder;
    }

    public ScreenComponent getScreenComponent() {
        return mScreenComponent;
    }

    /**
     * The container the screens are shown in.
     */
    public abstract int getFragmentContainerId();

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        mResumed = true;
        for (ActivityStateCallback callback : liveCallbacks()) {
            callback.onResume();
        }
    }

    @Override
    @CallSuper
    protected void onPause() {
        mResumed = false;
        for (ActivityStateCallback callback : liveCallbacks()) {
            callback.onPause();
        }
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        mSubscriptions.clear();
        mStateCallbacks.clear();
        cancelProgress();
        super.onDestroy();
    }

    public boolean isAppResumed() {
        return mResumed;
    }

    /**
     * Held weakly, so a holder that is gone no longer gets calls.
     */
    public void addActivityCallbackHolder(ActivityStateCallback callback) {
        mStateCallbacks.add(new WeakReference<>(callback));
    }

    public void removeActivityCallbackHolder(ActivityStateCallback callback) {
        for (int i = mStateCallbacks.size() - 1; i >= 0; i--) {
            if (mStateCallbacks.get(i).get() == callback) {
                mStateCallbacks.remove(i);
            }
        }
    }

    private List<ActivityStateCallback> liveCallbacks() {
        List<ActivityStateCallback> callbacks = new ArrayList<>();
        for (int i = mStateCallbacks.size() - 1; i >= 0; i--) {
            ActivityStateCallback callback = mStateCallbacks.get(i).get();
            if (callback == null) {
                mStateCallbacks.remove(i);
            } else {
                callbacks.add(0, callback);
            }
        }
        return callbacks;
    }

    public void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void showProgress() {
        if ((mProgressDialog == null || !mProgressDialog.isShowing()) && !isFinishing()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.show();
        }
    }

    public void cancelProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public void hideProgress() {
        cancelProgress();
    }

    /**
     * Puts the screen on top of the stack; back returns to the one below. The first screen is not
     * put on the back stack, so back from it leaves the activity. A dialog screen is shown as a
     * dialog.
     */
    public void addFragment(Fragment fragment) {
        addFragment(fragment, FragmentAnimation.NONE);
    }

    public void addFragment(Fragment fragment, FragmentAnimation animation) {
        renewScreenComponentForFirstScreen();
        FragmentManager manager = getSupportFragmentManager();
        String tag = getFragmentDefaultTag(fragment);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(manager, tag);
            return;
        }
        // A view's screen opens in the container on top (the main menu), whose router it uses.
        Fragment top = getTopFragment();
        Object container = top instanceof IExplorableContainer ? ((IExplorableContainer) top).getExplorableRouter() : null;
        if (container instanceof ContainerPresenter && ((ContainerPresenter) container).pushScreen(fragment)) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        animation.apply(transaction);
        transaction.add(getFragmentContainerId(), fragment, tag);
        if (getTopFragment() != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the screen in place of the current one, on the back stack when addToBackStack is set.
     */
    public void replaceFragment(Fragment fragment, FragmentAnimation animation, boolean addToBackStack) {
        FragmentTransaction transaction = replaceTransaction(fragment, animation, addToBackStack);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Like replaceFragment, but done at once rather than on the next main loop pass.
     */
    public void replaceFragmentImmediate(Fragment fragment, FragmentAnimation animation, boolean addToBackStack) {
        FragmentTransaction transaction = replaceTransaction(fragment, animation, addToBackStack);
        if (addToBackStack) {
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } else {
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * The first screen of an empty container gets a screen component made now, after what the
     * activity did before it (the splash's batch registration stores the error dictionary the
     * component's error handler copies).
     */
    private void renewScreenComponentForFirstScreen() {
        if (getTopFragment() == null) {
            mScreenComponent = App.getApplication(this).getAppComponent().plus(new ScreenModule(this, mScreenStateHolder));
        }
    }

    private FragmentTransaction replaceTransaction(Fragment fragment, FragmentAnimation animation, boolean addToBackStack) {
        renewScreenComponentForFirstScreen();
        String tag = getFragmentDefaultTag(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        animation.apply(transaction);
        transaction.replace(getFragmentContainerId(), fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        return transaction;
    }

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * The screen on top of the container, null when it is empty.
     */
    @Nullable
    public Fragment getTopFragment() {
        return getSupportFragmentManager().findFragmentById(getFragmentContainerId());
    }

    public String getFragmentDefaultTag(Fragment fragment) {
        return fragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(fragment));
    }

    /**
     * The top screen handles back first; then the stack is popped; from the first screen the
     * activity is left.
     */
    @Override
    public void onBackPressed() {
        Fragment top = getTopFragment();
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void performBackClick() {
        onBackPressed();
    }

    public void startActivityAndClearStack(Class activityClass) {
        startActivityAndClearStack(activityClass, null);
    }

    /**
     * Starts the activity as the only one of the task.
     */
    public void startActivityAndClearStack(Class activityClass, @Nullable Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reports the analytics name of the screen class, when it has one.
     */
    protected void setScreenName(Class screenClass) {
        String name = AnalyticsScreenNameResolver.getInstance().resolve(screenClass);
        if (name != null) {
            mScreenComponent.getGoogleServicesAnalytics().setCurrentScreenName(this, name, screenClass.getSimpleName());
        }
    }
}
