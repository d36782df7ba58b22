/*
 * Wraps RxJava Observable and Single streams with error handling chosen per call site.
 * ErrorHandler holds the Context and the error translations and hands them to a fresh
 * ErrorPolicyBuilder. The caller sets a network policy, an optional auto-retry count and an API
 * error policy, then composes the transformer from createPolicy or createPolicySingle. Errors pass
 * three stages in order: silent timed retries for NetworkError, then a dialog-based network
 * policy, then an alert that maps an ApiError id to translated text. Builder fields are read when
 * the transformer is applied and when errors arrive, not when createPolicy is called.
 */
package co.galtefen.alsma.presentation.error;

import android.content.Context;

import androidx.annotation.IntDef;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.rx.RxDialogs;

import com.annimon.stream.Stream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class ErrorHandler {

    /**
     * NONE leaves errors untouched. OK shows an alert and still passes the error on. TRY_AGAIN
     * asks the user and resubscribes on the positive button.
     */
    public final static int NETWORK_ERROR_POLICY_NONE = -1;
    public final static int NETWORK_ERROR_POLICY_OK = 0;
    public final static int NETWORK_ERROR_POLICY_TRY_AGAIN = 1;

    /**
     * NONE passes an ApiError through silently. SHOW_MESSAGE shows its translated text in an alert
     * and still passes the error on.
     */
    public final static int API_ERROR_POLICY_NONE = -1;
    public final static int API_ERROR_POLICY_SHOW_MESSAGE = 0;

    private final Context mContext;

    /**
     * Searched by id in getErrorMessage and passed by reference to every builder this handler
     * creates.
     */
    private final List<EmlEntity> mErrorTranslations;

    public ErrorHandler(Context context, List<EmlEntity> errorTranslations) {
        mContext = context;
        mErrorTranslations = errorTranslations;
    }

    public ErrorPolicyBuilder builder() {
        return new ErrorPolicyBuilder(mContext, mErrorTranslations);
    }

    @IntDef({NETWORK_ERROR_POLICY_NONE, NETWORK_ERROR_POLICY_OK, NETWORK_ERROR_POLICY_TRY_AGAIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkErrorPolicy {
    }

    @IntDef({API_ERROR_POLICY_NONE, API_ERROR_POLICY_SHOW_MESSAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApiErrorPolicy {
    }

    public static class ErrorPolicyBuilder {
        private final Context mContext;

        /**
         * Boxed so that an unset policy stays null, which every apply method treats like the NONE
         * value.
         */
        private Integer networkErrorPolicy;
        private Integer apiErrorPolicy;
        /**
         * Stays 0 unless set through setNetworkErrorPolicy; 0 or a negative value disables the
         * automatic retry stage.
         */
        private int autoRetryCount;
        private final List<EmlEntity> mErrorTranslations;

        public ErrorPolicyBuilder(Context context, List<EmlEntity> errorTranslations) {
            mContext = context;
            mStringResources = App.getApplication(context).getStringResources();
            mErrorTranslations = errorTranslations;
        }

        public ErrorPolicyBuilder setNetworkErrorPolicy(@NetworkErrorPolicy int policy) {
            // Also resets any earlier retry count to 0.
            return setNetworkErrorPolicy(policy, 0);
        }

        public ErrorPolicyBuilder setNetworkErrorPolicy(@NetworkErrorPolicy int policy, int retryCount) {
            this.networkErrorPolicy = policy;
            this.autoRetryCount = retryCount;
            return this;
        }

        public ErrorPolicyBuilder setApiErrorPolicy(@ApiErrorPolicy int policy) {
            this.apiErrorPolicy = policy;
            return this;
        }

        /**
         * Order matters. Automatic retries run first, so the network dialog only sees a
         * NetworkError once the retry budget is spent. The API stage is outermost, so it sees
         * whatever error finally escapes both. A TRY_AGAIN resubscription goes back through the
         * retry stage, which then starts a fresh budget.
         */
        public <T> Observable.Transformer<T, T> createPolicy() {
            return observable -> observable.compose(applyRetryCount())
                    .compose(applyNetworkPolicy())
                    .compose(applyApiErrorPolicy());
        }

        /**
         * Single counterpart of createPolicy, with the same three stages in the same order.
         */
        public <T> Single.Transformer<T, T> createPolicySingle() {
            return single -> single.compose(applyRetryCountSingle())
                    .compose(applyNetworkPolicySingle())
                    .compose(applyApiErrorPolicySingle());
        }

        /**
         * Each subscription counts its own attempts, so the autoRetryCount budget is spent once
         * per subscription.
         */
        private <T> Observable.Transformer<T, T> applyRetryCount() {
            return observable -> {
                if (autoRetryCount > 0) {
                    return observable.retryWhen(errorStream -> {
                        int[] attempts = {0};
                        return errorStream.flatMap(throwable -> {
                                // Other error types are not counted and are passed on at once.
                                if (throwable instanceof NetworkError) {
                                    attempts[0]++;
                                    if (attempts[0] <= autoRetryCount) {
                                        // The delay grows with the attempt number. With
                                        // autoRetryCount 3, NetworkErrors are retried after 1, 2
                                        // and 3 seconds, and the fourth is passed on. The timer
                                        // tick is what makes retryWhen resubscribe, and it is
                                        // delivered on the main thread.
                                        return Observable.timer(attempts[0], TimeUnit.SECONDS)
                                                .onBackpressureBuffer()
                                                .observeOn(AndroidSchedulers.mainThread());
                                    }
                                }

                                // An error from the handler ends retryWhen and delivers this
                                // throwable downstream.
                                return Observable.error(throwable);
                            });
                    });
                } else {
                    return observable;
                }
            };
        }

        /**
         * Same logic as applyRetryCount, with its own counter per subscription.
         */
        private <T> Single.Transformer<T, T> applyRetryCountSingle() {
            return observable -> {
                if (autoRetryCount > 0) {
                    return observable.retryWhen(errorStream -> {
                        int[] attempts = {0};
                        return errorStream.flatMap(throwable -> {
                                if (throwable instanceof NetworkError) {
                                    attempts[0]++;
                                    if (attempts[0] <= autoRetryCount) {
                                        return Observable.timer(attempts[0], TimeUnit.SECONDS)
                                                .onBackpressureBuffer()
                                                .observeOn(AndroidSchedulers.mainThread());
                                    }
                                }

                                return Observable.error(throwable);
                            });
                    });
                } else {
                    return observable;
                }
            };
        }

        private <T> Single.Transformer<T, T> applyNetworkPolicySingle() {
            return observable -> {
                // Null, NONE and any unrecognised value return the stream unchanged.
                if (networkErrorPolicy == null || networkErrorPolicy == NETWORK_ERROR_POLICY_NONE) {
                    return observable;
                } else if (networkErrorPolicy == NETWORK_ERROR_POLICY_OK) {
                    // doOnError only shows the alert as a side effect; the NetworkError still
                    // reaches the subscriber.
                    return observable.doOnError(throwable -> {
                        if (throwable instanceof NetworkError) {
                            showNetworkErrorOkMessage();
                        }
                    });
                } else if (networkErrorPolicy == NETWORK_ERROR_POLICY_TRY_AGAIN) {
                    // On each NetworkError the user is asked again, with no limit on repeats. A
                    // positive answer emits true and resubscribes; any other answer ends the
                    // stream with that same NetworkError.
                    return observable.retryWhen(errorStream ->
                            errorStream.flatMap(throwable -> {
                                if (throwable instanceof NetworkError) {
                                    return showNetworkErrorTryAgainMessage(throwable);
                                }

                                return Observable.error(throwable);
                            })
                    );
                }

                return observable;
            };
        }

        private <T> Observable.Transformer<T, T> applyNetworkPolicy() {
            return observable -> {
                // Same branches as applyNetworkPolicySingle, for Observable.
                if (networkErrorPolicy == null || networkErrorPolicy == NETWORK_ERROR_POLICY_NONE) {
                    return observable;
                } else if (networkErrorPolicy == NETWORK_ERROR_POLICY_OK) {
                    return observable.doOnError(throwable -> {
                        if (throwable instanceof NetworkError) {
                            showNetworkErrorOkMessage();
                        }
                    });
                } else if (networkErrorPolicy == NETWORK_ERROR_POLICY_TRY_AGAIN) {
                    return observable.retryWhen(errorStream ->
                            errorStream.flatMap(throwable -> {
                                if (throwable instanceof NetworkError) {
                                    return showNetworkErrorTryAgainMessage(throwable);
                                }

                                return Observable.error(throwable);
                            })
                    );
                }

                return observable;
            };
        }

        /**
         * Assigned once in the constructor from the App's string resources and used for every
         * dialog text.
         */
        private final IStringResources mStringResources;


        private void showNetworkErrorOkMessage() {
            // Subscribed at once and not kept, so the dialog is shown without waiting for the user
            // while the error continues downstream.
            RxDialogs.alarmDialog(mContext,
                    mStringResources.getString(SR.connection_failed_text),
                    mStringResources.getString(SR.ok_btn_text),
                    null,
                    true)
                    .subscribe();
        }

        /**
         * Returns a one-item stream for retryWhen: true triggers a resubscription, and an error
         * stops retrying.
         */
        private Observable<Boolean> showNetworkErrorTryAgainMessage(Throwable throwable) {
            return RxDialogs.alarmDialog(mContext,
                    mStringResources.getString(SR.connection_failed_text),
                    mStringResources.getString(SR.try_again_btn),
                    mStringResources.getString(SR.close_text),
                    false)
                    .flatMap(result -> {
                        // Only the positive button retries. Any other result, including the close
                        // button, rethrows the original throwable, so the subscriber sees the same
                        // NetworkError.
                        if (result == RxDialogs.RESULT_POSITIVE) {
                            return Single.just(true);
                        } else {
                            return Single.error(throwable);
                        }
                    })
                    .toObservable();
        }

        private <T> Single.Transformer<T, T> applyApiErrorPolicySingle() {
            return observable -> {
                if (apiErrorPolicy == null || apiErrorPolicy == API_ERROR_POLICY_NONE) {
                    return observable;
                } else if (apiErrorPolicy == API_ERROR_POLICY_SHOW_MESSAGE) {
                    // Only ApiError instances get an alert; other errors pass through with no
                    // dialog.
                    return observable.doOnError(throwable -> {
                        if (throwable instanceof ApiError) {
                            showApiErrorMessage((ApiError) throwable);
                        }
                    });
                }

                return observable;
            };
        }

        private <T> Observable.Transformer<T, T> applyApiErrorPolicy() {
            return observable -> {
                if (apiErrorPolicy == null || apiErrorPolicy == API_ERROR_POLICY_NONE) {
                    return observable;
                } else if (apiErrorPolicy == API_ERROR_POLICY_SHOW_MESSAGE) {
                    return observable.doOnError(throwable -> {
                        if (throwable instanceof ApiError) {
                            showApiErrorMessage((ApiError) throwable);
                        }
                    });
                }

                return observable;
            };
        }

        /**
         * Public so callers can show the same alert for an ApiError they handle themselves; the
         * dialog subscription is not kept.
         */
        public void showApiErrorMessage(ApiError apiError) {
            CharSequence msg = getErrorMessage(apiError);
            RxDialogs.alarmDialog(mContext,
                    msg,
                    mStringResources.getString(SR.ok_btn_text),
                    null,
                    true)
                    .subscribe();
        }

        /**
         * Resolves text in three steps, each used only if the previous one gave null: the
         * translation for the error id, the undefined-error string, then the name of that string
         * key.
         */
        public CharSequence getErrorMessage(ApiError apiError) {
            Long errorId = apiError.getErrorId();

            CharSequence msg = null;

            if (errorId != null) {
                // The first entry whose id equals errorId wins, and its translation id is looked
                // up. A missing entry or a null translation both yield null here.
                msg = Stream.of(mErrorTranslations)
                        .filter(it -> it.getId() == errorId)
                        .findFirst()
                        .map(EmlEntity::getTr_id)
                        .map(mStringResources::getStringTranslation)
                        .orElse(null);
            }

            if (msg == null) {
                // Reached when the error has no id, no entry matches, or the translation is
                // missing.
                msg = mStringResources.getStringNullable(SR.undefined_error_text);
            }

            if (msg == null) {
                // Last resort when the resource itself is missing, so the dialog gets text instead
                // of null.
                msg = SR.undefined_error_text.name();
            }

            return msg;
        }
    }
}
