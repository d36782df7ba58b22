/*
 * Drives the app's form and detail screens end to end under Robolectric. Each test starts the
 * launcher activity against a StubServer on its default port and signs in through the login
 * screens. It then clicks views found by resource name or visible text, and checks what the screen
 * shows or what StubServer's store now holds. Robolectric only records the activities the app
 * starts, so follow() and start() build each requested one and keep the newest in mCurrent.
 * waitFor() advances the main looper and real time until a condition holds. shown(), top(), form()
 * and field() locate the fragment and field a step acts on.
 */
package co.galtefen.alsma.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

import stubserver.StubServer;

/**
 * Forms and detail screens as a user reaches them: the app started from its launcher, signed in as
 * the seeded user, against the server stand-in; each form is the FormViewFragment MainActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FormJobsTest {

    /**
     * Controller of the activity treated as on screen; every view lookup goes through it, and
     * start() replaces it whenever the app asks for another activity.
     */
    private ActivityController<? extends Activity> mCurrent;

    @Before
    public void startAndSignIn() throws Exception {
        // Started before any activity, so requests made by the first screens find the server
        // listening.
        StubServer.start(StubServer.DEFAULT_PORT);
        final Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved through the package manager from the manifest; get(0)
        // takes the first match and throws if there is none.
        final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        final ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        start(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // Each step waits for its field by resource name, types into it and presses next; the
        // second step's wait also calls follow(), so a screen started by the first next becomes
        // current before the password field is looked up.
        for (String[] step : new String[][]{{"username_view", "anna@example.com"}, {"password", "anna-pass-1"}}) {
            waitFor(() -> follow() && view(step[0]) != null && view(step[0]).isShown());
            ((TextView) view(step[0])).setText(step[1]);
            view("next").performClick();
        }
        // Sign-in counts as done only once MainActivity is current and its menu shows a People
        // entry.
        waitFor(() -> follow() && mCurrent.get().getClass().getSimpleName().equals("MainActivity") && !texts("People").isEmpty());
    }

    @After
    public void stopServer() {
        // Stopping after every test frees the default port for the next @Before.
        StubServer.stop();
    }

    @Test
    public void newsItemOpensItsArticleWithTitleAndHtmlBody() {
        waitFor(() -> !texts("New courts open").isEmpty());
        click(texts("New courts open").get(0));
        // The article body is checked through the HTML its WebView was given, because that text is
        // not in any TextView.
        waitFor(() -> html().contains("Two new courts are open"));
        assertTrue(inForm(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("New courts open")));
    }

    @Test
    public void personIsEditedAndTheEditIsSeenOnTheServerAndInTheList() {
        openBen();
        edit();
        editText("Name").setText("Ben O. Ortiz");
        click(texts("Save").get(0));
        // Save disappearing marks the form back in read mode; both conditions together mean the
        // save round trip finished.
        waitFor(() -> texts("Save").isEmpty() && inForm(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Ben O. Ortiz")));
        assertTrue(person("402").toString().contains("Ben O. Ortiz"));
        mCurrent.get().onBackPressed();
        // After back, the list must show the new name, which proves it was reloaded rather than
        // kept from before the edit.
        waitFor(() -> top().getClass().getSimpleName().equals("ContentFragment") && !textsIn(form(), "Ben O. Ortiz").isEmpty());
    }

    @Test
    public void newPersonIsCreated() {
        addPerson();
        editText("Name").setText("Dora Lind");
        final ViewGroup email = field("E-mail");
        // The E-mail field starts without an input row; clicking its clickable children adds one,
        // whose text view has the id text1.
        for (int i = 0; i < email.getChildCount(); i++) if (email.getChildAt(i).isClickable()) email.getChildAt(i).performClick();
        waitFor(() -> !byId(email, "text1").isEmpty());
        ((TextView) byId(email, "text1").get(0)).setText("dora@example.com");
        click(texts("Save").get(0));
        // Creation is checked only through the server's people list, not through the screen.
        waitFor(() -> StubServer.store().items("people").toString().contains("dora@example.com"));
    }

    @Test
    public void emptyMandatoryFieldIsRefusedWithItsMessage() {
        addPerson();
        editText("Name").setText("Dora Lind");
        click(texts("Save").get(0));
        // A refused save shows a dialog instead of sending anything.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "E-mail is required").size());
        // The store's people list stays at 3 entries, so the refused form posted nothing.
        assertEquals(3, StubServer.store().items("people").size());
    }

    @Test
    public void pickerFillsTheField() {
        openBen();
        edit();
        // The Team field's text view opens the picker list.
        click(byId(field("Team"), "text").get(0));
        waitFor(() -> !texts("Seniors").isEmpty());
        View row = texts("Seniors").get(0);
        while (!name(row).equals("root_layout")) row = (View) row.getParent();
        byId(row, "checkbox").get(0).performClick();
        click(texts("Select").get(0));
        // Waits for the picked value to be written back into the field before saving, otherwise
        // Save could send the old team.
        waitFor(() -> !byId(field("Team"), "text").isEmpty() && ((TextView) byId(field("Team"), "text").get(0)).getText().toString().equals("Seniors"));
        click(texts("Save").get(0));
        // The server record must hold team id 1102, and the field must still show the value once
        // the form leaves edit mode.
        waitFor(() -> person("402").toString().contains("\"team\":{\"id\":\"1102\"") && texts("Save").isEmpty()
                && ((TextView) byId(field("Team"), "text").get(0)).getText().toString().equals("Seniors"));
    }

    @Test
    public void storedPhotoShowsInTheForm() {
        // An 8 by 8 image compressed to PNG in memory gives the store a file that can be decoded.
        final Bitmap pic = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        pic.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Glide's engine outlives a test: a file id an earlier test's picture had would join that test's dead load
        StubServer.store().storeFile(png.toByteArray(), "unused.png");
        final JsonObject photo = new JsonObject();
        // The stored file's id becomes the person's photo before the form opens, so the form's
        // first load includes it.
        photo.addProperty("id", StubServer.store().storeFile(png.toByteArray(), "ben.png").get("id").getAsString());
        person("402").add("photo", photo);
        openBen();
        // Passes once any image view in the form has received a drawable, meaning the picture
        // loaded.
        waitFor(() -> byId(form(), "image").stream().anyMatch(v -> ((ImageView) v).getDrawable() != null));
    }

    @Test
    public void photoShowsItsInnerFieldOnce() {
        final JsonObject caption = new JsonObject();
        // The caption field declares field 58 as its parent; the test expects it to be drawn
        // inside the photo's container rather than as a separate row.
        caption.addProperty("id", 60);
        caption.addProperty("name", "Caption");
        caption.addProperty("type_name", "single_line_text");
        caption.addProperty("data_name", "caption");
        caption.addProperty("parent_field_id", 58);
        // Added to view 5's field list in the store before the form is opened, so the form is
        // built with it.
        StubServer.store().viewInfo("5", null).getAsJsonObject("view_info").getAsJsonArray("fields").add(caption);
        final Bitmap pic = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        pic.compress(Bitmap.CompressFormat.PNG, 100, png);
        final JsonObject photo = new JsonObject();
        photo.addProperty("id", StubServer.store().storeFile(png.toByteArray(), "ben-caption.png").get("id").getAsString());
        person("402").add("photo", photo);
        openBen();
        waitFor(() -> !byId(form(), "image_root_container").isEmpty());
        // the picture, its placeholder and its remove button, then the caption
        assertEquals(4, ((ViewGroup) byId(form(), "image_root_container").get(0)).getChildCount());
    }

    @Test
    public void tableFormOpensInEditAndSaves() {
        // With on_click_view_id 390 on the record, the list opens the row in the form this test
        // waits for as TableFormViewFragment.
        person("402").addProperty("on_click_view_id", "390");
        click(texts("People").get(0));
        waitFor(() -> !texts("Ben Ortiz").isEmpty());
        click(texts("Ben Ortiz").get(0));
        // as a user, types once the form's load has filled it (a later load would write over what is typed)
        waitFor(() -> top().getClass().getSimpleName().equals("TableFormViewFragment") && ((TextView) byId(form(), "edit_text").get(0)).getText().toString().equals("Ben Ortiz"));
        ((TextView) byId(form(), "edit_text").get(0)).setText("Be"); // refused with the field's own message
        click(texts("Save").get(0));
        // The dialog must carry the length rule's own message, not a generic one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && !textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Name needs at least 3 characters").isEmpty());
        ShadowDialog.getLatestDialog().dismiss();
        // The refused save left the server's name unchanged.
        assertTrue(person("402").toString().contains("Ben Ortiz"));
        ((TextView) byId(form(), "edit_text").get(0)).setText("Benjamin Ortiz");
        click(texts("Save").get(0));
        waitFor(() -> person("402").toString().contains("Benjamin Ortiz"));
    }

    @Test
    public void emptyDateIsSavedEmpty() {
        // With view 391 the form is the one holding a date field that the test leaves untouched.
        person("402").addProperty("on_click_view_id", "391");
        openBen();
        edit();
        editText("Name").setText("Ben Lind");
        click(texts("Save").get(0));
        waitFor(() -> person("402").toString().contains("Ben Lind"));
        // An untouched date must be sent as absent or JSON null, not as some default date.
        assertTrue(!person("402").has("birthday") || person("402").get("birthday").isJsonNull());
    }

    @Test
    public void pickedImageIsUploadedWithTheForm() {
        final Uri picked = Uri.parse("content://photos/ben.png");
        // The picked URI is backed by a few in-memory bytes so the app can read it through the
        // content resolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // Granted beforehand so the Photo field goes straight to its picker instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        openBen();
        edit();
        click(field("Photo"));
        // The Photo click started an activity for result; answering it with RESULT_OK and the URI
        // as data plays the part of the picker.
        final Intent chooser = shadowOf(mCurrent.get()).getNextStartedActivityForResult().intent;
        shadowOf(mCurrent.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        click(texts("Save").get(0));
        waitFor(() -> person("402").has("photo") && person("402").getAsJsonObject("photo").has("id"));
        // The saved record's photo id must name a file the store actually holds, so the bytes were
        // uploaded.
        assertNotNull(StubServer.store().file(person("402").getAsJsonObject("photo").get("id").getAsLong()));
    }

    @Test
    public void fileFieldDownloadsItsFile() {
        // The file is stored first so the attachment's id names a real file.
        final String fileId = StubServer.store().storeFile("minutes".getBytes(), "minutes.txt").get("id").getAsString();
        final JsonObject attachment = new JsonObject();
        attachment.addProperty("id", fileId);
        person("402").add("attachment", attachment);
        openBen();
        // Granted after the form opens and before the click, so the download is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        click(byId(form(), "action_button").get(0));
        final DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager counts enqueued requests; exactly one must appear.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        DownloadManager.Request request = null;
        // Request ids are not known in advance, so ids are tried from 0 upward; the wait above
        // guarantees one exists.
        for (long i = 0; request == null; i++) request = shadowOf(downloads).getRequest(i);
        // The URI must target the file download path with the stored id, e.g. ending
        // file/download/ followed by that id.
        assertTrue(shadowOf(request).getUri().toString().contains("file/download/" + fileId));
    }

    @Test
    public void aboutOpensFromTheSideMenu() {
        // The last image button in the form is the side menu button.
        final List<View> buttons = byId(form(), "image_view");
        click(buttons.get(buttons.size() - 1));
        // The side menu is a dialog; the wait lasts until its About entry is drawn.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "About").isEmpty());
        click(textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "About").get(0));
        waitFor(() -> html().contains("A members' club since 1962."));
    }

    @Test
    public void galleryVideoOpensTheMediaViewer() {
        // Gallery is reached straight from the start screen's menu.
        click(texts("Gallery").get(0));
        waitFor(() -> view("videoView") != null && view("videoView").isShown());
        view("videoView").performClick();
        // The video click starts MediaActivity through the app, so follow() has to build it.
        waitFor(() -> follow() && mCurrent.get().getClass().getSimpleName().equals("MediaActivity") && view("videoView") != null);
    }

    @Test
    public void editableListDeletesThePickedItemsOnTheServer() {
        final List<View> buttons = byId(form(), "image_view");
        // Opens the side menu, as in the other menu tests.
        click(buttons.get(buttons.size() - 1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Notices").isEmpty());
        click(textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Notices").get(0));
        // Once the notice list shows, its single image button is the one that starts editing the
        // list.
        waitFor(() -> !texts("Bar open late").isEmpty() && byId(form(), "image_view").size() == 1);
        click(byId(form(), "image_view").get(0));
        waitFor(() -> !texts("Select").isEmpty());
        View row = textsIn(form(), "Bar open late").get(0);
        while (!name(row).equals("root_layout")) row = (View) row.getParent();
        // Within the row, the last clickable image view is the delete button.
        final List<View> delete = collect(row, v -> v instanceof ImageView && v.isClickable(), new ArrayList<>());
        click(delete.get(delete.size() - 1));
        // Select commits the deletions; nothing is sent before it.
        click(texts("Select").get(0));
        // The store must drop to 2 notices, and the two remaining titles must still be listed.
        waitFor(() -> StubServer.store().items("notices").size() == 2 && texts("Bar open late").isEmpty()
                && !texts("Courts closed on Sunday").isEmpty() && !texts("New locker keys").isEmpty());
        assertTrue(StubServer.store().items("notices").toString().contains("New locker keys"));
    }

    @Test
    public void reportIsSentAndTheListShowsAfterBack() {
        final List<View> buttons = byId(form(), "image_view");
        click(buttons.get(buttons.size() - 1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Boats").isEmpty());
        click(textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Boats").get(0));
        waitFor(() -> !texts("Galte V").isEmpty());
        click(texts("Galte V").get(0));
        waitFor(() -> !texts("Send report").isEmpty() && !byId(field("Damage report"), "edit_text").isEmpty());
        // The boat is read-only, so only the report's own length rule can refuse the save.
        editText("Damage report").setText("ok"); // refused with the report's own message, not the read-only Boat's
        click(texts("Send report").get(0));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // The message is compared in full, so a message from another field would fail here.
        assertEquals("Damage report needs at least 5 characters", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        editText("Damage report").setText("Oarlock loose");
        click(texts("Send report").get(0));
        waitFor(() -> StubServer.store().items("boats").toString().contains("Oarlock loose"));
        mCurrent.get().onBackPressed();
        // After back, the boats list returns as ContentFragment with the boat still listed.
        waitFor(() -> top().getClass().getSimpleName().equals("ContentFragment") && !textsIn(form(), "Galte V").isEmpty());
    }

    // region the user's steps

    private void openBen() {
        // Opens the People list, then the seeded person's form by the name it shows.
        click(texts("People").get(0));
        waitFor(() -> !texts("Ben Ortiz").isEmpty());
        click(texts("Ben Ortiz").get(0));
        // FormViewFragment_ is the class name the top fragment must have, and the name must be
        // drawn in it before the test continues.
        waitFor(() -> top().getClass().getSimpleName().equals("FormViewFragment_") && inForm(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Ben Ortiz")));
    }

    private void edit() {
        // The form's first image button switches it to edit mode; the wait ends once Save and an
        // editable Name field exist.
        click(byId(form(), "image_view").get(0));
        waitFor(() -> !texts("Save").isEmpty() && !textsIn(form(), "Name").isEmpty() && !byId(field("Name"), "edit_text").isEmpty());
    }

    private void addPerson() {
        click(texts("People").get(0));
        waitFor(() -> !texts("Ben Ortiz").isEmpty());
        // performClick works even on a view of zero width, so the width check makes sure the add
        // button is actually laid out before it is used.
        assertTrue(byId(form(), "add_btn").get(0).getWidth() > 0);
        byId(form(), "add_btn").get(0).performClick();
        // Same readiness condition as edit(): an empty form in edit mode.
        waitFor(() -> !texts("Save").isEmpty() && !textsIn(form(), "Name").isEmpty() && !byId(field("Name"), "edit_text").isEmpty());
    }

    private TextView editText(String field) {
        return (TextView) byId(field(field), "edit_text").get(0);
    }

    /**
     * Linear search of the store's people list; if no id matches, it throws AssertionError, which
     * fails the test.
     */
    private static JsonObject person(String id) {
        for (JsonObject p : StubServer.store().items("people")) if (p.get("id").getAsString().equals(id)) return p;
        throw new AssertionError("no person " + id);
    }

    // endregion

    // region the host's part and the screen's views

    /** Starts the activity the app asked for; true once none is waiting. */
    private boolean follow() {
        // getNextStartedActivity removes the intent from Robolectric's queue; intents without a
        // component, such as choosers, are dropped unstarted.
        final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) start(next);
        // True only when the queue was already empty, so a waitFor condition calling this keeps
        // looping until every pending start has been made.
        return next == null;
    }

    private void start(Intent intent) {
        try {
            // Pause the old activity, build and resume the new one, then stop the old one,
            // matching the order Android uses; the old one is never destroyed here.
            final ActivityController<? extends Activity> former = mCurrent;
            if (former != null) former.pause();
            mCurrent = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            if (former != null) former.stop();
        } catch (ClassNotFoundException e) {
            // A requested class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper with the clock until the condition holds (at most 30 s); a screen being rebuilt holds nothing yet. */
    private void waitFor(BooleanSupplier done) {
        // Each round advances the looper clock by 50 ms and sleeps 20 ms in real time, so server
        // and background threads get time too; the limit is 30 s of real time.
        final long end = System.currentTimeMillis() + 30_000;
        while (!holds(done)) {
            if (System.currentTimeMillis() > end) {
                final StringBuilder shown = new StringBuilder();
                // The timeout message lists every visible text on screen to show where the test
                // got stuck.
                for (View v : collect(mCurrent.get().getWindow().getDecorView(), t -> t instanceof TextView, new ArrayList<>())) shown.append(((TextView) v).getText()).append('|');
                throw new AssertionError("timed out on " + mCurrent.get() + " showing " + shown);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After success, another 500 ms of looper time lets work queued by the last change run
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Conditions call get(0) on lists that may still be empty; the resulting
     * IndexOutOfBoundsException counts as not yet, not as a failure.
     */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    private View view(String name) {
        return mCurrent.get().findViewById(id(name));
    }

    private static int id(String name) {
        // Ids are looked up by name in the co.galtefen package, so tests can name views without
        // compiling against R.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "co.galtefen");
    }

    private static String name(View v) {
        // Views without an id give an empty name.
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
    }

    /** The screen shown: the last fragment with a view that MainActivity added (not a dialog). */
    private Fragment shown() {
        Fragment top = null;
        // Dialog fragments and fragments without a view are skipped; the last remaining fragment
        // in the manager's list wins.
        for (Fragment f : ((FragmentActivity) mCurrent.get()).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && !(f instanceof DialogFragment)) top = f;
        }
        return top;
    }

    /** The screen on top: the one opened in the shown screen's content, else the shown one. */
    private Fragment top() {
        final FragmentManager opened = shown().getChildFragmentManager();
        // When the shown screen has pushed a child screen onto its back stack, the one in
        // content_container is on top.
        return opened.getBackStackEntryCount() > 0 ? opened.findFragmentById(id("content_container")) : shown();
    }

    /** The shown screen's views, with the toolbar the opened screen draws in. */
    private View form() {
        return shown().getView();
    }

    private boolean inForm(Predicate<View> test) {
        // True when at least one visible view in the shown screen passes the test.
        return !collect(form(), test, new ArrayList<>()).isEmpty();
    }

    private List<View> texts(String text) {
        // Searches the whole window, which includes dialogs drawn in it, while textsIn searches
        // only under the given root.
        return textsIn(mCurrent.get().getWindow().getDecorView(), text);
    }

    private static List<View> textsIn(View root, String text) {
        // Matches exact text only, unlike the prefix match used in ListJobsTest.
        return collect(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text), new ArrayList<>());
    }

    private static List<View> byId(View root, String name) {
        // Resolves the name to an id for each visited view.
        return collect(root, v -> v.getId() == id(name), new ArrayList<>());
    }

    /** The views shown (with their parents visible) that pass the test. */
    private static List<View> collect(View v, Predicate<View> test, List<View> found) {
        // A view that is not VISIBLE hides its whole subtree; the walk is depth-first, parents
        // before children, and fills and returns the same list.
        if (v.getVisibility() != View.VISIBLE) return found;
        if (test.test(v)) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), test, found);
        return found;
    }

    /** The form field whose title is the given text: the field's view in the form's scrolled list. */
    private ViewGroup field(String title) {
        // Takes the first visible exact title, then climbs until the grandparent is the
        // ScrollView: for ScrollView > container > field > … > title it returns the field.
        View v = collect(form(), t -> t instanceof TextView && ((TextView) t).getText().toString().equals(title), new ArrayList<>()).get(0);
        while (!(v.getParent().getParent() instanceof ScrollView)) v = (View) v.getParent();
        return (ViewGroup) v;
    }

    /** What the shown HTML fields loaded. */
    private String html() {
        final StringBuilder s = new StringBuilder();
        for (View v : collect(mCurrent.get().getWindow().getDecorView(), w -> w instanceof WebView, new ArrayList<>())) {
            // Only content given through loadDataWithBaseURL is seen, taking the last such load
            // for each WebView.
            if (shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) s.append(shadowOf((WebView) v).getLastLoadDataWithBaseURL().data);
        }
        return s.toString();
    }

    private void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Gives the click 200 ms of looper time to take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    // endregion
}
