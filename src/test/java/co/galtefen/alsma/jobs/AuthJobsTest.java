/*
 * Runs sign-up, sign-in, joining and leaving networks, switching the data language and a rotation
 * through real activities under Robolectric, with StubServer answering HTTP calls from a JSON seed
 * file. One ActivityController field tracks the screen in front. start replaces it, follow starts
 * each activity the app has asked for, and settle idles the main looper until the view tree stops
 * changing, so most steps are a UI action followed by settle. Assertions read app state through
 * SessionManager and AlsmSDK, and read the server's records through user, joined and
 * sessionNetwork, which use reflection on StubServer's store. Variant seeds are written under
 * target/test-seeds by text replacement before the launcher starts.
 */
package co.galtefen.alsma.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.view.CheckableImageView;

import io.realm.Realm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Sign-up, sign-in refusals, networks and the data language, from the launcher as a user does them,
 * against the server stand-in (stubs/server/seed.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Holds the JVM default locale as it was when the test was constructed, so it can be put back
     * afterwards.
     */
    private final Locale mLocale = Locale.getDefault();
    /**
     * Controller of the activity in front. It is null until the first start and is replaced on
     * each later start.
     */
    private ActivityController<? extends Activity> mCurrent;

    @After
    public void stopServer() {
        // Stopped after each test; the next test's launch checks StubServer.store() to decide
        // whether to start a server again.
        StubServer.stop();
        Locale.setDefault(mLocale); // a picked language sets the JVM's default too
    }

    @Test
    public void signUpInAnOpenCommunityMakesAUserWhoSignsIn() throws Exception {
        // Launches without signing in, to reach the sign-in screen.
        launch(null);
        click(R.id.sign_up_label);
        assertNotNull(((View) activity().findViewById(R.id.first_name).getParent()).getBackground()); // hides the splash logo
        click(R.id.agree_switch);
        click(R.id.continue_btn); // every field empty
        assertNotNull(dialogText());
        dismissDialog();
        // A value with no @ in the e-mail field is refused with a dialog as well.
        fill("dora.example.com");
        click(R.id.continue_btn);
        assertNotNull(dialogText());
        dismissDialog();
        fill("dora@example.com");
        assertTrue(masked()); // the password shows as dots
        click(R.id.continue_btn);
        // The new user's profile is found in the server's records by its e-mail, and its name
        // joins the first and last names typed.
        assertEquals("Dora Lind", user("dora@example.com").get("name").getAsString());
        assertEquals(R.id.toolbar, ((View) activity().findViewById(R.id.back).getParent()).getId()); // on the bar's colour
        click(R.id.back);
        // Signs in with the password chosen at sign-up, not the seeded "-pass-1" pattern.
        signIn("dora@example.com", "dora-pass-4");
        assertTrue(activity() instanceof MainActivity);
    }

    @Test
    public void signUpInAClosedCommunityShowsTheCodeFieldOnlyAndJoinsIt() throws Exception {
        // The seed is copied with the open community type replaced by password, so sign-up asks
        // for a code.
        startServer("closed", "\"community_type\": \"open\"", "\"community_type\": \"password\"");
        launch(null);
        click(R.id.sign_up_label);
        assertTrue(shown(R.id.code_edit));
        // The accounts list stays hidden, so the code field is the only extra input.
        assertFalse(shown(R.id.accounts_container));
        type(R.id.code_edit, "club-2026");
        click(R.id.agree_btn);
        fill("dora@example.com");
        click(R.id.continue_btn);
        // joined is the user's set of joined network ids kept by the server, and it must hold the
        // string "2".
        assertTrue(joined("dora@example.com").contains("2"));
        click(R.id.back);
        signIn("dora@example.com", "dora-pass-4");
        assertTrue(activity() instanceof MainActivity);
    }

    @Test
    public void aWrongPasswordShowsItsOwnTextAndTheBatchSeanceIsKept() throws Exception {
        // A first launch: the host's database outlives an app start in this JVM, so it is emptied.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
        launch(null);
        // No seance_start ran yet: the seance is the one the batch registration started.
        assertNotNull(SessionManager.getSeanceId());
        type(R.id.username_view, "anna@example.com");
        click(R.id.next);
        type(R.id.password, "not-her-password");
        assertTrue(masked());
        click(R.id.next);
        // The dialog shows the server's own text for this refusal.
        assertEquals("Wrong password", dialogText());
    }

    @Test
    public void aJoinedNetworkIsRecordedAndLeavingReturnsToTheFirst() throws Exception {
        joinNetwork2();
        openSideMenu();
        clickText(menuRoot(), "Leave network");
        // Leaving starts new activities, which follow brings up.
        follow();
        // The app drops its current network, while the server's session goes back to network "1".
        assertNull(SessionManager.getCurrentNetworkId());
        assertEquals("1", sessionNetwork());
    }

    @Test
    public void enterNetworkOnAClosedTableCardJoinsItUnderItsId() throws Exception {
        // View 370 shows network 3700 as a closed card, so Enter network leads to the terms
        // screen.
        enterNetworkOnCard("370");
        // The last fragment in the manager is the terms screen opened over the card.
        final List<androidx.fragment.app.Fragment> screens = ((MainActivity) activity()).getSupportFragmentManager().getFragments();
        assertNotNull(screens.get(screens.size() - 1).getView().getBackground()); // the terms screen hides the card
        // This is the seeded community code for network 3700.
        type(R.id.code_edit, "oar-4451");
        click(R.id.agree_btn);
        follow();
        // Both the app and the server session record the card's item id, 3700, not the view id.
        assertEquals("3700", SessionManager.getCurrentNetworkId());
        assertEquals("3700", sessionNetwork());
    }

    @Test
    public void enterNetworkOnAnOpenTableCardRecordsIt() throws Exception {
        // Removing 3700's password from the seed makes it open, so Enter network joins at once
        // without a terms screen.
        startServer("open-3700", ", \"password\": \"oar-4451\"", "");
        enterNetworkOnCard("370");
        assertEquals("3700", SessionManager.getCurrentNetworkId());
        assertEquals("3700", sessionNetwork());
    }

    @Test
    public void enterNetworkOnAClosedCardOpensTheTermsScreen() throws Exception {
        // On card view 371, Enter network leaves the terms screen open, which its code field
        // shows.
        enterNetworkOnCard("371");
        assertTrue(shown(R.id.code_edit));
    }

    @Test
    public void logOutInsideANetworkReturnsToTheDefaultOne() throws Exception {
        joinNetwork2();
        openSideMenu();
        // Sign out is looked up only inside the logout_n view, so a matching text elsewhere in the
        // menu is not the one clicked.
        clickText(menuRoot().findViewById(R.id.logout_n), "Sign out");
        follow();
        // Signing out returns to AuthActivity and resets to network "1" on both the app and the
        // server side.
        assertTrue(activity() instanceof AuthActivity);
        assertNull(SessionManager.getCurrentNetworkId());
        assertEquals("1", sessionNetwork());
    }

    @Test
    public void anotherDataLanguageFromTheSideMenuReloadsTheScreens() throws Exception {
        launch("anna@example.com");
        final Activity before = activity();
        openSideMenu();
        // Tapping the current language's name opens a popup list of languages.
        clickText(menuRoot(), "English");
        final List<View> marked = new ArrayList<>();
        // Only checked marks that were laid out count, and a width above zero excludes check views
        // that were never measured.
        collect(shadowOf(mApp).getLatestPopupWindow().getContentView(), v -> v instanceof CheckableImageView
                && ((CheckableImageView) v).isChecked() && v.getWidth() > 0, marked);
        assertEquals(1, marked.size()); // the current language, EN
        final List<View> names = new ArrayList<>();
        collect(shadowOf(mApp).getLatestPopupWindow().getContentView(), v -> v instanceof TextView, names);
        // The first TextView in the popup must be light, with luminance above 0.5.
        assertTrue(Color.luminance(((TextView) names.get(0)).getCurrentTextColor()) > 0.5f); // light on the blue list
        // Picking SV changes the SDK's language and the JVM locale, and brings up a new
        // MainActivity.
        clickText(shadowOf(mApp).getLatestPopupWindow().getContentView(), "SV");
        assertEquals("sv", AlsmSDK.getInstance().getCurrentLanguage().get().getShortCode());
        assertEquals("sv", Locale.getDefault().getLanguage());
        assertTrue(activity() != before && activity() instanceof MainActivity);
    }

    @Test
    public void aBlankNavigationBarColourStillOpensTheCard() throws Exception {
        // An empty navigation bar colour replaces the seeded one, and the card must still open to
        // its terms screen.
        startServer("blank-bar", "\"mobile_navigation_bar_color\": \"#1e5aa8\"", "\"mobile_navigation_bar_color\": \"\"");
        enterNetworkOnCard("371");
        assertTrue(shown(R.id.code_edit));
    }

    @Test
    public void theSideMenuOpenWhenTheScreenIsMadeAgainClosesAndTheScreenStays() throws Exception {
        launch("anna@example.com");
        openSideMenu();
        mCurrent.recreate(); // a rotation: the system makes the activity and its fragments again
        settle();
        assertTrue(activity() instanceof MainActivity);
        // After recreation no fragment is tagged Side_menu, so the open side menu was not brought
        // back.
        assertNull(((MainActivity) activity()).getSupportFragmentManager().findFragmentByTag("Side_menu"));
    }

    @Test
    public void translationsWhoseIdsJoinToTheSameDigitsAreBothKept() throws Exception {
        // Text 1 in language 11 and text 11 in language 1: both ids join to "111".
        final Path texts = Paths.get("target/test-seeds/ui_tr.json");
        Files.createDirectories(texts.getParent());
        // The copied translations get one extra entry, text 1 in language 11, placed before the
        // existing entries.
        Files.write(texts, new String(Files.readAllBytes(Paths.get("src/main/res/raw/ui_tr.json")), "UTF-8")
                .replaceFirst("\\[", "[{\"id\": 1, \"language_id\": 11, \"text\": \"Godta\"},").getBytes("UTF-8"));
        // The seed names the translations file by an "@path" text; pointing that text at the copy
        // makes the server serve the extra entry.
        startServer("texts", "@src/main/res/raw/ui_tr.json", "@target/test-seeds/ui_tr.json");
        launch(null);
        // Each lookup must return its own row; if the two entries shared a key, only one of them
        // could be found.
        assertEquals("Godta", AlsmSDK.getInstance().getDatabase().getStringResourceById(1, 11).toBlocking().first().getText());
        assertNotNull(AlsmSDK.getInstance().getDatabase().getStringResourceById(11, 1).toBlocking().first());
    }

    /** Signs anna in, opens the card view on network 3700 (closed) and taps its Enter network. */
    private void enterNetworkOnCard(String viewId) throws Exception {
        launch("anna@example.com");
        ((MainActivity) activity()).showScreen(viewId, Parameters.newBuilder().itemId("3700").build());
        settle();
        // The button is found by its shown text anywhere in the activity's window.
        clickText(activity().getWindow().getDecorView(), "Enter network");
    }

    /** Signs anna in, opens the networks list (view 372) and taps Switch on Members club's row (network 2, closed). */
    private void joinNetwork2() throws Exception {
        launch("anna@example.com");
        ((MainActivity) activity()).showScreen("372", Parameters.newBuilder().build());
        settle();
        final List<View> switches = new ArrayList<>();
        // Every switch_account_btn on screen is collected and the first one is tapped; the code
        // step that follows needs it to be the closed network's row.
        collect(activity().getWindow().getDecorView(), v -> v.getId() == R.id.switch_account_btn, switches);
        switches.get(0).performClick();
        settle();
        type(R.id.code_edit, "club-2026");
        click(R.id.agree_btn);
        follow();
        assertEquals("2", SessionManager.getCurrentNetworkId());
        assertEquals("2", sessionNetwork());
    }

    /** Starts the stand-in on the default seed with one text replaced. */
    private static void startServer(String name, String text, String replacement) throws Exception {
        // Each variant is written to its own file named by its label, so variants in one run don't
        // overwrite each other.
        final Path seed = Paths.get("target/test-seeds/" + name + ".json");
        Files.createDirectories(seed.getParent());
        // String.replace changes every occurrence of the text; text that isn't found leaves the
        // seed as it was.
        Files.write(seed, new String(Files.readAllBytes(Paths.get(StubServer.DEFAULT_SEED)), "UTF-8")
                .replace(text, replacement).getBytes("UTF-8"));
        StubServer.start(StubServer.DEFAULT_PORT, seed);
    }

    /** Starts the launcher; signs in when an e-mail is given (its seeded password is "<name>-pass-1"). */
    private void launch(String email) throws Exception {
        // Starts the server on the default seed only when startServer hasn't already started one
        // for this test.
        if (StubServer.store() == null) StubServer.start(StubServer.DEFAULT_PORT);
        start(new Intent(mApp, AuthActivity.class));
        follow();
        dismissDialog(); // no Google Play services here
        // The password is built from the part before @, so a name "x" gives "x-pass-1".
        if (email != null) signIn(email, email.substring(0, email.indexOf('@')) + "-pass-1");
    }

    /**
     * Signs in in two steps, the e-mail then Next and the password then Next, and follow then
     * brings up the activity the app starts.
     */
    private void signIn(String email, String password) throws Exception {
        type(R.id.username_view, email);
        click(R.id.next);
        type(R.id.password, password);
        click(R.id.next);
        follow();
    }

    /**
     * True while the password field hides its text as dots.
     */
    private boolean masked() {
        return ((TextView) activity().findViewById(R.id.password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
    }

    private void fill(String email) {
        type(R.id.first_name, "Dora");
        type(R.id.last_name, "Lind");
        type(R.id.email, email);
        type(R.id.password, "dora-pass-4");
    }

    private com.google.gson.JsonObject user(String email) throws Exception {
        // Walks the server's mUsers map by reflection and returns the profile whose email matches.
        // A profile without an email would throw here.
        for (Object u : ((java.util.Map<?, ?>) field(StubServer.store(), "mUsers")).values()) {
            final com.google.gson.JsonObject profile = (com.google.gson.JsonObject) field(u, "profile");
            if (email.equals(profile.get("email").getAsString())) return profile;
        }
        throw new AssertionError("no user " + email);
    }

    private java.util.Set<?> joined(String email) throws Exception {
        for (Object u : ((java.util.Map<?, ?>) field(StubServer.store(), "mUsers")).values()) {
            // Compares by identity with the same profile object that user returns, and gives that
            // user's joined set.
            if (field(u, "profile") == user(email)) return (java.util.Set<?>) field(u, "joined");
        }
        return null;
    }

    private String sessionNetwork() throws Exception {
        // Reads networkId from the server session stored under the app's current session id. If
        // there is no such session, field is given null and throws.
        return (String) field(((java.util.Map<?, ?>) field(StubServer.store(), "mSessions")).get(SessionManager.getSessionId()), "networkId");
    }

    /**
     * Reads a private field declared on the object's own class; getDeclaredField doesn't search
     * superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        final java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private void openSideMenu() throws Exception {
        final List<View> images = new ArrayList<>();
        // Collects the image views in the toolbar holder, and the last one found is taken as the
        // menu button.
        collect(activity().findViewById(R.id.toolbar_holder), v -> v.getId() == R.id.image_view, images);
        images.get(images.size() - 1).performClick(); // the hamburger, right of the logo
        settle();
    }

    /**
     * The side menu is a DialogFragment tagged Side_menu, so its views live in the dialog's
     * window, not in the activity's.
     */
    private View menuRoot() {
        return ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) activity())
                .getSupportFragmentManager().findFragmentByTag("Side_menu")).getDialog().getWindow().getDecorView();
    }

    /** Taps the clickable view that holds the shown text. */
    private void clickText(View root, String text) throws Exception {
        final List<View> found = new ArrayList<>();
        // The first TextView whose whole text equals the given text is used. Its parents are
        // climbed until a clickable one is found, since the text view itself may not take clicks.
        collect(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), found);
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
        // settle runs the work the click queued, and follow then starts any activity it asked for.
        follow();
    }

    private static void collect(View v, java.util.function.Predicate<View> p, List<View> out) {
        // Hidden and gone views are skipped along with their children, so only views on screen can
        // match.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), p, out);
        }
    }

    private Activity activity() {
        return mCurrent.get();
    }

    private boolean shown(int id) {
        final View v = activity().findViewById(id);
        return v != null && v.isShown();
    }

    /**
     * Sets the text directly on the view, without key events.
     */
    private void type(int id, String text) {
        ((TextView) activity().findViewById(id)).setText(text);
    }

    private void click(int id) throws Exception {
        activity().findViewById(id).performClick();
        settle();
    }

    private String dialogText() {
        final Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when no dialog is showing, and an empty string when one is showing without a
        // standard message view.
        if (d == null || !d.isShowing()) return null;
        final TextView message = d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private void dismissDialog() throws Exception {
        final Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.dismiss();
        settle();
    }

    /** The host's part: starts each activity the app asks for. */
    private void follow() throws Exception {
        // Drains the started-intent queue; a started activity may ask for another, which the loop
        // also picks up.
        for (Intent next; (next = shadowOf(mApp).getNextStartedActivity()) != null; ) {
            start(next);
        }
    }

    /**
     * Pauses the old activity, brings the new one through setup (create, start, resume, visible),
     * then stops the old one. This is the order the system uses when one activity covers another.
     */
    private void start(Intent intent) throws Exception {
        final ActivityController<? extends Activity> former = mCurrent;
        if (former != null) former.pause();
        // The class comes from the intent's component, so only explicit intents can be started
        // here.
        mCurrent = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        if (former != null) former.stop();
        settle();
    }

    /** Runs the main looper with the clock until the requests settle (the screen stays the same for 2 s). */
    private void settle() throws Exception {
        // Each round advances the looper by 50 ms and also sleeps 50 ms of real time, so posted
        // tasks run and other threads get real time.
        String last = "";
        long quiet = System.currentTimeMillis();
        final long end = quiet + 40_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // A text snapshot of the view tree; any change restarts the quiet timer.
            final String now = mCurrent == null ? "" : tree(mCurrent.get().getWindow().getDecorView());
            if (!now.equals(last)) {
                last = now;
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet > 2_000) {
                return;
            }
        }
    }

    /**
     * Builds the snapshot from each view's class name and visibility, plus the text of TextViews,
     * recursing through the children.
     */
    private static String tree(View v) {
        final StringBuilder s = new StringBuilder(v.getClass().getSimpleName()).append(v.getVisibility());
        if (v instanceof TextView) s.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(tree(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}
