/*
 * Turns SDK streams into app-wide reactions. On construction it creates three notification
 * channels on Android O and later. It then subscribes to push messages, locale, account,
 * cache-invalidation, preference and app-settings streams, and registers the background/foreground
 * delegates. Push messages become notifications, with a reply action for chat, or open the call
 * screen. Settings changes clear the cache and restart the auth flow. Foreground and background
 * callbacks fan out over the delegate list, which stream events can grow or shrink, and the top
 * activity class recorded by onActivityChanged decides whether a settings change restarts
 * AuthActivity.
 */
package co.galtefen.alsma.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.model.change.AppAuthChange;
import co.galtefen.alsma.data.model.change.AppSettingsChange;
import co.galtefen.alsma.data.model.change.Change;
import co.galtefen.alsma.data.model.change.NetworkChange;
import co.galtefen.alsma.data.model.message.IChatMessage;
import co.galtefen.alsma.data.model.message.IMediaMessage;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.receiver.ReplyReceiver;
import co.galtefen.alsma.data.resources.ColorResourcesWrapper;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;
import co.galtefen.alsma.presentation.app_delegates.IDisposableDelegate;
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.IBackgroundForegroundDelegate;
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.LastTimeOnlineAppDelegate;
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.SeanceStartDelegate;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@SuppressWarnings("UnnecessaryLocalVariable")
public class AppController implements IAppBackgroundForegroundListener, AppActivityCallbacks.ITopActivityListener {

    /**
     * Used as the context for intents and system services, and cast to App for string and color
     * resources.
     */
    private final Application mApplication;
    /**
     * Stays null until the first onActivityChanged call; subscribeForAppChanges compares it with
     * AuthActivity.class.
     */
    @Nullable
    private Class<? extends Activity> mCurrentActivity = null;
    public static final String CHAT_CHANNEL_ID = "CHAT_CHANNEL_ID";
    public static final String VIEW_CHANNEL_ID = "OTHER_CHANNEL_ID";
    public static final String MERIDIAN_CHANNEL_ID = "MERIDIAN_CHANNEL_ID";

    /**
     * Fallback notification id for messages without a chat group id that parses to a non-negative
     * number.
     */
    public static final int NOTIFICATION_ID = 100;

    /**
     * Key under which the typed reply is stored by the RemoteInput attached to chat notifications.
     */
    public static final String KEY_REPLY = "KEY_REPLY_MESSAGE";

    @SuppressWarnings("FieldCanBeLocal")
    private final List<IAppDelegate> mAppDelegates;

    /**
     * Starts false, so the first foreground callback skips SeanceStartDelegate;
     * clearDisposableDelegates sets it to true after every callback.
     */
    private boolean shouldCallStartSeance;

