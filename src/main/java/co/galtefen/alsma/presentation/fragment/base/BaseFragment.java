/*
 * Base for regular fragments with the same lifecycle wiring as the dialog variant: router lookup
 * in onAttach, component setup before onCreateView, and WindowBehavior applied in onViewCreated.
 * Here the behavior changes the activity's window rather than a dialog's. It adds screen names
 * resolved from a class for analytics, a per-instance store key and a progress query.
 * onDestroyView also hides the keyboard, and onDestroy drops the router before handing the
 * fragment to the ref watcher.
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
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.AnalyticsScreenNameResolver;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.ResourcesUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<Router> extends Fragment implements ProgressDialog.OnBackPressListener {

    protected static final String KEY_THIS_ID = "THIS_ID";

    /**
     * Shared resolver that maps classes to analytics screen names for setCurrentScreenName(Class).
     */
    private AnalyticsScreenNameResolver mAnalyticsResolver = AnalyticsScreenNameResolver.getInstance();

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private ProgressDialog mProgressDialog;

    private Router mRouter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            // The cast is unchecked, as in the dialog base, so a host of the wrong type fails only
            // where the router is used.
            mRouter = (Router) getActivity();
        } else {
            mRouter = (Router) fragment;
        }
    }

    @Override
    @CallSuper
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses receive the component before the view is inflated.
        onSetupWithComponent(getScreenComponent());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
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

    public String generateStoreKey() {
        // Class name followed by hashCode. A recreated instance gets a different key, so the key
        // only identifies the current object.
        return getClass().getName() + hashCode();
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

    /**
     * Reports the screen name resolved for the given class, if there is one.
     *
     * @param clazz Class whose analytics screen name is resolved.
     */
    protected void setCurrentScreenName(Class clazz) {
        String resolvedName = mAnalyticsResolver.resolve(clazz);
        // Classes the resolver cannot name report nothing. Otherwise the class's simple name is
        // sent as the class override.
        if (resolvedName != null) setCurrentScreenName(resolvedName, clazz.getSimpleName());
    }

    private void setupWindowBehavior(WindowBehavior behavior) {
        if (behavior != null) {
            if (behavior.adjustSoftInputMode != null) {
                setAdjustSoftInputMode(behavior.adjustSoftInputMode);
            }
            if (behavior.navigationBehaviour != null) {
                // Applies to the activity window, so the changes outlast this fragment until
                // something resets them.
                behavior.navigationBehaviour.apply(getActivity(), getActivity().getWindow());
            }
            if (behavior.windowBackgroundDrawableRes != null) {
                decorateActivityWindow(behavior.windowBackgroundDrawableRes);
            } else if (behavior.windowBackgroundDrawable != null) {
                decorateActivityWindow(behavior.windowBackgroundDrawable);
            }
        }
    }

    public abstract WindowBehavior onSetupWindowBehavior();

    public void setAdjustSoftInputMode(int windowAdjustMode) {
        // STATE_HIDDEN is always ORed into the adjust mode, so the keyboard starts hidden.
        getActivity().getWindow().setSoftInputMode(windowAdjustMode | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void decorateActivityWindow(@DrawableRes int drawableRes) {
        decorateActivityWindow(ResourcesUtils.getDrawableCompat(getActivity(), drawableRes));
    }

    public void decorateActivityWindow(Drawable drawable) {
        getActivity().getWindow().setBackgroundDrawable(drawable);
    }

    public Router getRouter() {
        // Null before onAttach and again after onDestroy.
        return mRouter;
    }

    public CompositeSubscription addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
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
        // Also requires a context, so calls made before attach or after detach are ignored. This
        // one uses the ProgressDialog's default style.
        if ((mProgressDialog == null || !mProgressDialog.isShowing()) && getContext() != null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setOnBackPressListener(onBackPressListener);
            mProgressDialog.show();
        }
    }

    private void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // The listener is removed before dismissing so the dismissal cannot trigger
            // onProgressBackPressed.
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
        }
    }

    protected boolean isProgressShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriptions();
        cancelProgressDialog();
        // Closes any keyboard left open by this fragment's view once the view is gone.
        Keyboard.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRouter = null; // release router
        App.getRefWatcher().watch(this);
    }

    public boolean isAnyRemoving() {
        Fragment parent = getParentFragment();
        boolean isParentRemoving = false;
        while (!isParentRemoving && parent != null) {
            isParentRemoving = parent.isRemoving();
            parent = parent.getParentFragment();
        }
        // True when this fragment, any ancestor or the activity is going away. A null activity
        // here would throw.
        return isRemoving() || isParentRemoving || getActivity().isFinishing();
    }

    public String getInstanceKeyId() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_THIS_ID)) {
            return args.getString(KEY_THIS_ID);
        }
        return null;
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
