package co.galtefen.alsma.data.error;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.error.data.IErrorData;

import java.util.Collections;
import java.util.Map;

import timber.log.Timber;

/**
 * An error answer of the server: the HTTP status, the error text and id from the body, and any
 * typed data attached to it.
 */
public class ApiError extends RuntimeException {

    private final int mStatus;
    @Nullable
    private final Long mErrorId;
    @Nullable
    private final String mErrorMessage;
    private final Map<String, IErrorData> mErrorData;

    public ApiError(int status, @Nullable String errorMessage, @Nullable Long errorId, @Nullable Map<String, IErrorData> errorData) {
        super(errorMessage != null ? errorMessage : "HTTP " + status);
        mStatus = status;
        mErrorMessage = errorMessage;
        mErrorId = errorId;
        mErrorData = errorData != null ? errorData : Collections.emptyMap();
    }

    /**
     * Logs an error that has no other handling.
     */
    public static void process(Throwable throwable) {
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            Timber.w(throwable, "Api error %d, id %s: %s", error.getStatus(), error.getErrorId(), error.getErrorMessage());
        } else {
            Timber.e(throwable);
        }
    }

    public int getStatus() {
        return mStatus;
    }

    @Nullable
    public Long getErrorId() {
        return mErrorId;
    }

    /**
     * Never null: an error without text gives "".
     */
    public String getErrorMessage() {
        return mErrorMessage != null ? mErrorMessage : "";
    }

    @Nullable
    public IErrorData getErrorData(String key) {
        return mErrorData.get(key);
    }
}
