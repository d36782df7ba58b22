package co.galtefen.alsma.core;

/**
 * Told when the whole application goes to the background or comes back to the foreground.
 */
public interface IAppBackgroundForegroundListener {

    void onAppInForeground();

    void onAppInBackground();
}
