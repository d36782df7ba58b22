package co.galtefen.alsma.data.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.annotation.Nullable;

import rx.functions.Func1;

import timber.log.Timber;

/**
 * Receives the notice that a newer app version is available (ACTION_UPDATE with EXTRA_REQUIRED)
 * while the main screen is shown. The router decides from the required flag whether the store
 * page of the app is opened.
 */
public class UpdateReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATE = "co.galtefen.ACTION_UPDATE";
    public static final String EXTRA_REQUIRED = "required";

    @Nullable
    private Func1<Object, Boolean> mRouter;

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION_UPDATE);
    }

    /**
     * Null detaches the receiver from its screen: notices are then ignored.
     */
    public void setRouter(@Nullable Func1<Object, Boolean> router) {
        mRouter = router;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mRouter == null || !ACTION_UPDATE.equals(intent.getAction())) {
            return;
        }
        boolean required = intent.getBooleanExtra(EXTRA_REQUIRED, false);
        if (Boolean.TRUE.equals(mRouter.call(required))) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(store);
            } catch (ActivityNotFoundException e) {
                Timber.w(e, "No store app");
            }
        }
    }
}
