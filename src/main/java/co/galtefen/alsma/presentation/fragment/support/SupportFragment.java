package co.galtefen.alsma.presentation.fragment.support;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IRouter;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Base of the full screens that edit at the bottom of the screen (chat, event editor): the window
 * resizes for the keyboard. It opens child dialogs that answer with a result, and hands its own
 * result to its router.
 */
public abstract class SupportFragment<Router> extends BaseFragment<Router> {

    private final Map<String, Action1<Object>> mDialogCallbacks = new HashMap<>();
    private AuthWatcher mAuthWatcher;

    /**
     * Subclasses take what they need from the component; this base needs nothing.
     */
    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return WindowBehavior.builder()
                .adjustSoftInput(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .build();
    }

    /**
     * The auth watcher of the router this screen belongs to, or this screen's own when it has no
     * explorable router.
     */
    public AuthWatcher getAuthWatcher() {
        Object router = getRouter();
        if (router instanceof IExplorableContainer && ((IExplorableContainer) router).getExplorableRouter() != null) {
            return ((IExplorableContainer) router).getExplorableRouter().getAuthWatcher();
        }
        if (mAuthWatcher == null) {
            mAuthWatcher = new AuthWatcher(getContext(), this::startActivityForResult);
        }
        return mAuthWatcher;
    }

    /**
     * Opens a dialog of dialogClass as a child of this screen; callback gets what the dialog
     * answers through deliverDialogResult.
     */
    protected void showDialog(Class<? extends DialogFragment> dialogClass, Bundle args, Action1<Object> callback) {
        DialogFragment dialog;
        try {
            dialog = dialogClass.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalArgumentException("Dialog " + dialogClass + " needs a public no-argument constructor", e);
        }
        dialog.setArguments(args);
        String tag = dialogClass.getName();
        mDialogCallbacks.put(tag, callback);
        dialog.show(getChildFragmentManager(), tag);
    }

    /**
     * Called by a dialog opened with showDialog to answer it; the callback runs once.
     */
    public static void deliverDialogResult(DialogFragment dialog, Object result) {
        Fragment parent = dialog.getParentFragment();
        if (parent instanceof SupportFragment) {
            Action1<Object> callback = ((SupportFragment<?>) parent).mDialogCallbacks.remove(dialog.getTag());
            if (callback != null) {
                callback.call(result);
            }
        }
    }

    /**
     * Hands data to the router when it takes results, then leaves the screen when close is set.
     */
    @SuppressWarnings("unchecked")
    protected void onData(Object data, boolean close) {
        Object router = getRouter();
        if (router instanceof IRouter) {
            ((IRouter<Object>) router).onData(data);
        }
        if (close) {
            if (router instanceof IExplorableContainer && ((IExplorableContainer) router).getExplorableRouter() != null) {
                ((IExplorableContainer) router).getExplorableRouter().performBackClick();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }
}
