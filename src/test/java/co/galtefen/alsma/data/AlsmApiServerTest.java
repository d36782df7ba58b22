/*
 * Runs the SDK's API client under Robolectric against a local server on port 8765, covering
 * sign-in, explore search after a submit, and a chat message pushed over the socket. Each test
 * gets a fresh server and a fresh SDK built from string resources, and tearDown closes the socket
 * and stops the server. A user is set up in two steps: newSession registers an instance and
 * creates a session, saving both ids in SessionManager, then signIn checks the e-mail and sends
 * the password. Socket events reach the main looper, so waitFor keeps draining it while it polls.
 */
package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import co.galtefen.R;
import co.galtefen.alsma.core.ViewTypeFactory;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.Preferences;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The app's own AlsmApi, built as AppModule builds it (through AlsmSDK, from api_url and
 * socket_url), against the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlsmApiServerTest {

    private AlsmSDK mSdk;
    private AlsmApi mApi;

    @Before
    public void setUp() throws Exception {
        // The server starts before the SDK exists so every call in the test reaches it, and it is
        // stopped in tearDown so the port is free again for the next test.
        StubServer.start(8765);
        final Application app = RuntimeEnvironment.getApplication();
        DateTimeUtils.initialize(app);
        Preferences.initialize(app);
        // Boolean.parseBoolean gives true only for the text "true" in any case; any other resource
        // value, including an empty one, turns into false.
        mSdk = new AlsmSDK(app, app.getString(R.string.api_url), new ViewTypeFactory(),
                app.getString(R.string.socket_url), Boolean.parseBoolean(app.getString(R.string.no_view_cache)));
        mApi = mSdk.getApi();
    }

    @After
    public void tearDown() {
        // This runs after every test, including those that never connected the socket.
        mSdk.getSocketApi().disconnect();
        StubServer.stop();
    }

    /** A new instance and session, as the start does, then the e-mail and password steps. */
    private void newSession() {
        // The blocking calls make each step finish before the next one starts. Calling newSession
        // a second time replaces both saved ids, which the chat test uses to act as a second user.
        SessionManager.saveInstanceId(mApi.registerInstance(RuntimeEnvironment.getApplication().getString(
                R.string.product_id), null, null, null, null, null, null).toBlocking().single().instanceId);
        SessionManager.saveSessionId(mApi.createSession().toBlocking().single().sessionId);
    }

    private void signIn(String email, String password) {
        // authenticate takes only the password, so it has to follow the existence check within the
        // same session.
        mApi.checkUserExistence(email).toBlocking().single();
        mApi.authenticate(password).toBlocking().single();
    }

    @Test
    public void signInRefusesAWrongPasswordAndAcceptsTheRightOne() {
        newSession();
        // A refused login comes out of toBlocking().single() as an ApiError, and fail catches a
        // login that wrongly succeeds.
        try {
            signIn("anna@example.com", "not-her-password");
            fail("a wrong password signed in");
        } catch (ApiError e) {
            assertEquals(401, e.getStatus());
        }
        // The refused attempt must leave the SDK logged out before the right password is tried.
        assertFalse(mSdk.isLoggedIn());
        signIn("anna@example.com", "anna-pass-1");
        assertEquals(101L, mSdk.getAccount().getIdLong());
        assertEquals("Anna Berg", mSdk.getAccount().getName());
    }

    @Test
    public void exploreSearchesAndSeesWhatWasSubmitted() {
        newSession();
        signIn("anna@example.com", "anna-pass-1");
        final IViewType<?> news = mSdk.getViewInfoByIdSingle("2").toBlocking().value();
        // Before anything is submitted, view 2 finds only item 202 for this search.
        assertEquals(List.of("202"), ids(news, "courts"));

        final JsonObject fields = new JsonObject();
        fields.addProperty("title", "Floodlights on the new courts");
        // The item goes into view 9, yet its id has to show up when view 2 is searched, and it
        // must be the only match for "floodlights".
        final String itemId = mSdk.submit(SubmitRequest.newBuilder().viewId("9").setFields(fields).build())
                .toBlocking().value().getItemId();
        assertEquals(List.of(itemId), ids(news, "floodlights"));
    }

    /**
     * The raw cast lets a wildcard IViewType be passed to explore, and the result is narrowed to a
     * list of IExploreListModel.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<String> ids(IViewType<?> view, String search) {
        // Only page 1 is read, so a match on a later page would not be counted.
        final ExploreRequest request = ExploreRequest.newBuilder(view.getSelectorId()).searchItem(search).page(1).build();
        final BaseListExploreResponse<IExploreListModel> response = (BaseListExploreResponse<IExploreListModel>)
                mSdk.explore((IViewType) view, request).toBlocking().value();
        final List<String> ids = new ArrayList<>();
        for (IExploreListModel item : response.getItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void aChatMessageIsPushedToTheOtherSessionOverTheSocket() throws Exception {
        // Ben's session listens on the socket.
        newSession();
        signIn("ben@example.com", "ben-pass-2");
        // A CopyOnWriteArrayList lets the listener add an event from another thread while the test
        // reads the list.
        final List<SocketResponse> received = new CopyOnWriteArrayList<>();
        // A one-element array is used because the anonymous listener cannot assign to a captured
        // local variable.
        final boolean[] connected = {false};
        mSdk.getSocketApi().connect(new SocketApi.TrackingListener() {
            @Override
            public void onReceive(SocketResponse response) {
                received.add(response);
            }

            @Override
            public void onConnect() {
                connected[0] = true;
            }

            @Override
            public void onDisconnected() {
            }
        });
        // The first user must be connected before the second one sends, or the push could be
        // missed.
        waitFor(() -> connected[0]);

        // Anna writes in the group she shares with Ben, from a session of her own.
        newSession();
        signIn("anna@example.com", "anna-pass-1");
        // The null is cast to String to pick one overload of createMessage; the message goes to
        // group 502.
        final SynergyChatMessage message = new ChatMessageFactory().createMessage(true, 502L, mSdk.getAccount(),
                (String) null);
        message.setMessage("The courts are open on Monday");
        mApi.sendChatMessage(message, null, null).toBlocking().single();

        waitFor(() -> !received.isEmpty());
        final SocketResponse push = received.get(0);
        assertEquals(SocketMessageType.CHAT_MESSAGE, push.getEvent());
        final SynergyChatMessage pushed = (SynergyChatMessage) push.getData();
        assertEquals("The courts are open on Monday", pushed.getMessage());
        assertEquals(502L, pushed.getGroupId());
    }

    /** Runs the main looper (the socket hands its events to it) until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, so about five seconds in total.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle handles a condition that became true during the last sleep, and the
        // assertion fails with "timed out" if it still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
