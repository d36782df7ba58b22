/*
 * Runs a user's server jobs end to end through the AlsmSDK and AlsmApi taken from the real App's
 * component graph, against StubServer on its default port. Before each test the server starts, an
 * instance is registered, its instance and session ids go to SessionManager, and a seance starts,
 * in that order; after each test the server stops. Tests sign in through signIn, then block on
 * each call with await or awaitError, which both go through run. Tests that check events subscribe
 * to dataChanges before acting and look at the last change collected.
 */
package co.galtefen.alsma.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.os.Looper;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.change.AppAuthChange;
import co.galtefen.alsma.data.model.change.Change;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.change.NetworkChange;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.data.response.RegisterBatchResponse;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Single;
import stubserver.StubServer;

/**
 * The jobs a user does against the server, each through the SDK and API that the real App's
 * Dagger graph builds, against the server stand-in (stubs/server) with its seeded users.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    private AlsmSDK mSdk;
    private AlsmApi mApi;

    @Before
    public void startServerAndSession() throws Exception {
        // The server must be listening before the registration calls below.
        StubServer.start(StubServer.DEFAULT_PORT);
        final App app = (App) RuntimeEnvironment.getApplication();
        mSdk = app.getAppComponent().getAlsmSdk();
        mApi = app.getAppComponent().getApi();
        // The first steps of AlsmaBatchRegister.registerBatch: the instance, its session, a seance.
        final RegisterBatchResponse batch = await(mApi.registerInstanceBatch("rdbs", null, "phone",
                "native", "android", "en", null));
        SessionManager.saveInstanceId(batch.instanceId);
        SessionManager.saveSessionId(batch.getCreateSession().sessionId);
        await(mApi.startSeance(false));
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void signIn(String email, String password) {
        // authenticate is given only the password, so the e-mail reaches the server only through
        // this check, which must come first.
        await(mApi.checkUserExistence(email));
        await(mSdk.authenticate(password));
    }

    @Test
    public void signUpMakesAnAccountThatSignsInAgain() {
        final BaseResponse signedUp = await(mApi.signUp("Dora", "Lind", "dora@example.com", "dora-pass-4",
                null));
        // A positive personId shows that the server made the account.
        assertTrue(signedUp.personId > 0);
        // Signs out so that signIn starts from a session with no account.
        await(mApi.logout());

        signIn("dora@example.com", "dora-pass-4");
        assertEquals("Dora Lind", mSdk.getAccount().getName());
        // The SDK's account id is the sign-up's numeric personId as a string.
        assertEquals(String.valueOf(signedUp.personId), mSdk.getAccount().getId());
        // The same e-mail can't sign up twice.
        assertEquals(409, awaitError(mApi.signUp("Dora", "Lind", "dora@example.com", "x", null)).getStatus());
    }

    @Test
    public void passwordResetIsAcceptedForAKnownEmailOnly() {
        assertNotNull(await(mApi.resetPassword("anna@example.com")));
        // An unknown e-mail fails with 404, and the message names that e-mail.
        final ApiError error = awaitError(mApi.resetPassword("nobody@example.com"));
        assertEquals(404, error.getStatus());
        assertTrue(error.getErrorMessage().contains("nobody@example.com"));
    }

    @Test
    public void enteringANetworkRestartsOnItsStartScreenAndAClosedOneAsksToJoin() {
        signIn("anna@example.com", "anna-pass-1");
        final List<IChange> changes = new ArrayList<>();
        // Subscribed before entering the network, so the change that the entry emits is collected;
        // if nothing is emitted, get(size - 1) throws and the test errors.
        mSdk.dataChanges().subscribe(changes::add);

        assertEquals("Galtefen", await(mSdk.enterNetwork("1")).getNetworkName());
        // Entering a network sets the register flow's start screen to that network's id.
        assertEquals("1", AlsmaRegisterFlow.getInstance().getStartScreenId());
        assertTrue(changes.get(changes.size() - 1) instanceof NetworkChange);
        assertEquals("1", ((NetworkChange) changes.get(changes.size() - 1)).getNetworkId());

        // The members club is closed: its error carries the terms the join screen shows.
        final ApiError closed = awaitError(mSdk.enterNetwork("2"));
        assertEquals(403, closed.getStatus());
        assertNotNull(closed.getErrorData("terms_and_conds"));
    }

    @Test
    public void closedCommunityIsJoinedWithItsPasswordAndThenEntered() {
        signIn("anna@example.com", "anna-pass-1");
        // A wrong password is refused with 401; the right one on the next line must succeed, since
        // await turns any error into an AssertionError.
        assertEquals(401, awaitError(mApi.checkCommunityPwd("guess")).getStatus());
        await(mApi.checkCommunityPwd("club-2026"));
        // As TermsAndCondsFragment.apply joins: the typed code, the account id, the network id.
        await(mSdk.joinCommunity("club-2026", null, "2"));
        // After the join, entering the same closed network succeeds and returns its id.
        assertEquals("2", await(mSdk.enterNetwork("2")).getNetworkId());
    }

    @Test
    public void logoutSignsTheAccountOutOnBothSides() {
        signIn("anna@example.com", "anna-pass-1");
        assertTrue(mSdk.isLoggedIn());
        final List<IChange> changes = new ArrayList<>();
        mSdk.dataChanges().subscribe(changes::add);

        // processLogout may complete without an item; defaultIfEmpty(null) gives first() a value
        // to take, so run stores Object[]{null} rather than failing with no element.
        await(mSdk.processLogout().toObservable().defaultIfEmpty(null));
        assertFalse(mSdk.isLoggedIn());
        assertTrue(changes.get(changes.size() - 1) instanceof AppAuthChange);
        // An authenticated call made after logout gets 401, so the server has dropped the session
        // too.
        assertEquals(401, awaitError(mApi.createChatGroup(Collections.singletonList("102"))).getStatus());
    }

    @Test
    public void scheduleIsCreatedUpdatedAndDeleted() {
        signIn("anna@example.com", "anna-pass-1");
        final AlsmRequestSchedule schedule = new AlsmRequestSchedule();
        schedule.name = "Court booking";
        schedule.start_dt = "2026-03-20T17:00:00Z";
        schedule.end_dt = "2026-03-20T18:00:00Z";
        schedule.parties = Collections.singletonList("102");
        // A schedule saved without an id is created, and the server returns the new id.
        final Long id = await(mApi.saveSchedule(schedule)).mSchedule.getScheduleId();
        assertNotNull(id);
        // The only listed party comes back as the first participant.
        assertEquals("Ben Ortiz", await(mApi.getParticipants(String.valueOf(id))).getItems().get(0).getName());

        // With its id set, the next save updates the same schedule instead of creating one.
        schedule.id = String.valueOf(id);
        schedule.name = "Court booking, doubles";
        assertEquals("Court booking, doubles", await(mApi.saveSchedule(schedule)).mSchedule.getName());
        // Saving again keeps the same id, so no second schedule is made.
        assertEquals(id, await(mApi.saveSchedule(schedule)).mSchedule.getScheduleId());

        await(mApi.deleteSchedule(String.valueOf(id), false));
        // After deletion, asking for its participants gives 404.
        assertEquals(404, awaitError(mApi.getParticipants(String.valueOf(id))).getStatus());
    }

    @Test
    public void chatGroupIsCreatedAndReadMarksClearTheUnreadMessages() {
        signIn("anna@example.com", "anna-pass-1");
        final SynergyStream created = await(mApi.createChatGroup(Collections.singletonList("103"), "Tennis")).group;
        final SynergyStream group = await(mApi.getGroup(String.valueOf(created.getId()), null));
        assertEquals("Tennis", group.getName());
        // Two participants: the creator plus the one id passed.
        assertEquals(2, group.getParticipants().size());

        // The seeded board group holds two messages by others that Anna hasn't read.
        assertEquals(2, await(mApi.getUnreadMessage(501L, null, 20)).size());
        // Marking the group as read empties its unread list on the next request.
        await(mApi.readMessages(501L, null));
        assertTrue(await(mApi.getUnreadMessage(501L, null, 20)).isEmpty());
    }

    @Test
    public void ownMessageIsEditedThenDeleted() {
        signIn("anna@example.com", "anna-pass-1");
        // The arguments are the message id and then its group id, as the asserts below confirm.
        await(mApi.updateMessage(603L, 502L, "Can you open the courts on Tuesday?"));
        // The edited message is expected first in the group's listing.
        final SynergyChatMessage edited = messages(502L).get(0);
        assertEquals(603L, edited.getId());
        assertEquals("Can you open the courts on Tuesday?", edited.getMessage());

        assertFalse(edited.isDeleted());
        await(mApi.removeChatMessage(edited));
        // Removal keeps the message in the listing and marks it as deleted.
        assertTrue(messages(502L).get(0).isDeleted());
    }

    /**
     * Loads up to 20 messages of a group, with every other filter left null.
     */
    private List<SynergyChatMessage> messages(long groupId) {
        return await(mApi.getChatMessages(groupId, null, null, 20, null, null, null, null, null)).chatMessages;
    }

    @Test
    public void blockedContactIsNoContactAndCantStartAChat() {
        signIn("anna@example.com", "anna-pass-1");
        assertTrue(await(mApi.isContact("102")).isContact());
        // Blocking is checked from both sides: the blocker no longer has the contact, and the
        // blocked account gets 403 when it opens a chat with the first account's id.
        await(mApi.blockContact("102"));
        assertFalse(await(mApi.isContact("102")).isContact());

        await(mApi.logout());
        signIn("ben@example.com", "ben-pass-2");
        assertEquals(403, awaitError(mApi.createChatGroup(Collections.singletonList("101"))).getStatus());
    }

    @Test
    public void deletedListItemIsGoneFromTheNextExplore() {
        signIn("anna@example.com", "anna-pass-1");
        final List<IChange> changes = new ArrayList<>();
        mSdk.dataChanges().subscribe(changes::add);

        // Deleting item 203 through the SDK emits a Change and removes the item from the server's
        // list.
        await(mSdk.submitActivity(SubmitActivityRequest.newBuilder().viewId("2").itemId("203").activity("delete").build()));
        assertTrue(changes.get(changes.size() - 1) instanceof Change);
        final List<String> ids = new ArrayList<>();
        for (StructuredListItem item : await(mSdk.explore(ExploreRequest.newBuilder("news").build(),
                StructuredListExploreResponse.class)).getItems()) {
            ids.add(item.getId());
        }
        // The number left after the deletion is fixed by the seeded news list.
        assertEquals(4, ids.size());
        assertFalse(ids.contains("203"));
    }

    @Test
    public void pickedAddressIsCheckedIntoLocationEntries() {
        // As PickMapActionApplyDelegate sends the Geocoder's address of the picked point.
        final Address picked = new Address(Locale.US);
        picked.setLocality("Uppsala");
        picked.setThoroughfare("Dragarbrunnsgatan");
        final AddressByCoordinatesResponse address = new AddressByCoordinatesResponse(picked, 1L);
        address.latitude = 59.86;
        address.longitude = 17.64;

        // The server turns the named address into location entries and echoes the coordinates
        // back.
        final CheckAndGetAddressResponse checked = await(mApi.getAddressByAddressName(address, 1L));
        assertEquals("Uppsala", checked.getData().getLocationEntryByDataName("city").getName());
        assertNotNull(checked.getData().getLocationEntryByDataName("street").getId());
        assertEquals(59.86, checked.getLatitude(), 1e-9);
    }

    @Test
    public void uploadedFileDownloadsByTheIdTheServerGave() throws Exception {
        signIn("anna@example.com", "anna-pass-1");
        final File file = File.createTempFile("upload", ".txt");
        final byte[] content = "minutes of the spring meeting".getBytes("UTF-8");
        Files.write(file.toPath(), content);

        // The id the server returns is the only link between the upload and the download.
        final String id = await(mApi.upload(file.getPath(), null)).id;
        assertNotNull(id);
        final String url = mSdk.getFileUrlProvider().provideFileUrlById(id);
        // The URL is fetched with a plain OkHttpClient, so the download is checked apart from the
        // SDK; try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertArrayEquals(content, response.body().bytes());
        }
    }

    @Test
    public void viewInfoAndItsMenuLoad() {
        // This view and its menu load without signIn.
        final IViewType viewType = await(mSdk.getViewInfoByIdSingle("1"));
        assertEquals("home", viewType.getViewSymbolicName());
        final List<MenuItem> items = await(mSdk.downloadViewMenu(viewType, new DownloadMenuRequest("1", null, null)));
        assertFalse(items.isEmpty());
        assertEquals("news", items.get(0).getSymbolicName());
    }

    // Results may be delivered on the main thread, so its looper runs while waiting.

    private static <T> T await(Single<T> single) {
        // Both await overloads share run, which takes the first emitted item.
        return await(single.toObservable());
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> observable) {
        // run gives back either a Throwable or a one-element array holding the value.
        final Object result = run(observable);
        if (result instanceof Throwable) {
            // Any error, an ApiError included, fails the test and is kept as the cause.
            throw new AssertionError("Call failed", (Throwable) result);
        }
        // The array wrapper lets a null value pass, as after defaultIfEmpty(null).
        return (T) ((Object[]) result)[0];
    }

    private static ApiError awaitError(Single<?> single) {
        return awaitError(single.toObservable());
    }

    private static ApiError awaitError(Observable<?> observable) {
        final Object result = run(observable);
        // A success arrives as Object[] and a different error as another Throwable; both fail
        // here.
        if (!(result instanceof ApiError)) {
            fail("Expected an ApiError, got " + result);
        }
        return (ApiError) result;
    }

    private static Object run(Observable<?> observable) {
        final AtomicReference<Object> box = new AtomicReference<>();
        // onNext wraps the value, so even a null result makes box non-null; onError stores the
        // Throwable itself.
        observable.first().subscribe(value -> box.set(new Object[]{value}), box::set);
        // Twenty-second deadline for the whole wait.
        final long end = System.currentTimeMillis() + 20_000;
        while (box.get() == null) {
            // Runs the tasks queued on Robolectric's main looper, where results may be posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("No answer in 20 s");
            try {
                // A short sleep between looper passes lets background threads finish their work.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        return box.get();
    }
}
