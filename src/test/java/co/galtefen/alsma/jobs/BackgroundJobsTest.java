/*
 * Drives the app under Robolectric from its launcher activity through sign-in to MainActivity,
 * with StubServer started before and stopped after each test, then checks three background paths:
 * FCM chat notifications whose content intents reopen their own chat, a stop and restart of the
 * front activity that yields a new seance id, and messages sent while offline that a later
 * SendMessagesJob run delivers. The tests share mApp and mCurrent, the controller of the activity
 * in front, so launch() has to run before anything reads mCurrent. Waiting goes through until(),
 * which gives up silently after 5 s, so each wait is followed by an assertion of the same
 * condition.
 */
package co.galtefen.alsma.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.provider.fcm.AlsmFirebaseMessagingService;
import co.galtefen.alsma.data.service.SendMessagesJob;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * The app's background jobs from its launcher, with Robolectric as the host, against the server
 * stand-in: a notification tap, the process going to the background and back, the offline chat queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h520dp-xhdpi")
public class BackgroundJobsTest {

    /**
     * The Robolectric application cast to App, which gives the tests the app component, its chat
     * data provider and its API client.
     */
    private final App mApp = (App) RuntimeEnvironment.getApplication();
    /**
     * Replaced by launch() each time an activity is started, after the previous one has been
     * paused and stopped.
     */
    private ActivityController<? extends Activity> mCurrent;

    @Before
    public void startServer() throws Exception {
        // Started for every test, so each test begins from the server's seeded state.
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void tappingAChatNotificationOpensThatChat() throws Exception {
        launch();
        AlsmFirebaseMessagingService fcm = Robolectric.setupService(AlsmFirebaseMessagingService.class);
        // Posts two notifications, 502 and then 501, so the loop below can check that each tap
        // opens its own group and not just the latest one.
        for (String group : new String[]{"502", "501"}) {
            fcm.onMessageReceived(new RemoteMessage.Builder("1@gcm.googleapis.com").addData("alert", "New message")
                    .addData("action", "chat_msg").addData("chat_group_id", group).build());
        }
        // Runs the main looper long enough for both notifications to be posted before they are
        // read back.
        idle(500);
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int group : new int[]{502, 501}) {
            // Each notification is looked up with its group number as the notification id, and the
            // saved intent is what its PendingIntent would deliver on a tap.
            Intent tap = shadowOf(shadowOf(manager).getNotification(group).contentIntent).getSavedIntent();
            // Pause, newIntent and resume is the order in which the framework hands a new intent
            // to an activity that is already in front.
            mCurrent.pause();
            mCurrent.newIntent(tap);
            mCurrent.resume();
            until(() -> String.valueOf(group).equals(App.getCurrentChatOpened()));
            assertEquals(String.valueOf(group), App.getCurrentChatOpened());
            assertNewestMessageShown(group == 501 ? 3 : 1); // not the oldest with the newest below the fold
            // Leaves the chat so the second tap starts from the same screen as the first.
            mCurrent.get().onBackPressed();
            idle(500);
        }
    }

    @Test
    public void aForegroundAfterABackgroundStartsANewSeance() throws Exception {
        // The host creates the manifest's lifecycle provider, as a device does when the process starts.
        for (ProviderInfo info : mApp.getPackageManager().getPackageInfo(mApp.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // Matching on the androidx.lifecycle package prefix creates whatever lifecycle
            // providers the merged manifest declares, without naming a class.
            if (info.name.startsWith("androidx.lifecycle.")) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        }
        launch();
        String seance = SessionManager.getSeanceId();
        // Pause and stop send the only activity to the background, and the 1500 ms idle lets any
        // delayed background handling run before it returns.
        mCurrent.pause().stop();
        idle(1500);
        mCurrent.start().resume();
        // Any id that differs from the one captured before the background passes.
        until(() -> !seance.equals(SessionManager.getSeanceId()));
        assertNotEquals(seance, SessionManager.getSeanceId());
        // The chat provider must also have recorded a last-online time by then.
        assertNotNull(mApp.getAppComponent().provideChatDataProvider().getLastTimeOnlineInfo().getLastTimeOnline());
    }

    @Test
    public void messagesWrittenOfflineReachTheServerOnceInOrder() throws Exception {
        launch();
        IChatDataProvider chat = mApp.getAppComponent().provideChatDataProvider();
        // Other people's messages in the chat cache.
        for (SynergyChatMessage message : messages(501)) chat.saveMessage().accept(message);

        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network makes the app see itself as offline, so the sends below are
        // expected to be queued and not posted.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ((MainActivity) mCurrent.get()).showChatGroupScreen("502");
        until(() -> "502".equals(App.getCurrentChatOpened()));
        // The send handler is called on the fragment directly, with nulls for its other arguments.
        chatScreen().onSendMessage(null, "First offline note", null);
        // Spaces the two sends' creation times apart for the order check at the end.
        Thread.sleep(5);
        chatScreen().onSendMessage(null, "Second offline note", null);

        // The connection returns; the host runs the job that got scheduled.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The shadow now reports a connection, and this broadcast lets any connectivity receiver
        // react by scheduling the send job.
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(500);
        // Takes the first request carrying SendMessagesJob's tag, and throws
        // NoSuchElementException if no such job was scheduled.
        int jobId = JobManager.instance().getAllJobRequestsForTag(SendMessagesJob.NAME).iterator().next().getJobId();
        // Runs the job by hand through JobProxy.Common, with a PlatformJobService as its context
        // and a JobCat for its log.
        JobProxy.Common host = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("host"), jobId);
        assertEquals(Job.Result.SUCCESS, host.executeJobRequest(host.getPendingRequest(true, false), null));

        List<String> anna = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        // Keeps only messages by author 101, the signed-in user judging by the expected texts,
        // along with their creation times in server order.
        for (SynergyChatMessage m : messages(502)) {
            if (!"101".equals(m.getAuthor().getId())) continue;
            anna.add(m.getMessage());
            times.add(m.getConvertedDateCreationInMillis());
        }
        // One seeded message followed by both offline notes, each exactly once and in the order
        // they were sent.
        assertEquals("[Can you open the courts on Monday?, First offline note, Second offline note]", anna.toString());
        assertTrue(times.toString(), times.get(1) < times.get(2)); // the app orders by these times, read to the second
        // The three group 501 messages saved to the local cache at the start stay three on the
        // server, so caching them did not send them.
        assertEquals(3, messages(501).size());
        // A successful job must leave the Realm offline queue empty.
        assertTrue(Realm.getDefaultInstance().where(OfflineChatMessage.class).findAll().isEmpty());
    }

