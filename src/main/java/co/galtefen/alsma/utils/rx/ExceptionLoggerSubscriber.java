/*
 * Rx subscriber that ignores items and completion and only logs an error through Timber with the
 * fixed message given at construction; subclasses overriding onError must call super to keep that
 * log.
 */
package co.galtefen.alsma.utils.rx;

import androidx.annotation.CallSuper;

import rx.Subscriber;

import timber.log.Timber;

public class ExceptionLoggerSubscriber<T> extends Subscriber<T> {

    private final String mErrorMessage;

    public ExceptionLoggerSubscriber(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    @CallSuper
    @Override
    public void onError(Throwable e) {
        Timber.e(e, mErrorMessage);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

}
