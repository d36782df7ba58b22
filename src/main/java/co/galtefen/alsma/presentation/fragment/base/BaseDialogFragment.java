/*
 * Base for dialog fragments that resolves a typed router, reads the host BaseActivity's screen
 * component, styles the dialog window, and ties Rx subscriptions and a progress dialog to the
 * view's lifetime. onAttach takes the router from the parent fragment or the activity.
 * onCreateView calls onSetupWithComponent before any view exists and colours the navigation bar.
 * onViewCreated applies the WindowBehavior the subclass returns. onDestroyView clears
 * subscriptions and dismisses the progress dialog, and onDestroy hands the fragment to the app's
 * ref watcher.
 */
package co.galtefen.alsma.presentation.fragment.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.ResourcesUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment<Router> extends DialogFragment implements ProgressDialog.OnBackPressListener {

    /**
     * Argument key that getInstanceKeyId reads.
     */
    protected static final String KEY_THIS_ID = "THIS_ID";

    /**
     * clear unsubscribes everything added but keeps the composite usable, so subscriptions can be
     * added again after the view is recreated.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private ProgressDialog mProgressDialog;

    private Router mRouter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A nested dialog uses its direct parent as the router and a top-level one uses the
        // activity. The generic cast is unchecked, so a host of the wrong type fails only where
        // the router is used as Router.
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            mRouter = (Router) getActivity();
        } else {
            mRouter = (Router) fragment;
        }
    }

    /**
     * Reports the current screen to analytics.
     *
     * @param screenName Screen name that will be shown in the console.
     * @param className  An override or substitute for the screen class name. If null, the
     *                   default class will be used.
     */
    protected void setCurrentScreenName(@NonNull String screenName, @Nullable String className) {
        getScreenComponent().getGoogleServicesAnalytics().setCurrentScreenName(getActivity(), screenName, className);
    }

    @Override
    @CallSuper
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before super.onCreateView so that anything the subclass sets up from the component
        // is ready before the view is built.
        onSetupWithComponent(getScreenComponent());
        // The window may not exist yet, hence the guard. The translucent-navigation flag is
        // cleared because a navigation bar colour has no effect while it is set.
        if (getContext() != null && getDialog() != null && getDialog().getWindow() != null) {
            IColorResources colorResources = App.getApplication(getContext()).getColorResources();
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getDialog().getWindow().setNavigationBarColor(
                    colorResources.getColorInt(CR.colorPrimaryDark));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Applied before super.onViewCreated. A null behavior leaves the window untouched.
        setupWindowBehavior(onSetupWindowBehavior());
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Should be overridden in order to initialize stuff concerning UI itself.
     *
     * @param component screen component of the hosting activity
     */
    protected abstract void onSetupWithComponent(ScreenComponent component);

    private ScreenComponent getScreenComponent() {
        return ((BaseActivity) getActivity()).getScreenComponent();
    }

    protected ScreenStateConfigurationHolder getScreenStateConfigurationHolder() {
        return getScreenComponent().getScreenStateConfigurationHolder();
    }

    private void setupWindowBehavior(WindowBehavior behavior) {
        if (behavior != null) {
            if (behavior.adjustSoftInputMode != null) {
                setAdjustSoftInputMode(behavior.adjustSoftInputMode);
            }
            if (behavior.navigationBehaviour != null) {
                behavior.navigationBehaviour.apply(getActivity(), getDialog().getWindow());
            }
            // A drawable resource takes precedence over a Drawable object when both are set.
            if (behavior.windowBackgroundDrawableRes != null) {
                decorateDialogWindow(behavior.windowBackgroundDrawableRes);
            } else if (behavior.windowBackgroundDrawable != null) {
                decorateDialogWindow(behavior.windowBackgroundDrawable);
            }
        }
    }

    public abstract WindowBehavior onSetupWindowBehavior();

    public void setAdjustSoftInputMode(int windowAdjustMode) {
        // STATE_HIDDEN is always ORed in, so the keyboard starts hidden whatever adjust mode is
        // passed: ADJUST_RESIZE becomes ADJUST_RESIZE | STATE_HIDDEN.
        getDialog().getWindow().setSoftInputMode(windowAdjustMode | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void decorateDialogWindow(@DrawableRes int drawableRes) {
        decorateDialogWindow(ResourcesUtils.getDrawableCompat(getContext(), drawableRes));
    }

    public void decorateDialogWindow(Drawable drawable) {
        getDialog().getWindow().setBackgroundDrawable(drawable);
    }


    public Router getRouter() {
        return mRouter;
    }

    public CompositeSubscription addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
        // Returns the composite so that callers can chain further calls.
        return mCompositeSubscription;
    }

    public void clearSubscriptions() {
        mCompositeSubscription.clear();
    }

    public void showProgress() {
        showProgress(this);
    }

    public void cancelProgress() {
        cancelProgressDialog();
    }

    public void showProgress(ProgressDialog.OnBackPressListener onBackPressListener) {
        // At most one progress dialog is shown. A call while one is showing does nothing and keeps
        // the first listener, while a dismissed dialog is replaced by a new instance.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(getContext(), getProgressStyle());
            mProgressDialog.setOnBackPressListener(onBackPressListener);
            mProgressDialog.show();
        }
    }

    private void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // The listener is detached before dismissing, so the dismissal triggers no back-press
            // callback.
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
        }
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriptions();
        cancelProgressDialog();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getRefWatcher().watch(this);
    }

    public String getInstanceKeyId() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_THIS_ID)) {
            return args.getString(KEY_THIS_ID);
        }
        return null;
    }

    /**
     * Walks up the parent chain and stops at the first parent being removed. The result is also
     * true while the activity is finishing, which requires getActivity to be non-null.
     */
    public boolean isAnyRemoving() {
        Fragment parent = getParentFragment();
        boolean isParentRemoving = false;
        while (!isParentRemoving && parent != null) {
            isParentRemoving = parent.isRemoving();
            parent = parent.getParentFragment();
        }
        return isRemoving() || isParentRemoving || getActivity().isFinishing();
    }

    protected int getProgressStyle() {
        return R.style.ProgressBarDialog;
    }

    /**
     * @return {@code true} if event was consumed.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onProgressBackPressed() {

    }
}
