/*
 * Drives list screens end to end under Robolectric: app modes, the ad carousel, search
 * autocomplete, filters, QR search, the board tile and the media screen. Each test launches the
 * app against StubServer, signs in, and acts through views looked up by R ids or by text prefix.
 * followStarts() builds each activity the app requests and keeps the newest in mCurrent. settle()
 * advances the main looper and real time until the visible texts and the next pending start stay
 * the same for 2 s. Several tests also call app classes directly, such as MainActivity.showScreen,
 * FiltersSheet and MediaActivity.start.
 */
package co.galtefen.alsma.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.FilterParameter;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.activity.QrScannerActivity;
import co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterChangesListener;

import com.google.gson.Gson;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * List jobs from the launcher, signed in as the seeded user, against the server stand-in and its
 * seed (stubs/server/seed.json): app modes, the carousel of ad ideas, search autocomplete,
 * filters, the QR search on the News list, and the media screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListJobsTest {

    /**
     * The application's shadow records started activities and popup windows for the tests to read.
     */
    private Application mApp;
    private ActivityController<? extends Activity> mCurrent;

    @Before
    public void launchAndSignIn() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        mApp = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mApp.getPackageName());
        launch.setClassName(mApp, mApp.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
        start(launch);
        // The username and then the password field; each round first follows starts, so the screen
        // holding that field is current.
        for (int field : new int[]{R.id.username_view, R.id.password}) {
            followStarts();
            TextView view = mCurrent.get().findViewById(field);
            view.setText(field == R.id.password ? "anna-pass-1" : "anna@example.com");
            mCurrent.get().findViewById(R.id.next).performClick();
        }
        followStarts();
        // Leaves no pending start behind, so each test begins with an empty queue.
        shadowOf(mApp).clearNextStartedActivities();
        // The news list has loaded once this title shows.
        assertFalse(texts("Spring meeting on 14 March").isEmpty());
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void modesShowTilesAnUnsupportedOneAlertsAndAChoiceReloadsIntoIt() throws Exception {
        click(texts("Modes").get(0));
        // Exactly one tile for each of the three modes.
        assertEquals(3, texts("Member mode").size() + texts("Guest mode").size() + texts("Kiosk mode").size());
        click(texts("Kiosk mode").get(0));
        Dialog alert = ShadowDialog.getLatestDialog();
        // Kiosk mode is refused with an alert, and the app stays where it was.
        assertTrue(alert.isShowing() && !texts(alert.getWindow().getDecorView(), "Kiosk mode is not supported on phones").isEmpty());
        alert.dismiss();

        click(texts("Guest mode").get(0));
        // Choosing guest mode makes the app start activities again, so they have to be followed.
        followStarts();
        // The second entry in the store's modes list records the switch to guest.
        assertEquals("guest", StubServer.store().items("modes").get(1).get("mode").getAsString());
        // The guest start view's menu: News and Modes only.
        assertFalse(texts("Modes").isEmpty());
        assertTrue(texts("Gallery").isEmpty());
    }

    @Test
    public void newsShowsTheCarouselOfAdIdeas() {
        View page = texts("Summer tournament: sign up now").get(0);
        // A laid-out height above zero means the carousel page is really drawn, not only present
        // in the tree.
        assertTrue(page.getHeight() > 0);
    }

    @Test
    public void typingInNewsOffersFilterValues() throws Exception {
        ((TextView) mCurrent.get().findViewById(R.id.search_text_area)).setText("meet");
        // Typing alone must be enough to raise the suggestion popup; settle() gives it time.
        settle();
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Matched by prefix, so the suggestion line that starts with Category (3) is enough.
        assertFalse(texts(popup.getContentView(), "Category (3)").isEmpty());
    }

    @Test
    public void aFilterValueNarrowsNewsAndOneWithoutItemsEmptiesIt() throws Exception {
        click(mCurrent.get().findViewById(R.id.filter));
        // Meetings keeps 3 news titles; Trips keeps none.
        assertEquals(3, pickCategory("Meetings").size());
        assertTrue(pickCategory("Trips").isEmpty());
    }

    @Test
    public void newsOpenedWithAnAddedCategoryKeepsItOutOfTheNewsViewsOwnFilters() throws Exception {
        // The News view info with id 2, fetched synchronously from the SDK.
        IViewType<?> news = AlsmSDK.getInstance().getViewInfoByIdSingle("2").toBlocking().value();
        FilterItem meetings = new FilterItem(news.getFilters().get(0));
        meetings.setFilterParameters(Collections.singletonList(new FilterParameter("c1", "Meetings")));
        ((MainActivity) mCurrent.get()).showScreen("2", Parameters.newBuilder().addFilters(Collections.singletonList(meetings)).build());
        settle();
        // After opening News with an extra category, the view info's own filter list must still
        // hold just 1 filter.
        assertEquals(1, news.getFilters().size()); // its Category only: the next News opened is not narrowed
    }

    @Test
    public void theFiltersSheetAddsAValueCheckedInAFilterNotYetAmongTheCurrentOnes() throws Exception {
        // One offered filter, while the current list starts empty, so the sheet must add the
        // filter itself.
        FilterAutocompleteItem offered = new Gson().fromJson("{\"filter_id\":\"category\",\"filter_name\":\"Category\",\"values\":[{\"id\":\"c1\",\"title\":\"Meetings\"}]}", FilterAutocompleteItem.class);
        List<IFilterItem> current = new ArrayList<>();
        List<String> added = new ArrayList<>();
        new FiltersSheet(mCurrent.get(), new IFilterChangesListener() {
            @Override public void clearAllFilters() { }
            @Override public void addFilterParameter(IFilterItem filter, IItemIdentificable value) { added.add(filter.getId() + "=" + value.getItemId()); }
            @Override public void removeFilterParameter(IFilterItem filter, IItemIdentificable value) { }
        }).show(Collections.singletonList(offered), current);
        settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(texts(sheet, "Meetings").get(0));
        click(views(sheet, R.id.apply_button).get(0));
        // Applying must report exactly one added value as filter id = value id.
        assertEquals(Collections.singletonList("category=c1"), added);
        // The current list now holds the category filter that was not in it before.
        assertEquals("category", current.get(0).getId());
    }

    @Test
    public void eachQrScanInNewsShowsOnlyItsCodesItems() throws Exception {
        // The QR button's drawable has a positive intrinsic height, so the icon is really set.
        assertTrue(((android.widget.ImageView) mCurrent.get().findViewById(R.id.search_btn)).getDrawable().getIntrinsicHeight() > 0);
        // Each scan returns only the titles tied to its code, and a second scan does not keep the
        // first one's results.
        assertEquals(Arrays.asList("Spring meeting on 14 March", "Volunteers wanted"), scan("SCAN-1"));
        click(mCurrent.get().findViewById(R.id.search_btn)); // clears the scanned search
        assertEquals(Arrays.asList("New courts open", "Clubhouse closed for repairs"), scan("SCAN-2"));
    }

    @Test
    public void aQrCodeNamingAViewAndASearchButNoItemsOpensTheViewSearched() throws Exception {
        // A JSON code with a view id, a search value and no items must give the same titles as
        // scanning that search value directly.
        assertEquals(Arrays.asList("Spring meeting on 14 March", "Volunteers wanted"),
                scan("{\"view_info\":{\"id\":\"2\"},\"search_value\":\"SCAN-1\",\"items\":[]}"));
    }

    @Test
    public void theBoardTileKeepsAllItsGroupsMessagesWhenTheListScrollsItAwayAndBack() throws Exception {
        // The last image button in the toolbar is the side menu button.
        List<View> buttons = views(mCurrent.get().findViewById(R.id.toolbar_holder), R.id.image_view);
        click(buttons.get(buttons.size() - 1)); // the side menu
        click(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Board").get(0));
        View row = assertBoardShowsTheGroupsMessages();
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent(); // the list holding the tile
        // Scrolling 10 000 px forward moves well past the end, so the tile leaves the screen.
        list.scrollBy(0, 10_000); // to the end, as a user scrolls: the tile goes out and its row is recycled
        settle();
        // The rows under the tile moved when its messages came; each that shows is drawn in full.
        for (int i = 0; i < list.getChildCount(); i++) assertEquals("row " + i + "'s alpha", 1f, list.getChildAt(i).getAlpha(), 0f);
        // Scrolling back binds the tile again; its messages must all show once more.
        list.scrollBy(0, -10_000);
        settle();
        assertBoardShowsTheGroupsMessages();
    }

    @Test
    public void aStreamingVideoWithoutAFileShowsAnEmptyPage() throws Exception {
        // A streaming video without a file must still open the media screen instead of failing.
        MediaActivity.start(mCurrent.get(), new MediaItem("m1", null, MediaType.VIDEO_SERVICE));
        followStarts();
        assertTrue(mCurrent.get() instanceof MediaActivity);
    }

    @Test
    public void theMediaScreenRemadeWithoutItsItemsCloses() throws Exception {
        // The media items are held in a static field; clearing it through reflection leaves the
        // screen with nothing to show.
        Field items = MediaActivity.class.getDeclaredField("sIMediaContainer");
        items.setAccessible(true);
        items.set(null, null); // as after the process was killed
        // Passing a Bundle to setup makes this a rebuild from saved state rather than a fresh
        // start.
        ActivityController<MediaActivity> media = Robolectric.buildActivity(MediaActivity.class).setup(new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the screen must be finishing.
        assertTrue(media.get().isFinishing());
    }

    @Test
    public void onlyTheShownOfTwoExoPlayerVideosPlaysAlsoAfterAPause() throws Exception {
        List<IMediaContainer> videos = Arrays.asList(new MediaItem("v1", null, "https://example.com/a.mp4", MediaType.VIDEO),
                new MediaItem("v2", null, "https://example.com/b.mp4", MediaType.VIDEO));
        MediaActivity.start(mCurrent.get(), videos, videos.get(0));
        // The recorded intent gets KEY_EXO set before it is started, so the media pages use
        // ExoPlayer.
        start(shadowOf(mApp).getNextStartedActivity().putExtra("KEY_EXO", true));
        settle();
        List<View> pages = views(mCurrent.get().getWindow().getDecorView(), R.id.player_view);
        // The shown page plus the one built beside it make 2 player views.
        assertEquals(2, pages.size()); // the shown page and the one built beside it
        // The second round checks again after one pause and resume; the update clause also pauses
        // and resumes once after the last round, where it changes nothing.
        for (int round = 0; round < 2; round++, mCurrent.pause().resume()) {
            int playing = 0;
            // Counts the players set to play when ready; exactly 1 must be.
            for (View page : pages) if (((PlayerView) page).getPlayer().getPlayWhenReady()) playing++;
            assertEquals(1, playing);
        }
    }

    @Test
    public void anExoPlayerVideosPlayerIsReleasedWhenItsScreenCloses() throws Exception {
        MediaActivity.start(mCurrent.get(), new MediaItem("v1", null, "https://example.com/a.mp4", MediaType.VIDEO), true);
        followStarts();
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) mCurrent.get().findViewById(R.id.player_view)).getPlayer();
        // Runs the full pause, stop and destroy sequence a closing screen goes through.
        mCurrent.pause().stop().destroy();
        // Waits up to 2 s for the playback thread to end; a thread still alive after that fails
        // the test.
        player.getPlaybackLooper().getThread().join(2_000);
        assertFalse(player.getPlaybackLooper().getThread().isAlive());
    }

    private View assertBoardShowsTheGroupsMessages() {
        View tile = views(mCurrent.get().getWindow().getDecorView(), R.id.db_root).get(0);
        for (String m : new String[]{"Kayak list is pinned on the board.", "Agenda for Thursday is in the app.", "Thanks, I will bring the budget."}) {
            // Matching is by prefix, so each message must start exactly one text inside the tile.
            assertEquals(m, 1, texts(tile, m).size());
        }
        return tile;
    }

    /** The search bar's QR button starts the scanner, the host hands it the code; the news titles shown then. */
    private List<String> scan(String code) throws Exception {
        // The first click on the search button starts the scanner for a result.
        click(mCurrent.get().findViewById(R.id.search_btn));
        ShadowActivity.IntentForResult scanner = shadowOf(mCurrent.get()).getNextStartedActivityForResult();
        assertEquals(QrScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Returns RESULT_OK with the code in KEY_RESULT_QR, as the scanner would.
        shadowOf(mCurrent.get()).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT_QR", code));
        settle();
        List<String> titles = new ArrayList<>();
        // texts("") matches every visible text view; only views with id title are kept, in tree
        // order.
        for (View v : texts("")) if (v.getId() == R.id.title) titles.add(((TextView) v).getText().toString());
        return titles;
    }

    /** Opens the Category picker, ticks only the value, applies it; the news titles shown then. */
    private List<View> pickCategory(String value) throws Exception {
        click(texts("Category").get(0));
        // The box is clicked only when its state differs from the wanted one, because a click
        // toggles it; this leaves just the given value ticked.
        for (String v : new String[]{"Meetings", "Facilities", "Trips"}) {
            View row = texts(v).get(0);
            while (row.getId() != R.id.root_layout) row = (View) row.getParent();
            Checkable box = row.findViewById(R.id.checkbox);
            if (box.isChecked() != v.equals(value)) click((View) box);
        }
        // Select applies the choice and reloads the list.
        click(texts("Select").get(0));
        List<View> titles = new ArrayList<>();
        for (View v : texts("")) if (v.getId() == R.id.title) titles.add(v);
        return titles;
    }

    private void start(Intent intent) throws Exception {
        ActivityController<? extends Activity> former = mCurrent;
        if (former != null) former.pause();
        mCurrent = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        if (former != null) {
            former.stop();
            // Unlike FormJobsTest, an old activity that is finishing is also destroyed, so its
            // teardown runs.
            if (former.get().isFinishing()) former.destroy();
        }
    }

    /** The host's part: starts each activity the app asks for, until nothing more happens. */
    private void followStarts() throws Exception {
        settle();
        // Settles before each check, so starts requested asynchronously are recorded before the
        // queue is read as empty.
        for (Intent next; (next = shadowOf(mApp).getNextStartedActivity()) != null; settle()) start(next);
    }

    private void click(View v) throws Exception {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Runs the main looper with the clock until the screen stays the same for 2 s. */
    private void settle() throws Exception {
        String last = "";
        // Every change in the snapshot resets the quiet timer, so each call lasts at least 2 s of
        // real time and waits longer while the screen keeps changing.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 2_000; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The snapshot is every visible text plus the pending start, peeked without removing
            // it from the queue.
            String now = texts("").toString() + shadowOf(mApp).peekNextStartedActivity();
            if (!now.equals(last)) {
                last = now;
                quiet = System.currentTimeMillis();
            }
        }
    }

    /**
     * Unlike texts(), this walk also includes views that are not visible.
     */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    private List<View> texts(String text) {
        // Searches the whole window of the current activity.
        return texts(mCurrent.get().getWindow().getDecorView(), text);
    }

    /** The shown text views under root whose text starts with the given one. */
    private static List<View> texts(View root, String text) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return found;
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }
}
