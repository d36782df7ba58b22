package co.galtefen.alsma.presentation.app_delegates;

/**
 * Work the application runs on app-wide events (see AppController).
 */
public interface IAppDelegate {
}
