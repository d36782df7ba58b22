package co.galtefen.alsma.data.response.base;

import androidx.annotation.Nullable;

/**
 * A response that may carry a change of the app's language or current view. AlsmApi's settings
 * check compares these with the values it holds.
 */
public interface IAppSettingsResponse {

    @Nullable
    Long getCurrentLanguageId();

    @Nullable
    String getNewCurrentView();
}
