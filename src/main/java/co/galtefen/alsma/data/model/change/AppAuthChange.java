package co.galtefen.alsma.data.model.change;

/**
 * The settings changed through sign-in, sign-up, joining or logout: the app always starts over.
 */
public class AppAuthChange extends AppSettingsChange {
}
