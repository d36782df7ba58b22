package co.galtefen.alsma.data.response.base;

import androidx.annotation.Nullable;

/**
 * A response that may name a new start screen.
 */
public interface IInitialViewIdChangedResponse extends IAppSettingsResponse {

    @Nullable
    String getNewViewId();
}
