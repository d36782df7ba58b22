/*
 * Pairs a status bar colour resource with an optional callback that receives the status bar
 * height, and applies both to a Window. On KitKat and above, apply() first reports the height to
 * the handler when one is given. On Lollipop and above, it then resolves the colour and sets it on
 * the status bar. The transparent() factories use the platform transparent colour; the no-argument
 * one has no height handler.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

import android.content.Context;
import android.view.Window;

import androidx.annotation.ColorRes;

import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

public class WindowNavigationBehaviour {

    final int colorRes;
    /**
     * May be null, as transparent() passes; apply() then skips the height callback.
     */
    final StatusBarHeightHandler mStatusBarHeightHandler;

    private WindowNavigationBehaviour(@ColorRes int colorRes, StatusBarHeightHandler statusBarHeightHandler) {
        this.colorRes = colorRes;
        this.mStatusBarHeightHandler = statusBarHeightHandler;
    }

    public static WindowNavigationBehaviour colored(@ColorRes int colorRes, StatusBarHeightHandler statusBarHeightHandler) {
        return new WindowNavigationBehaviour(colorRes, statusBarHeightHandler);
    }

    public static WindowNavigationBehaviour transparent(StatusBarHeightHandler statusBarHeightHandler) {
        return new WindowNavigationBehaviour(android.R.color.transparent, statusBarHeightHandler);
    }

    public static WindowNavigationBehaviour transparent() {
        return WindowNavigationBehaviour.transparent(null);
    }

    /**
     * Reporting the height needs only KitKat, but setStatusBarColor exists only from Lollipop,
     * hence the nested version checks.
     */
    public void apply(Context context, Window window) {
        if (AndroidVersionHelper.hasKitKat()) {
            if (mStatusBarHeightHandler != null) {
                mStatusBarHeightHandler.onHandleStatusBarHeight(DeviceUtils.getSystemStatusBarHeight(context));
            }
            if (AndroidVersionHelper.hasLollipop()) {
                int colorInt = ResourcesUtils.getColorCompat(context, colorRes);
                // Sets the colour only when it differs from the current status bar colour, so
                // repeated apply() calls make no redundant window updates.
                if (window.getStatusBarColor() != colorInt) {
                    window.setStatusBarColor(colorInt);
                }
            }
        }
    }

}