    public AppController(Application application, IFCMProvider fcmProvider, AlsmSDK uiDelegate, IDeviceEventsProvider deviceEventsProvider) {
        mApplication = application;

        //init channels and notification manager
        NotificationManager notificationManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only on API 26+, and creating a channel with an id that already exists
        // does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            //chat channel
            NotificationChannel notificationChannel = new NotificationChannel(CHAT_CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);

            //other channel
            NotificationChannel otherChannel = new NotificationChannel(VIEW_CHANNEL_ID, "View", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(otherChannel);

            //meridian channel
            NotificationChannel meridianChannel = new NotificationChannel(MERIDIAN_CHANNEL_ID, "Meridian", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(meridianChannel);
        }

        // None of these subscriptions is stored or unsubscribed, so they stay active as long as
        // this controller does.
        subscribeForFCM(uiDelegate, fcmProvider);
        subscribeLocale(uiDelegate);
        subscribeForUserChange(uiDelegate);
        subscribeForCacheInvalidationEvents(uiDelegate);
        subscribeForPreferencesChanges(uiDelegate);
        subscribeForAppChanges(uiDelegate);

        // The list must exist before subscribeForAppDelegates, because the method references
        // mAppDelegates::add and ::remove are bound to the list at that point.
        mAppDelegates = new ArrayList<>();
        addDelegates();
        subscribeForAppDelegates(deviceEventsProvider);
    }

    @Override
    public void onActivityChanged(@Nullable Class<Activity> activityClass) {
        mCurrentActivity = activityClass;
    }


    /**
     * List order is call order, so on foreground SeanceStartDelegate runs before
     * LastTimeOnlineAppDelegate.
     */
    private void addDelegates() {
        mAppDelegates.add(new SeanceStartDelegate());
        mAppDelegates.add(new LastTimeOnlineAppDelegate());
    }

    private void subscribeForFCM(final AlsmSDK source, final IFCMProvider fcmProvider) {
        // Buffered and moved to the main thread, because the handler posts notifications and
        // starts activities.
        fcmProvider.fcmMessages().onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
            // no notification for a chat message from the currently opened chat or for a media message
            boolean isProcessedMessage = ((((message.getData() instanceof IChatMessage && App.getCurrentChatOpened() != null)
                    && App.getCurrentChatOpened().equals(((IChatMessage) message.getData()).getChatGroupId()))
                    || message.getData() instanceof IMediaMessage));


            // Example: a chat message for group "42" while chat "42" is open gets no notification.
            // A media message never gets one here and is handled by the call branch below.
            if (!isProcessedMessage) {

                Intent intent;

                // With an active session the existing MainActivity is brought forward; otherwise
                // the auth screen opens with the activities above it cleared.
                if (source.isSeanceActive()) {
                    //for open current activity
                    intent = new Intent(mApplication, MainActivity.class);
                    //bring existing activity to front
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    intent = new Intent(mApplication, AuthActivity.class);
                    //clear activities above it
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                // add message data to intent
                if (message.getData() != null) {
                    // The message payload travels in the extras, so the opened activity can route
                    // to it.
                    Bundle bundle = new Bundle();
                    MainActivity.packMessageExtra(message.getData(), bundle);
                    intent.putExtras(bundle);
                }

                //chat group id is used as notification id and for direct reply
                String groupId = null;
                if (message.getData() instanceof IChatMessage) {
                    groupId = ((IChatMessage) message.getData()).getChatGroupId();
                }
                // Example: group id "42" gives id 42; "abc" fails to parse and keeps -1; null or
                // empty skips parsing. Both of the last two fall back to NOTIFICATION_ID (100).
                int id = -1;
                if (!TextUtils.isEmpty(groupId)) {
                    try {
                        id = (int) Long.parseLong(groupId);
                    } catch (NumberFormatException e) {
                        Timber.i("Error parse group iMd %s", groupId);
                    }
                }

                if (id < 0) {
                    id = NOTIFICATION_ID;
                }

                // Only chat messages get the reply action, the chat channel and a message id; all
                // other messages get the view channel.
                boolean isChatMessage = message.getData() instanceof IChatMessage;
                sendNotification(id, R.drawable.ic_chat_push, message.getAlert(), mApplication.getString(R.string.app_name), intent,
                        isChatMessage,
                        isChatMessage ? groupId : null,
                        isChatMessage ? ((IChatMessage) message.getData()).getMessageId() : null);
            }

            // incoming call while the app is not visible
            if (message.getData() instanceof IMediaMessage && !App.isApplicationVisible()) {
                // Opens the call screen only while the app is not visible. CLEAR_TASK replaces any
                // earlier flags, and NEW_TASK is needed to start an activity from the application
                // context.
                IMediaMessage mediaMessage = (IMediaMessage) message.getData();
                Intent intent = new Intent(mApplication, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString("CALL_GROUP_ID", mediaMessage.getChatGroupID());
                intent.putExtras(bundle);
                mApplication.startActivity(intent);
            }
        });

        // On sign-out every posted notification is cancelled, so none of them can lead into a dead
        // session.
        source.authentications().onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(isAuthenticate -> {
            if (!isAuthenticate) {
                ((NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            }
        });
    }

    /**
     * Delegates are added and removed on the main thread; add failures are logged with a message,
     * remove failures as bare errors.
     */
    private void subscribeForAppDelegates(IDeviceEventsProvider deviceEventsProvider) {
        deviceEventsProvider.delegateAdded().onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(mAppDelegates::add, error -> Timber.e(error, "Error in app delegates addition subscription"));
        deviceEventsProvider.delegateRemoved().onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(mAppDelegates::remove, Timber::e);
    }

    /**
     * Works when the group's notification was posted under its parsed id, as subscribeForFCM does
     * for numeric group ids.
     */
    public void clearChatGroupNotification(long groupId) {
        NotificationManager manager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel((int) groupId);
    }

    private void subscribeLocale(AlsmSDK uiDelegate) {
        uiDelegate.locale().observeOn(AndroidSchedulers.mainThread()).subscribe(locale -> {
            Resources resources = mApplication.getResources();
            // Works on a copy of the current configuration and applies it through
            // updateConfiguration, so resources, the JVM default locale and DateTimeUtils all
            // switch together.
            Configuration configuration = new Configuration(resources.getConfiguration());

            Locale.setDefault(locale);

            configuration.locale = locale;

            // Layout direction, such as right-to-left, is only set where the platform supports it.
            if(AndroidVersionHelper.hasJellyBeanMr1()){
                configuration.setLayoutDirection(locale);
            }

            resources.updateConfiguration(configuration, null);
            DateTimeUtils.getInstance().setLocale(locale);
        });
    }

    private void subscribeForPreferencesChanges(AlsmSDK uiDelegate) {
        uiDelegate.preferencesChanges().observeOn(AndroidSchedulers.mainThread()).subscribe(preferences -> {
            // Each preference emission builds a new color wrapper and hands it to the application.
            ColorResourcesWrapper colorProvider = new ColorResourcesWrapper(preferences);
            App.getApplication(mApplication).updateColorResources(colorProvider);
        }, Timber::e);
    }

    private void subscribeForUserChange(AlsmSDK uiDelegate) {

        // Runs on whatever thread emits the change, with no observeOn.
        uiDelegate.dataChanges().subscribe(change -> {
            if (change instanceof Change) {

                AlsmUser account = uiDelegate.getAccount();

                // The account is renamed only when the change targets the signed-in account's
                // non-empty id and its response carries a non-null name.
                if (account != null && !TextUtils.isEmpty(account.getId()) && ((Change) change).getChangedItemId().isPresent() && account.getId().equals(((Change) change).getChangedItemId().get())) {
                    ((Change) change).getDataResponse().ifPresent(attributes -> {
                        if (attributes.getName() != null) {
                            account.setName(attributes.getName());
                        }
                    });

                }

                // The account is saved for every Change, whether or not it was modified.
                uiDelegate.saveAccount();
            }
        });
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void subscribeForCacheInvalidationEvents(AlsmSDK uiDelegate) {
        // When the pair's second value is true, the server is told that loading finished before
        // the invalidations are checked; otherwise they are checked at once.
        uiDelegate.getCacheInvalidationEvents().flatMap(listPair -> {
            if (listPair.second)
                return notifySuccessViewsAssembleLoadComplete(uiDelegate, listPair.first);
            else
                return handleInvalidation(uiDelegate, listPair.first);

        }).subscribe(s -> {
        }, e -> {
            // An error here ends the subscription, so later invalidation events are no longer
            // handled.
            Timber.e(e, "Error with cache invalidation");
        });
    }

    private Observable<Boolean> notifySuccessViewsAssembleLoadComplete(AlsmSDK uiDelegate, List<ContextModelResponse> invalidations) {
        // The server call's result is ignored; each of its emissions triggers the invalidation
        // check.
        return uiDelegate.getApi().notifySuccessViewsAssembleLoadComplete().flatMap(succes -> handleInvalidation(uiDelegate, invalidations));
    }

    private Observable<Boolean> handleInvalidation(AlsmSDK uiDelegate, List<ContextModelResponse> invalidations) {
        // A null list means nothing to invalidate and yields false.
        if (invalidations == null) {
            return Observable.just(false);
        }
        ContextModelResponse currentContext = SessionManager.getCurrentContext();

        // Example: invalidated hashes {a, b} with a current context hash of b gives a match. With
        // no current context nothing matches.
        if (Stream.of(invalidations).map(ContextModelResponse::getHash).anyMatch(h -> currentContext != null && currentContext.getHash().equals(h))) {
            // Publishing an AppSettingsChange reaches subscribeForAppChanges, which clears the
            // cache and restarts the auth flow.
            uiDelegate.publishChange(new AppSettingsChange() {
            });
            return Observable.just(true);
        } else {
            return Observable.just(false);
        }
    }


    private void sendNotification(int id, @DrawableRes int icon, String body, String title, Intent intent, boolean isDirectReply, @Nullable String groupId, @Nullable String messageId) {
        // Using the notification id as the request code keeps a separate PendingIntent per chat
        // group. FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same code, and
        // ONE_SHOT lets it fire once.
        int requestCode = id;

        PendingIntent pendingIntent = PendingIntent.getActivity(mApplication, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Action directReply = null;
        if (isDirectReply && groupId != null) {
            //direct reply
            directReply = getDirectReplyAction(id, groupId, messageId);
        }

        // Points the notification sound at a raw resource inside this package.
        Uri defaultSoundUri = Uri.parse("android.resource://" + mApplication.getPackageName() + "/" + R.raw.notification_sound);


        // The direct-reply flag doubles as the chat flag that chooses the channel.
        String channelId = isDirectReply ? CHAT_CHANNEL_ID : VIEW_CHANNEL_ID;

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mApplication)
                        .setSmallIcon(icon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId(channelId)
                        .setContentIntent(pendingIntent);

        if (directReply != null) {
            notificationBuilder.addAction(directReply);
        }

        NotificationManager notificationManager =
                (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with an id already shown replaces that notification, so each chat group keeps a
        // single notification.
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Direct reply
     */


    private NotificationCompat.Action getDirectReplyAction(int id, @NonNull String groupId, @Nullable String messageId) {
        // The reply label comes from the app's string resources, not the Android resource table.
        String replyLabel = ((App) mApplication).getStringResources().getString(SR.reply).toString();
        return new NotificationCompat.Action.Builder(R.drawable.ico_send_msg, replyLabel, getDirectReplyPendingIntent(id, groupId, messageId))
                .addRemoteInput(getRemoteInput()).build();
    }

    private PendingIntent getDirectReplyPendingIntent(int id, @NonNull String groupId, @Nullable String messageId) {
        Intent intent = new Intent(mApplication, ReplyReceiver.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("notification_id", id);
        if (messageId != null) {
            intent.putExtra("message_id", messageId);
        }

        // The group id's hash is the request code, so each group keeps its own reply intent;
        // FLAG_UPDATE_CURRENT refreshes the message_id extra.
        return PendingIntent.getBroadcast(mApplication, groupId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private RemoteInput getRemoteInput() {
        String replyLabel = ((App) mApplication).getStringResources().getString(SR.reply).toString();

        return new RemoteInput.Builder(KEY_REPLY)
                .setLabel(replyLabel)
                .build();
    }

    /**
     * Background foreground callbacks realisation
     */
    @Override
    public void onAppInForeground() {
        Timber.i("App in foreground");
        // Example: on the first foreground, with the flag false, only LastTimeOnlineAppDelegate
        // runs; on later ones SeanceStartDelegate runs too.
        Stream.of(mAppDelegates).filter(d -> d instanceof IBackgroundForegroundDelegate).map(d -> (IBackgroundForegroundDelegate) d)
                //SeanceStartDelegate is skipped unless shouldCallStartSeance is set
                .filterNot(d -> !shouldCallStartSeance && d instanceof SeanceStartDelegate)
                .forEach(d -> d.onAppInForeground(mApplication));
        // Runs after the delegates, so a delegate disposed here has already received this
        // callback.
        clearDisposableDelegates();
    }

    @Override
    public void onAppInBackground() {
        Timber.i("App in background");
        // Every background-aware delegate is notified, with no flag check.
        Stream.of(mAppDelegates).filter(d -> d instanceof IBackgroundForegroundDelegate).map(d -> (IBackgroundForegroundDelegate) d)
                .forEach(d -> d.onAppInBackground(mApplication));
        clearDisposableDelegates();
    }

    @SuppressWarnings("unchecked")
    private void clearDisposableDelegates() {
        //from now on SeanceStartDelegate is called on every foreground
        shouldCallStartSeance = true;

        // Walking from the end keeps the remaining indices valid if a dispose call removes its own
        // delegate from the list passed to it.
        for (int i = mAppDelegates.size(); i > 0; --i) {
            IAppDelegate appDelegate = mAppDelegates.get(i - 1);
            if (appDelegate != null && appDelegate instanceof IDisposableDelegate) {
                ((IDisposableDelegate) appDelegate).dispose(mAppDelegates);
            }
        }
    }

    /**
     * App changes
     */
    private void subscribeForAppChanges(AlsmSDK uiDelegate) {
        // Only AppSettingsChange events pass the filter, so the NetworkChange branch applies to
        // changes that are both types.
        uiDelegate.dataChanges().filter(c -> c instanceof AppSettingsChange).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(change -> {
            uiDelegate.clearCache();
            if (change instanceof NetworkChange) {
                // A network change always restarts the task at the auth screen's network-change
                // entry.
                Intent intent = AuthActivity.intentForNetworkChange(mApplication);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                mApplication.startActivity(intent);
            } else {
                // Example: while AuthActivity is on top, a plain settings change does nothing more
                // than clear the cache, but an AppAuthChange still restarts it.
                if (mCurrentActivity != AuthActivity.class || change instanceof AppAuthChange) {
                    startActivityAndClearStack(AuthActivity.class);
                }
            }
        }, Timber::e);
    }

    private void startActivityAndClearStack(Class activityClass) {
        Intent intent = new Intent(mApplication, activityClass);
        // Clears the whole task so the given activity becomes its only screen; NEW_TASK is needed
        // because the context is the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplication.startActivity(intent);
    }

    /**
     * Visible only inside the package; a later background or foreground callback sets the flag
     * back to true.
     */
    void setShouldCallStartSeance(boolean should) {
        shouldCallStartSeance = should;
    }
}
