/*
 * Auth reply that adds view_id to the base response and reports it as the new view id; the
 * language id and current view hooks return null.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.base.IInitialViewIdChangedResponse;

public class AuthUserResponse extends BaseResponse implements IInitialViewIdChangedResponse {

    private String view_id;

    @Override
    public @Nullable
    String getNewViewId() {
        return view_id;
    }

    @Override
    public @Nullable
    Long getCurrentLanguageId() {
        return null;
    }

    @Override
    public @Nullable
    String getNewCurrentView() {
        return null;
    }
}
