/*
 * Drives the chat screens end to end under Robolectric while the app talks to a local StubServer.
 * Before each test the launcher activity is started, the seeded user is signed in through a form
 * that shows one field at a time, and the Chat tab is opened. Each test then acts on the UI while
 * the ben and http helpers post to the same server to change or read what it holds. settle and
 * waitUntil run the main looper along with real time, so socket and network replies can arrive
 * between steps, and text, view, row and fragment look things up on what is shown now. The
 * sessions map keeps one server session per user key, so each key signs in over HTTP only once per
 * test.
 */
package co.galtefen.alsma.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list.GroupVideoCallersAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/**
 * The chat jobs from the launcher: Anna signs in and opens the Chat tab; Ben, the
 * seed's second user, acts over HTTP against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {
    /**
     * Used through its shadow to read the activities the app asks to start.
     */
    private Application app;
    /**
     * Controller of the activity on screen; start replaces it, and every lookup helper reads from
     * it.
     */
    private ActivityController<? extends Activity> current;
    /**
     * User key to session id, filled on first use by http; JUnit builds a new test object for each
     * test, so every test starts with no sessions.
     */
    private final java.util.Map<String, String> sessions = new java.util.HashMap<>();

    @Before
    public void openChatTab() throws Exception {
        // Started before the launch so the app's first requests have a server to reach; stopServer
        // stops it after each test.
        StubServer.start(StubServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher activity's class through the package manager and takes the first
        // match, because start needs an explicit component to build.
        launch.setClassName(app, app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
        start(launch);
        // Each step pairs a field id with the text for it; each field is filled, then next is
        // pressed.
        for (Object[] step : new Object[][]{{R.id.username_view, "anna@example.com"}, {R.id.password, "anna-pass-1"}}) {
            int id = (Integer) step[0];
            // Waits up to 60 s for the field to be shown, starting any activity the app asked for
            // on the way or running the looper when none is pending; if time runs out, the assert
            // names the activity on screen.
            for (long end = System.currentTimeMillis() + 60_000; view(id) == null || !view(id).isShown(); ) {
                assertTrue("no sign-in field on " + current.get(), System.currentTimeMillis() < end);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) start(next); else settle();
            }
            ((TextView) view(id)).setText((String) step[1]);
            // Sends this value before looking for the next field, which may be on a new screen.
            view(R.id.next).performClick();
            settle();
        }
        // The host starts what the sign-in asked for; the last start is the screen left shown.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; settle()) start(next);
        // If no shown view reads Chat, text returns null and the click fails, so setup stops here.
        click(text("Chat"));
    }

    @After
    public void stopServer() {
        // Frees the port so the next test's setup can start the server again.
        StubServer.stop();
    }

    @Test
    public void chatTabShowsItsListsUnderALineHighToolbar() {
        // Looks inside the fragment container, so a toolbar_holder elsewhere in the activity is
        // not taken.
        View toolbar = view(R.id.fragment).findViewById(R.id.toolbar_holder);
        assertEquals(100, toolbar.getHeight()); // 50 dp, as ToolbarLayoutManager gives other screens
        // At xhdpi one dp is two pixels, so 300 px is 150 dp of the 640 dp screen height.
        assertTrue(view(R.id.group_list).getHeight() > 300);
        assertTrue(text("Club board").isShown());
    }

    @Test
    public void searchFindsGroupsByName() throws Exception {
        ((TextView) view(R.id.search_text_area)).setText("board");
        // settle returns only once the windows have stayed the same, so the filtered list is in
        // place before the checks.
        settle();
        assertNotNull(text("Club board"));
        // text only matches shown views, so a row filtered out of the list reads as null.
        assertNull(text("Anna Berg, Ben Ortiz"));
        ((TextView) view(R.id.search_text_area)).setText("zzz");
        settle();
        assertNull(text("Club board"));
    }

    @Test
    public void blockListShowsTheBlockedPersonAndUnblocks() throws Exception {
        List<View> icons = new ArrayList<>();
        // Gathers the visible image_view icons of the toolbar in tree order; the last one is the
        // one opened.
        collect(view(R.id.fragment).findViewById(R.id.toolbar_holder), R.id.image_view, icons);
        click(icons.get(icons.size() - 1));
        click(text("Block list"));
        assertTrue(fragment("BlockContactsFragment").getView().findViewById(R.id.back_arrow).getWidth() > 0); // the arrow shows
        current.get().onBackPressed(); // closes the block list, not the app
        settle();
        // fragment skips fragments no longer added, so a closed list reads as null.
        assertNull(fragment("BlockContactsFragment"));
        assertFalse(current.get().isFinishing());
        click(icons.get(icons.size() - 1));
        click(text("Block list"));
        View dan = row(text("Dan Blocked"));
        assertTrue(dan.findViewById(R.id.action_view).getWidth() > 0); // the unblock icon shows
        click(dan.findViewById(R.id.action_view));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(fragment("BlockContactsFragment")); // closed once the server has unblocked
    }

    @Test
    public void inviteShowsAsARequestAndIsAccepted() throws Exception {
        // Takes the new group's id from the server's JSON reply; find fails the test if the
        // pattern is absent.
        String group = find(ben("chat/create_group", "name=Tennis"), "\"group\":\\{\"id\":(\\d+)");
        // Invites user 101 into the new group as the second user.
        ben("chat/invite_person", "group_id=" + group + "&user_id=101");
        click(text("People"));
        click(text("Recent"));
        click(text("New chat requests"));
        View requests = fragment("NewContactsChatFragment").getView();
        assertNotNull(requests.getBackground()); // not drawn over the lists
        assertEquals(requests.findViewById(R.id.toolbar_holder).getBottom(), requests.findViewById(R.id.groups_layout).getTop()); // the list starts under its toolbar
        // A long press on the request row brings up its actions, accept among them.
        row(text("Tennis")).performLongClick();
        settle();
        click(text(R.id.accept_chat_request));
        // Reads the group back as the second user to see that acceptance made the signed-in user a
        // member.
        assertTrue(ben("chat/get_groups", "group_id=" + group).contains("\"name\":\"Anna Berg\""));
    }

    @Test
    public void tappingAPersonsChatOpensAChatWithThemAndLongPressOffersContactActions() throws Exception {
        click(text("Contacts"));
        row(text("Ben Ortiz")).performLongClick();
        settle();
        assertNotNull(text(R.id.start_chat));
        ((androidx.fragment.app.DialogFragment) fragment("ContactActionsDialogFragment")).dismiss();
        settle();
        click(text("People"));
        assertTrue(row(text("Carla Nyberg")).findViewById(R.id.action_view).getWidth() > 0); // the chat icon shows
        click(row(text("Carla Nyberg")).findViewById(R.id.action_view));
        assertNotNull(fragment("ChatFragment"));
        // No activity start was asked for: the chat opens as a fragment in the current activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Carla Nyberg", ((TextView) fragment("ChatFragment").getView().findViewById(R.id.title_view)).getText().toString());
        // Back closes the chat fragment and returns to the list before the next row is used.
        current.get().onBackPressed();
        settle();
        click(row(text("Ben Ortiz")).findViewById(R.id.action_view));
        // Ben's chat is the one Anna has with him, not a new group.
        assertEquals("Anna Berg, Ben Ortiz", ((TextView) fragment("ChatFragment").getView().findViewById(R.id.title_view)).getText().toString());
        current.get().onBackPressed();
        settle();
        // A person Anna has blocked: the server refuses the chat, and the app offers to unblock her.
        http("anna", "chat/block_contact", "user_id=103");
        click(row(text("Carla Nyberg")).findViewById(R.id.action_view));
        click(text("Yes")); // the block took Carla out of Anna's contacts
        click(text("Unblock and chat"));
        assertEquals("Carla Nyberg", ((TextView) fragment("ChatFragment").getView().findViewById(R.id.title_view)).getText().toString());
    }

    @Test
    public void messageIsSentReadDeletedAndOneFromBenArrives() throws Exception {
        click(text("Anna Berg, Ben Ortiz"));
        TextView composer = (TextView) view(R.id.composer_text_area);
        // Whitespace only must leave send disabled; settle lets the composer's listeners update
        // the button.
        composer.setText("   ");
        settle();
        assertFalse(view(R.id.send_btn).isEnabled());
        composer.setText("Courts at 9?");
        settle();
        view(R.id.send_btn).performClick();
        // Anna's message comes back over the socket read for her: the lift doesn't count it.
        View chat = fragment("ChatFragment").getView();
        DiscussionBoardAdapterWrapper board = (DiscussionBoardAdapterWrapper) ((RecyclerView) chat.findViewById(R.id.list)).getAdapter();
        // A nonzero id shows the message has come back from the server, not only been added on the
        // device.
        waitUntil(() -> board.getMessages().stream().anyMatch(m -> m.getId() != 0 && m.getMessage().equals("Courts at 9?")));
        assertFalse(chat.findViewById(R.id.lift_view).isShown());
        settle();
        // The message box sits below the top of the list, so the list is not covered by it.
        assertTrue(view(R.id.message_box).getTop() > view(R.id.list).getTop());
        // Posts as the second user into group 502; URLEncoder turns the spaces into + and the
        // colon into %3A.
        ben("chat/send_message", "group_id=502&msg=" + URLEncoder.encode("Ben here: 9 is fine", "UTF-8"));
        settle();
        assertNotNull(text("Ben here: 9 is fine"));
        assertNotNull(text("Can you open the courts on Monday?")); // not replaced by Ben's message
        // Gives the app 3 s of real time to mark the shown messages read on the server before the
        // checks that follow.
        Thread.sleep(3000);
        settle();
        // Ben's message marked read by the app; Anna's message stored, then deleted from its sheet.
        assertTrue(http("anna", "chat/get_unread_messages", "group_id=502").contains("\"msgs\":[]"));
        assertTrue(ben("chat/get_messages", "group_id=502").contains("\"msg\":\"Courts at 9?\""));
        row(text("Courts at 9?")).performLongClick();
        settle();
        click(text("Delete message"));
        // The pattern needs the message text followed by is_removed true with exactly one closing
        // brace between them.
        assertTrue(ben("chat/get_messages", "group_id=502").matches(".*\"msg\":\"Courts at 9\\?\"[^}]*\\}[^}]*\"is_removed\":true.*"));
    }

    @Test
    public void theLiftLeadsToTheOldestUnreadMessageAndHides() throws Exception {
        // Six messages, Note 0 to Note 5, with + standing for the space in the query.
        for (int i = 0; i < 6; i++) ben("chat/send_message", "group_id=502&msg=Note+" + i);
        // The server's unread count, kept as a string to compare with the lift's text.
        String sent = unread();
        click(text("Anna Berg, Ben Ortiz"));
        ViewGroup lift = fragment("ChatFragment").getView().findViewById(R.id.lift_view);
        // The lift shows and the oldest note is out of view, so the list did not open at the first
        // unread message.
        assertTrue(lift.isShown() && text("Note 0") == null);
        // Child 1 of the lift is read as its count and child 0 is the part tapped below.
        TextView count = (TextView) lift.getChildAt(1);
        // The notes in view are marked read: the count follows, and the lift stays for the rest.
        waitUntil(() -> !unread().equals(sent) && count.getText().toString().equals(unread()));
        assertTrue(lift.isShown());
        String before = unread();
        // tap goes through the window, so a view drawn over the lift at that point would take the
        // touch instead.
        tap(lift.getChildAt(0)); // its "Unread" part, where it shows over the list
        assertFalse(lift.isShown());
        assertNotNull(text("Note 0"));
        waitUntil(() -> !unread().equals(before) && count.getText().toString().equals(unread()));
        // A note from Ben below the fold brings the lift back with the count of the unread ones.
        ben("chat/send_message", "group_id=502&msg=Note+6");
        // The new note arrives over the socket; the wait runs the looper until the lift shows
        // again.
        waitUntil(lift::isShown);
        assertEquals(unread(), count.getText().toString());
    }

    @Test
    public void aSearchOfTheListKeepsTheStoredLastMessageTime() throws Exception {
        // The first stored LastTimeOnline record; its getters are read again after the search has
        // saved over it.
        LastTimeOnline info = io.realm.Realm.getDefaultInstance().where(LastTimeOnline.class).findFirst();
        // Sets the last message time to 1 inside a write transaction, which Realm needs for
        // changes to a managed object.
        io.realm.Realm.getDefaultInstance().executeTransaction(realm -> info.setLastMessageActualDt(1L));
        Long listed = info.getLastActualDt();
        Thread.sleep(1000); // the list's actual time counts whole seconds
        ((TextView) view(R.id.search_text_area)).setText("board"); // a search asks the server
        // Waits until the list time has moved from its stored value, which shows the search reply
        // was saved.
        waitUntil(() -> !listed.equals(info.getLastActualDt()));
        // The message time set above must survive that save.
        assertEquals(Long.valueOf(1L), info.getLastMessageActualDt());
    }

    /** Anna's unread messages in her chat with Ben, by the server. */
    private String unread() throws Exception {
        // First unread_cnt in the group 502 reply, as digits; compared as text with the lift's
        // count.
        return find(http("anna", "chat/get_groups", "group_id=502"), "\"unread_cnt\":(\\d+)");
    }

    @Test
    public void incomingAndOutgoingCallsReachTheCallScreenAndEnd() throws Exception {
        // Grants the permissions the call screen lists as mandatory before any call starts.
        shadowOf(app).grantPermissions(co.galtefen.alsma.webrtc.ui.CallFragment.MANDATORY_PERMISSIONS);
        for (int sound : new int[]{R.raw.call_ringtone, R.raw.notification_sound}) {
            // Gives ShadowMediaPlayer a 1000 ms duration for the ringtone and the notification
            // sound, which it needs before it can play either resource.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + sound)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // Starting a media chat as the second user rings the signed-in user; its id is reused for
        // the signals below.
        String call = find(ben("media_chat/create", "group_id=502"), "\"media_chat_id\":\"([^\"]+)");
        settle();
        assertTrue(text(R.id.answer_btn).getWidth() > 0);
        TextView caller = (TextView) text(R.id.caller_name);
        // Walks up from the name to the first view with a background, which is what the name is
        // drawn over.
        View behind = caller;
        while (behind.getBackground() == null) behind = (View) behind.getParent();
        // The cast needs that background to be a plain colour.
        int background = ((ColorDrawable) behind.getBackground()).getColor();
        // Passes only for an opaque background in a colour other than the text's.
        assertTrue(Color.alpha(background) == 255 && background != caller.getCurrentTextColor()); // the caller's name reads
        click(text(R.id.answer_btn));
        assertTrue(view(R.id.call_title).getHeight() > 0);
        // Ben's app answers Anna's offer, then he hangs up: a bye to Anna, and the call's end.
        for (String signal : new String[]{"answer\",\"data\":{\"sdp\":\"v=0\",", "bye\",\"data\":{"}) {
            ben("chat/send_media_message", "group_id=502&media_ref=" + call + "&recipient=101&sub_data="
                    + URLEncoder.encode("{\"remote_id\":\"101\",\"type\":\"" + signal + "\"from\":\"102\"}}", "UTF-8"));
        }
        // Ends the media chat on the server after the bye.
        ben("media_chat/reject", "group_id=502&media_chat_id=" + call);
        settle();
        assertNull(fragment("CallFragment"));

        click(text("Club board"));
        // The AUDIO_CALL tag picks the audio call button among the chat toolbar's icons.
        click(fragment("ChatFragment").getView().findViewWithTag("AUDIO_CALL").findViewById(R.id.image_view));
        assertNotNull(fragment("CallFragment"));
        // The group 501 reply carries a media_chat_id only while a call is running.
        assertTrue(ben("chat/get_groups", "group_id=501").contains("\"media_chat_id\""));
        click(view(R.id.btn_call_end_big));
        assertNull(fragment("CallFragment"));
        assertFalse(ben("chat/get_groups", "group_id=501").contains("\"media_chat_id\"")); // the caller's hang-up ends it
    }

    @Test
    public void anOfferThatCrossesAnnasOwnIsAnswered() throws Exception {
        shadowOf(app).grantPermissions(co.galtefen.alsma.webrtc.ui.CallFragment.MANDATORY_PERMISSIONS);
        for (int sound : new int[]{R.raw.call_ringtone, R.raw.notification_sound}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + sound)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // Written by the socket's thread and read by the test thread, hence a copy-on-write list.
        List<String> toBen = new java.util.concurrent.CopyOnWriteArrayList<>();
        String call = find(ben("media_chat/create", "group_id=502"), "\"media_chat_id\":\"([^\"]+)");
        // Opens a socket for the second user on the port after the HTTP one; its session id was
        // stored by the ben call just above.
        org.java_websocket.client.WebSocketClient bensApp = new org.java_websocket.client.WebSocketClient(
                java.net.URI.create("ws://127.0.0.1:" + (StubServer.DEFAULT_PORT + 1) + "/api/wsc?session_id=" + sessions.get("ben"))) {
            @Override public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) { }
            @Override public void onMessage(String message) { toBen.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        // Fails the test unless the socket opens.
        assertTrue(bensApp.connectBlocking());
        settle();
        click(text(R.id.answer_btn)); // Anna joins and offers to Ben
        // Waits until the signed-in user's offer has reached the second user's socket.
        waitUntil(() -> toBen.stream().anyMatch(m -> m.contains("\"type\":\"offer\"")));
        // Ben's app joined at the same time: its offer crosses Anna's, and Anna (the lower id) answers it.
        ben("chat/send_media_message", "group_id=502&media_ref=" + call + "&recipient=101&sub_data="
                + URLEncoder.encode("{\"remote_id\":\"101\",\"type\":\"offer\",\"data\":{\"sdp\":\"v=0\",\"from\":\"102\"}}", "UTF-8"));
        // An answer on the second user's socket shows the crossing offer was answered.
        waitUntil(() -> toBen.stream().anyMatch(m -> m.contains("\"type\":\"answer\"")));
        // Closes the socket so it does not outlive the test.
        bensApp.closeBlocking();
    }

    @Test
    public void callDeclinedWhileOfflineLeavesTheAppRunning() throws Exception {
        for (int sound : new int[]{R.raw.call_ringtone, R.raw.notification_sound}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + sound)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ben("media_chat/create", "group_id=502");
        settle();
        // With the server stopped, the decline's request fails, which is the case under test.
        StubServer.stop(); // the reject request fails
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects uncaught exceptions on this thread during the click; the earlier handler is
        // restored before the asserts.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e)); // what would end the app
        click(text(R.id.decline_btn));
        Thread.currentThread().setUncaughtExceptionHandler(before);
        // List equality compares elements, so any caught exception fails the test and appears in
        // the message.
        assertEquals(List.of(), crashes);
        // The decline button is no longer shown.
        assertNull(text(R.id.decline_btn));
    }

    @Test
    public void groupVideoListShowsTheCallerItStartsWith() {
        AlsmUser dan = new AlsmUser();
        dan.setId(104);
        dan.setName("Dan Park");
        // A list that starts with one caller, who then connects.
        GroupVideoCallersAdapter list = new GroupVideoCallersAdapter(List.of(dan));
        list.updateUser(dan); // the fourth caller, the one the list starts with, connects
        // The connect updates that caller's row instead of adding a second one.
        assertEquals(1, list.getItemCount());
    }

    @Test
    public void messageIsRepliedTo() throws Exception {
        click(text("Anna Berg, Ben Ortiz"));
        // The reply control on a message row starts a reply to that message in the composer.
        click(row(text("Can you open the courts on Monday?")).findViewById(R.id.reply));
        ((TextView) view(R.id.composer_text_area)).append("Yes, from 8"); // after the reply's name
        click(view(R.id.send_btn));
        // The sent text and parent_message_id 603 must sit in the same JSON object, since [^}]*
        // crosses no closing brace.
        assertTrue(ben("chat/get_messages", "group_id=502").matches(".*\"msg\":\"Yes, from 8\"[^}]*\"parent_message_id\":\"603\".*"));
    }

    @Test
    public void aDraftStaysWhenAReplyIsStartedAndTypingGoesOn() throws Exception {
        click(text("Anna Berg, Ben Ortiz"));
        TextView composer = (TextView) view(R.id.composer_text_area);
        // Types through an input connection as a keyboard would, so the cursor moves with the
        // text.
        InputConnection keys = composer.onCreateInputConnection(new EditorInfo());
        // newCursorPosition 1 puts the cursor right after the committed text.
        keys.commitText("Yes, from 8", 1); // the cursor ends after the draft
        click(row(text("Can you open the courts on Monday?")).findViewById(R.id.reply));
        keys.commitText("!", 1);
        // On failure the assert message shows what the composer held.
        assertTrue(composer.getText().toString(), composer.getText().toString().contains("Yes, from 8"));
    }

    @Test
    public void attachmentIsUploadedAndSent() throws Exception {
        Uri picked = Uri.parse("content://docs/document/raw%3A%2FDownload%2Fcourts.pdf"); // no display name; a path as the last segment
        // Opening the picked URI yields the bytes of the string %PDF-1.4.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream("%PDF-1.4".getBytes()));
        // Grants storage and camera permissions before the attachment button is used.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        click(text("Anna Berg, Ben Ortiz"));
        click(view(R.id.attachment_btn));
        // Answers the activity the app started for a result with the document above, as if the
        // user picked it.
        shadowOf(current.get()).receiveResult(shadowOf(current.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        click(view(R.id.send_btn));
        // The file id in the sent message's stored record.
        String file = find(ben("chat/get_messages", "group_id=502"), "\"mFileId\":\"(\\d+)\"");
        // The server holds the uploaded file under that id.
        assertNotNull(StubServer.store().file(Long.parseLong(file)));
        assertNotNull(text("courts.pdf")); // the row shows the picked file's name
    }

    @Test
    public void groupIsCreatedEditedAndLeft() throws Exception {
        click(text("Anna Berg, Ben Ortiz"));
        // Adding a person to the two-person chat makes a new group on the server.
        chatMenu("Add people");
        click(row(text("Carla Nyberg")).findViewById(R.id.checkbox));
        click(text("Select"));
        String group = find(ben("chat/get_groups", ""), "\"id\":(\\d{4,}),\"name\""); // the new group (seeded ones have 3 digits)
        chatMenu("Add people");
        click(row(text("Ben Ortiz")).findViewById(R.id.checkbox));
        click(text("Select"));
        // The new group lists the first person picked and not the second.
        assertFalse(http("anna", "chat/get_groups", "group_id=" + group).contains("Ben Ortiz"));
        assertTrue(http("anna", "chat/get_groups", "group_id=" + group).contains("Carla Nyberg"));
        chatMenu("Settings");
        // Settings opens the group's form fragment; the simple name is matched exactly, underscore
        // included.
        assertNotNull(fragment("FormViewFragment_"));
        current.get().onBackPressed();
        settle();
        chatMenu("Leave chat");
        click(text("Leave"));
        // Leaving closes the chat.
        assertNull(fragment("ChatFragment"));
        // After leaving, the reply for that group id has an empty groups list.
        assertTrue(http("anna", "chat/get_groups", "group_id=" + group).contains("\"groups\":[]"));
    }

    private void chatMenu(String item) throws InterruptedException {
        // The OVERFLOW tag picks the menu button among the chat toolbar's icons.
        click(fragment("ChatFragment").getView().findViewWithTag("OVERFLOW").findViewById(R.id.image_view));
        click(text(item));
    }

    // region the host's and the user's part

    private void start(Intent intent) throws ClassNotFoundException {
        // Pauses the shown activity, builds and fully sets up the new one, then stops the old one
        // and destroys it only if it is finishing. The intent must name a component, whose class
        // is loaded by name.
        ActivityController<? extends Activity> former = current;
        if (former != null) former.pause();
        current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        if (former != null) {
            former.stop();
            if (former.get().isFinishing()) former.destroy();
        }
    }

    /** Runs the main looper with the clock until the windows stay the same for 2 s (at most 30 s). */
    private void settle() throws InterruptedException {
        // Starts empty so the first pass always counts as a change.
        String last = "";
        // Each pass runs 50 ms of looper time, waits 50 ms of real time and compares a dump of
        // every window; it returns once nothing changed for 2 s, so windows that change at 0.3 s
        // and then stay return after about 2.35 s. After 30 s it returns without failing.
        for (long quiet = System.currentTimeMillis(), end = quiet + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            StringBuilder now = new StringBuilder();
            for (View root : windows()) dump(root, now);
            if (!now.toString().equals(last)) {
                last = now.toString();
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet > 2_000) {
                return;
            }
        }
    }

    private void click(View v) throws InterruptedException {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** A finger's tap at the view's middle, given to the window, so whatever shows on top there gets it. */
    private void tap(View v) throws InterruptedException {
        int[] at = new int[2];
        // Window coordinates, matching the decor view's touch dispatch. Example: a 200 by 80 view
        // at (100, 400) is touched at (200, 440).
        v.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point and time 0 make a tap; the decor view routes them
            // to whatever is on top there.
            current.get().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        settle();
    }

    /** Runs the main looper with the clock until the condition holds (at most 30 s). */
    private void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Checks the condition first, so one already true costs no looper time; otherwise it fails
        // past 30 s, else runs 50 ms of looper and sleeps 50 ms.
        for (long end = System.currentTimeMillis() + 30_000; !condition.call(); Thread.sleep(50)) {
            assertTrue("not reached in 30 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private View view(int id) {
        // Only the current activity's views; dialogs and popups are reached through text.
        return current.get().findViewById(id);
    }

    /** The first shown view with this text (or this id): on the screen, else in the newest window that has one. */
    private View text(Object textOrId) {
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        // Newest window first, with the current activity's decor put ahead of all, so the screen
        // is searched before dialogs.
        java.util.Collections.reverse(roots);
        roots.add(0, current.get().getWindow().getDecorView());
        for (View root : roots) {
            // Stops at the first root that has any match.
            if (!found.isEmpty()) break;
            if (textOrId instanceof Integer) collect(root, (Integer) textOrId, found);
            else collectText(root, (String) textOrId, found);
        }
        // Null when nothing shown matches; callers assert on that or fail when they use it.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The list row a view is in. */
    private static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // v is now the list row, the direct child of the RecyclerView.
        return v;
    }

    private Fragment fragment(String simpleName) {
        List<FragmentManager> managers = new ArrayList<>();
        // Needs the current activity to be a FragmentActivity.
        managers.add(((FragmentActivity) current.get()).getSupportFragmentManager());
        // Breadth first: child managers are appended while walking, so nested fragments are
        // searched after their parents' level.
        for (int i = 0; i < managers.size(); i++) {
            for (Fragment f : managers.get(i).getFragments()) {
                // Matches the exact simple class name, and only fragments still added.
                if (f.getClass().getSimpleName().equals(simpleName) && f.isAdded()) return f;
                managers.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    private static List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = g.getDeclaredField("mViews");
            views.setAccessible(true);
            // Reads the platform's list of window roots by reflection and copies it, so callers
            // can reorder it.
            return new ArrayList<>((List<View>) views.get(g.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View v, int id, List<View> out) {
        // INVISIBLE and GONE views and everything under them are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static void collectText(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // The full text must match exactly.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), text, out);
    }

    private static void dump(View v, StringBuilder out) {
        // Class name, visibility, height and any text of each view in tree order; settle compares
        // these strings between passes.
        out.append(v.getClass().getSimpleName()).append(v.getVisibility()).append(v.getHeight());
        if (v instanceof TextView) out.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
    }

    // endregion

    // region Ben, over HTTP

    private String ben(String path, String query) throws Exception {
        // Runs the request in the second seeded user's session.
        return http("ben", path, query);
    }

    /** A seeded user's own session (anna-pass-1, ben-pass-2). */
    private String http(String user, String path, String query) throws Exception {
        // First use per key signs in over HTTP: register an instance, open a session on it, name
        // the user by email, then authenticate with that user's seeded password.
        if (!sessions.containsKey(user)) {
            String instance = find(post("instance/register", ""), "\"instance_id\":\"([^\"]+)");
            String session = find(post("auth/session_create", "instance_id=" + instance), "\"session_id\":\"([^\"]+)");
            post("auth/user_existence", "session_id=" + session + "&email=" + user + "%40example.com");
            post("auth/authenticate", "session_id=" + session + "&password=" + user + "-pass-" + (user.equals("anna") ? 1 : 2));
            sessions.put(user, session);
        }
        // The caller's query follows the session id; an empty query leaves a trailing &.
        return post(path, "session_id=" + sessions.get(user) + "&" + query);
    }

    private static String post(String path, String query) throws Exception {
        // Parameters travel in the URL; the body is empty, but the output stream is opened and
        // closed so the request goes out as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/" + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        // Bodies of error replies are returned too, so callers can match on them.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String find(String json, String regex) {
        Matcher m = Pattern.compile(regex).matcher(json);
        // Fails with the whole reply as the message when the pattern is absent.
        assertTrue(json, m.find());
        // Returns group 1, so each pattern passed in needs a capture group.
        return m.group(1);
    }

    // endregion
}