    /**
     * Returns the first attached ChatFragment, or null if there is none.
     */
    private ChatFragment chatScreen() {
        for (Fragment f : ((FragmentActivity) mCurrent.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) return (ChatFragment) f;
        }
        return null;
    }

    /** The open chat, once it lists this many messages, shows the end of the newest one above the composer. */
    private void assertNewestMessageShown(int messages) {
        // The chat list found by its id inside the fragment's view.
        RecyclerView list = chatScreen().getView().findViewById(R.id.list);
        DiscussionBoardAdapterWrapper board = (DiscussionBoardAdapterWrapper) list.getAdapter();
        BooleanSupplier shown = () -> {
            // The newest message sits at the last adapter position, and findViewByPosition returns
            // null while that row is not laid out.
            View newest = list.getLayoutManager().findViewByPosition(board.getItemCount() - 1);
            // getBottom is relative to the list, so a bottom no lower than the list's height means
            // the whole row is visible.
            return board.getMessages().size() == messages && newest != null && newest.getBottom() <= list.getHeight();
        };
        until(shown);
        assertTrue(shown.getAsBoolean());
    }

    /**
     * Fetches up to 20 messages of a group and waits for the reply; on an error the box holds
     * null, so until() waits its full 5 s and null is returned.
     */
    private List<SynergyChatMessage> messages(long groupId) {
        AtomicReference<List<SynergyChatMessage>> box = new AtomicReference<>();
        mApp.getAppComponent().getApi().getChatMessages(groupId, null, null, 20, null, null, null, null, null)
                .subscribe(r -> box.set(r.chatMessages), e -> box.set(null));
        until(() -> box.get() != null);
        return box.get();
    }

    /** From the launcher to MainActivity, signing in as the seeded Anna; the host starts each activity asked for. */
    private void launch() throws Exception {
        // Resolves the app's launcher activity, so the flow starts wherever the manifest points
        // and not at a hard-coded class.
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mApp.getPackageName());
        ResolveInfo launcher = mApp.getPackageManager().queryIntentActivities(next, 0).get(0);
        next.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        String[] typed = {"anna@example.com", "anna-pass-1"};
        int[] fields = {R.id.username_view, R.id.password};
        // Each pass either starts the activity that was asked for or types the next sign-in field
        // and taps next, where step counts the typed fields; the loop ends once no activity is
        // pending and neither field is left to fill, for example after the launcher, the username,
        // the password and then MainActivity.
        for (int step = 0; next != null || step < 2 && shown(fields[step]); next = shadowOf(mApp).getNextStartedActivity()) {
            if (next != null) {
                if (mCurrent != null) mCurrent.pause().stop();
                // Builds the requested class through create, start and resume, so it becomes the
                // activity in front.
                mCurrent = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            } else {
                ((TextView) mCurrent.get().findViewById(fields[step])).setText(typed[step++]);
                mCurrent.get().findViewById(R.id.next).performClick();
            }
            final int s = step;
            // The copy of step is needed because the lambda only captures effectively final
            // locals, and the wait ends on a new activity or the next field showing.
            until(() -> shadowOf(mApp).peekNextStartedActivity() != null || s < 2 && shown(fields[s]));
        }
        // Fails if sign-in ended anywhere other than MainActivity.
        assertTrue(mCurrent.get() instanceof MainActivity);
    }

    private boolean shown(int id) {
        // A view counts only if it exists and it and all its ancestors are visible.
        return mCurrent.get().findViewById(id) != null && mCurrent.get().findViewById(id).isShown();
    }

    /**
     * Polls every 50 ms and returns after 5 s whether or not the condition holds.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) idle(50);
    }

    private static void idle(long ms) {
        // idleFor advances the paused main looper's clock, while the real sleep gives background
        // threads wall time to make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
