package co.galtefen.alsma.data.model.change;

/**
 * The app's settings (context, language, start view …) changed; watchers clear their cache and
 * start the app over.
 */
public abstract class AppSettingsChange implements IChange {
}
