/*
 * A SingleSubscriber base whose onError logs the throwable with a fixed message through Timber,
 * leaving only onSuccess for subclasses. newInstance builds one from a lambda.
 */
package co.galtefen.alsma.utils.rx;

import androidx.annotation.NonNull;

import rx.SingleSubscriber;
import rx.functions.Action1;
import timber.log.Timber;

/**
 * A SingleSubscriber whose errors are logged with the given message instead of being thrown.
 */
public abstract class ExceptionLogSingleSubscriber<T> extends SingleSubscriber<T> {

    private final String mErrorMessage;

    public ExceptionLogSingleSubscriber(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * Wraps an Action1 so that a success handler can be passed as a lambda; errors still go only
     * to the log.
     */
    public static <T> ExceptionLogSingleSubscriber<T> newInstance(String errorMessage, @NonNull Action1<T> onSuccess) {
        return new ExceptionLogSingleSubscriber<T>(errorMessage) {
            @Override
            public void onSuccess(T value) {
                onSuccess.call(value);
            }
        };
    }

    @Override
    public void onError(Throwable error) {
        // The error is logged and not rethrown, so a failing Single ends without reaching the
        // caller.
        Timber.e(error, mErrorMessage);
    }
}
