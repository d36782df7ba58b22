package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

/**
 * Hears the status bar height when a screen draws under a transparent status bar, so it can pad
 * its own top.
 */
public interface StatusBarHeightHandler {

    void onHandleStatusBarHeight(int statusBarHeight);
}
