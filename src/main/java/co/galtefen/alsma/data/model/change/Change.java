/*
 * Carries one data change event, built only through the factories change and delete, which set the
 * deleted flag. The getters wrap the nullable id and response in Optional, so watchers test for
 * presence instead of null.
 */
package co.galtefen.alsma.data.model.change;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import co.galtefen.alsma.data.response.SubmitResponse;

/**
 * An item was saved (with the server's answer) or deleted.
 */
public class Change implements IChange {

    private final String changedItemId;
    private final SubmitResponse dataResponse;
    private final boolean deleted;

    /**
     * Private so that only the factories create instances; delete always passes a null response.
     */
    private Change(@Nullable String changedItemId, @Nullable SubmitResponse dataResponse, boolean deleted) {
        this.changedItemId = changedItemId;
        this.dataResponse = dataResponse;
        this.deleted = deleted;
    }

    public static Change change(@Nullable String itemId, @Nullable SubmitResponse response) {
        return new Change(itemId, response, false);
    }

    public static Change delete(@Nullable String itemId) {
        return new Change(itemId, null, true);
    }

    public Optional<String> getChangedItemId() {
        return Optional.ofNullable(changedItemId);
    }

    public Optional<SubmitResponse> getDataResponse() {
        return Optional.ofNullable(dataResponse);
    }

    public boolean isDeleted() {
        return deleted;
    }
}
