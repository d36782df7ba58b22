/*
 * Gates RxJava streams on a signed-in user. When a user is needed and the account id is 0, it
 * starts the sign-in activity through Holder with a fresh request code and parks a subject under
 * that code in mWatchers. The host must pass the activity result to onActivityResult, which lets
 * the original item through or fails the stream. If the instance preferences stored in Realm turn
 * off the login feature, it shows a notice and fails instead. It also records in Preferences which
 * account ids have had their first login.
 */
package co.galtefen.alsma.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.resources.SR;

import com.annimon.stream.Stream;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class AuthWatcher {

    private static final String KEY_LOGINED_USERS = "LOGINED_USERS";
    /**
     * Pending sign-in requests keyed by request code; an entry is removed when its result arrives.
     */
    private final SparseArray<Subject<Boolean, Boolean>> mWatchers = new SparseArray<>();
    private final Context mContext;
    private final Holder mHolder;
    /**
     * Re-read from Realm in acquire when it is missing or no longer valid.
     */
    private InstancePreferences mPreferences;
    private final Realm mRealm;

    public AuthWatcher(Context context, Holder holder) {
        mContext = context;
        mHolder = holder;
        mRealm = Realm.getDefaultInstance();
        mPreferences = mRealm.where(InstancePreferences.class).findFirst();
    }

    /**
     * Static, so request codes are unique across all instances; each sign-in attempt takes the
     * next value, starting at 232.
     */
    private static AtomicInteger sRequestCode = new AtomicInteger(232);

    /**
     * Implemented by the screen that owns this watcher, which must forward its onActivityResult
     * here.
     */
    public interface Holder {
        void startActivityForResult(Intent intent, int requestCode);
    }

    public <T extends IAuthenticable> Observable.Transformer<T, T> withAuthChecking() {
        // Only items whose needAuth returns true are checked; the rest pass straight through.
        return observable -> observable.flatMap(authenticable ->
                authenticable.needAuth() ?
                        checkUserAndAcquire(authenticable) :
                        Observable.just(authenticable)
        );
    }

    public <T extends IAuthenticable> Single.Transformer<T, T> withAuthCheckingSingle() {
        // toSingle works because checkUserAndAcquire emits exactly one item or an error.
        return observable -> observable.flatMap(authenticable ->
                (authenticable.needAuth() ?
                        checkUserAndAcquire(authenticable) :
                        Observable.just(authenticable))
                        .toSingle()
        );
    }

    public <T> Observable.Transformer<T, T> withUser() {
        // Unlike withAuthChecking, every item is checked regardless of needAuth.
        return observable -> observable.flatMap(this::checkUserAndAcquire);
    }

    private <T> Observable<T> checkUserAndAcquire(T o) {
        return isLoggedIn()
                ? Observable.just(o)
                : acquire(o);
    }


    private <T> Observable<T> acquire(T result) {
        if (mPreferences == null || !mPreferences.isValid()) {
            mPreferences = mRealm.where(InstancePreferences.class).findFirst();
        }
        // Missing preferences are treated as login enabled, so the sign-in screen is shown.
        if (mPreferences == null || !mPreferences.isValid() || mPreferences.isLoginFeature()) {
            int code = sRequestCode.getAndIncrement();

            PublishSubject<Boolean> subject =  PublishSubject.create();
            mWatchers.put(code, subject);
            // The activity starts only when the returned stream is subscribed, on the main thread.
            // A true result emits the original item; false fails with IllegalArgumentException.
            return subject.doOnSubscribe(() ->
                    mHolder.startActivityForResult(AuthActivity.intentForResult(mContext), code)
            ).subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(success ->
                            success ?
                                    Observable.just(result) :
                                    Observable.error(new IllegalArgumentException("User unauthorized to access view"))
                    );
        } else {
            return Observable
                    .fromCallable(() -> {
                                // The notice is shown on the main thread, and the stream then
                                // always fails.
                                new AlertDialog.Builder(mContext)
                                        .setMessage(App.getString(mContext, SR.no_login_feature_text))
                                        .setPositiveButton(android.R.string.ok, (dialogInterface, i) ->
                                                dialogInterface.dismiss()
                                        )
                                        .show();
                                return true;
                            }
                    )
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(success ->
                    {
                        return Observable.error(new IllegalArgumentException("Login feature disabled"));
                    }
                    );
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Subject<Boolean, Boolean> s = mWatchers.get(requestCode);
        if (s != null) {
            // Removing the entry first makes each code one-shot, so a repeated result for the same
            // code returns false.
            mWatchers.remove(requestCode);
            // Only RESULT_OK counts as success; cancellation or any other code fails the waiting
            // stream.
            s.onNext(resultCode == Activity.RESULT_OK);
            s.onCompleted();
            return true;
        }
        return false;
    }

    public boolean isLoggedIn() {
        // An account id of 0 means no user is signed in.
        return AlsmSDK.getInstance().getAccount().getIdLong() != 0;
    }

    public boolean isFirstLogin() {
        if (!isLoggedIn()) {
            // Precondition: callers must check isLoggedIn first.
            throw new RuntimeException("User not logged in! Can't check first login");
        }

        String accountId = Long.toString(AlsmSDK.getInstance().getAccount().getIdLong());

        List<String> loginedUsers = (List<String>) Preferences.getObject(KEY_LOGINED_USERS, new TypeToken<List<String>>() {}.getType());

        // Ids are compared as strings, so account 42 matches the stored "42". A list that was
        // never saved counts as a first login.
        return loginedUsers == null || Stream.of(loginedUsers).noneMatch(id -> id.equals(accountId));
    }

    public void setConsumedFirstLogin() {
        String accountId = Long.toString(AlsmSDK.getInstance().getAccount().getIdLong());

        List<String> loginedUsers = (List<String>) Preferences.getObject(KEY_LOGINED_USERS, new TypeToken<List<String>>() {}.getType());
        if (loginedUsers == null) {
            loginedUsers = new ArrayList<>();
        }

        // Saving is skipped when the id is already present, so the list holds each account once.
        if (Stream.of(loginedUsers).noneMatch(id -> id.equals(accountId))) {
            loginedUsers.add(accountId);
            Preferences.saveObject(KEY_LOGINED_USERS, loginedUsers);
        }
    }
}
