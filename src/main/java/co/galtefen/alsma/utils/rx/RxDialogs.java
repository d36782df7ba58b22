/*
 * Wraps a one-shot AlertDialog as an Rx Single so the caller receives the user's choice as a
 * value. The dialog is built and shown each time the Single is subscribed. Each button, and the
 * cancel listener, emits one result code. Unsubscribing dismisses the dialog.
 */
package co.galtefen.alsma.utils.rx;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.Nullable;

import rx.Single;
import rx.subscriptions.Subscriptions;

public class RxDialogs {
    public static final int RESULT_POSITIVE = 0;
    public static final int RESULT_NEGATIVE = 1;
    /**
     * Emitted only when the dialog was built cancelable and is cancelled without pressing a
     * button, for example by the back key.
     */
    public static final int RESULT_CANCEL = -1;

    /**
     * Creates Single that shows an alert dialog with the given message.
     *
     * @return Single, emits RESULT_POSITIVE, RESULT_NEGATIVE or RESULT_CANCEL.
     */
    public static Single<Integer> alarmDialog(Context context,
                                              CharSequence message,
                                              @Nullable CharSequence okText,
                                              @Nullable CharSequence cancelText,
                                              boolean cancelable) {
        return Single.create(singleSubscriber -> {

            // Building and showing a dialog needs a thread with a Looper, normally the main
            // thread, so the Single should be subscribed there.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            // A null text leaves that button out, so its code is never emitted; with both texts
            // null and cancelable false, nothing is emitted until unsubscribe.
            if (okText != null) {
                builder.setPositiveButton(okText,
                        (dialogInterface, i) -> {
                            // The emit is skipped for a subscriber that has already left, but the
                            // dialog is still dismissed.
                            if (!singleSubscriber.isUnsubscribed()) {
                                singleSubscriber.onSuccess(RESULT_POSITIVE);
                            }
                            dialogInterface.dismiss();
                        });
            }
            if (cancelText != null) {
                builder.setNegativeButton(cancelText,
                        (dialogInterface, i) -> {
                            if (!singleSubscriber.isUnsubscribed()) {
                                singleSubscriber.onSuccess(RESULT_NEGATIVE);
                            }
                            dialogInterface.dismiss();
                        });
            }
            builder.setCancelable(cancelable);
            if (cancelable) {
                builder.setOnCancelListener(dialog -> {
                            if (!singleSubscriber.isUnsubscribed()) {
                                singleSubscriber.onSuccess(RESULT_CANCEL);
                            }
                        }
                );
            }
            AlertDialog dialog = builder.create();
            dialog.show();
            // Unsubscribing dismisses the dialog even if the user never answered, so it does not
            // outlive its caller.
            singleSubscriber.add(Subscriptions.create(dialog::dismiss));
        });
    }


}
