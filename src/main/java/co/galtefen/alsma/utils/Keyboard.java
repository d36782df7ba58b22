/*
 * Static helpers that hide or show the soft input method. They work either through DeviceUtils for
 * a whole activity or through InputMethodManager for one view's window.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class Keyboard {

    public static void hide(Activity activity) {
        DeviceUtils.hideSoftKeyboard(activity);
    }

    public static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the view's window token, so nothing happens without a view or without the
        // manager.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard and takes the focus off the view that had it. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Focus is read before hiding so that the view holding it can be cleared afterwards.
        View focused = activity.getCurrentFocus();
        DeviceUtils.hideSoftKeyboard(activity);
        if (focused != null) {
            focused.clearFocus();
        }
    }

    public static void show(Context context, View view) {
        // The view takes focus first, because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
