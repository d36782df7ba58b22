/*
 * Runs the app end to end under Robolectric from its launcher intent through sign-in, then checks
 * the Places map markers, the indoor map screen, campaign dialogs and notifications, picking a
 * place on the map, and QR check-ins, all against a StubServer started once for the class. Each
 * test begins with signIn, which starts activities one at a time through start so that mCurrent is
 * the single live controller, and settle advances the main looper after each step. Map callbacks
 * receive a GoogleMap backed by a dynamic proxy whose onMapCall records markers and listeners in
 * the instance fields, which the tests then invoke directly to act as the user's taps.
 */
package co.galtefen.alsma.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.galtefen.R;
import co.galtefen.alsma.core.AppController;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.InterceptorInfo;
import co.galtefen.alsma.presentation.activity.QrScannerActivity;
import co.galtefen.alsma.presentation.fragment.map.meridian.MeridianMapFragment;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment;

import com.arubanetworks.meridian.campaigns.CampaignsService;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.StubServer;

/**
 * Maps, the location field, the indoor map, Meridian campaigns and the QR check-in, from the
 * launcher as a user goes, against the server stand-in. Robolectric is the host: it starts the
 * activities the app asks for, geocodes, hands the scanner its codes and (no Play services here)
 * hands the app's map callbacks a GoogleMap over a stand-in delegate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlacesJobsTest.HostGeocoder.class)
public class PlacesJobsTest {

    /** The host's geocoder (Android's asks a Google backend): every lookup finds the one address set here. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Static and shared by every lookup and every test, so a value set in one test is still
         * there in the next; until a test sets it, lookups return a one-element list holding null.
         */
        static Address sFound;

        /**
         * Ignores the coordinates and the limit, so any map tap resolves to sFound.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            return Collections.singletonList(sFound);
        }

        /**
         * Ignores the typed name as well, so a test must set sFound before the search runs for the
         * result to match what it typed.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return Collections.singletonList(sFound);
        }
    }

    /**
     * Assigned in signIn, so it is null in any helper called before a test signs in.
     */
    private Application mApp;
    /**
     * Only the newest controller is kept; start pauses and stops the one it replaces.
     */
    private ActivityController<? extends Activity> mCurrent;
    /** The markers the app put on the stand-in map, by marker id. */
    private final Map<String, MarkerOptions> mMarkers = new HashMap<>();
    /**
     * Kept in the order addMarker was called, so index 0 is the delegate for "m1" and index 1 for
     * "m2"; a test passes one back to the info-window listener to act as a tap on that marker.
     */
    private final List<zzt> mMarkerDelegates = new ArrayList<>();
    /**
     * Null until the app registers the listener on a map that readyMaps has handed out, so tests
     * call readyMaps and settle before using it.
     */
    private zzab mInfoWindowClick;
    private zzaj mMapClick;

    /**
     * Lets pickOnMap take a step that throws checked exceptions, which Runnable does not allow.
     */
    private interface Pick {
        void run() throws Exception;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class rather than once per test, so the tests share one
        // server.
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void placesListShowsItsItemsAsMarkersAndAMarkerOpensItsItem() throws Exception {
        signIn();
        click(withText(activity().getWindow().getDecorView(), "Places"));
        readyMaps(activity().getWindow().getDecorView());
        settle();
        assertEquals(2, mMarkers.size());
        assertEquals("Main hall", mMarkers.get("m1").getTitle());
        assertEquals(new LatLng(52.5, 13.44), mMarkers.get("m2").getPosition());

        // Delegate 0 is "m1", the "Main hall" marker, and the form that opens is expected to be
        // item 2911.
        mInfoWindowClick.zze(mMarkerDelegates.get(0));
        settle();
        assertEquals("2911", formItemId());
    }

    @Test
    public void indoorMapViewOpensTheMeridianMap() throws Exception {
        signIn();
        // the side menu opens on the toolbar's right-hand button
        List<View> buttons = new ArrayList<>();
        // collect walks depth-first and skips hidden views, so the list follows the toolbar's
        // layout order.
        collect(activity().findViewById(R.id.toolbar_holder), v -> v.getId() == R.id.image_view, buttons);
        click(buttons.get(buttons.size() - 1));
        Fragment menu = ((FragmentActivity) activity()).getSupportFragmentManager().findFragmentByTag("Side_menu");
        // The menu is a DialogFragment with its own window, so the search starts from the dialog's
        // decor view rather than the activity's.
        click(withText(((androidx.fragment.app.DialogFragment) menu).getDialog().getWindow().getDecorView(), "Venue map"));

        MeridianMapFragment map = find(((FragmentActivity) activity()).getSupportFragmentManager().getFragments(), MeridianMapFragment.class);
        assertNotNull(map);
        // The first child fragment's root view is expected to be a TextView naming the venue and
        // map it shows.
        View indoor = map.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals("Indoor map galtefen-venue/hall-1", ((TextView) indoor).getText().toString());
        // its own screen: opaque over News, titled, and Back leaves it
        View screen = map.getParentFragment().getView();
        assertNotNull(screen.findViewById(R.id.meridian_map_fragment_container).getBackground());
        assertNotNull(withText(screen(), "Venue map"));
        click(withText(screen(), "Back"));
        // find searches child managers too, so null means no MeridianMapFragment is left anywhere
        // in the activity.
        assertNull(find(((FragmentActivity) activity()).getSupportFragmentManager().getFragments(), MeridianMapFragment.class));
    }

    @Test
    public void campaignShowsItsDialogInFrontAndANotificationBehind() throws Exception {
        // Granted before signIn so every activity the launcher starts already holds the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        assertTrue(CampaignsService.trigger(mApp, "2911", "Main hall", "Welcome"));
        settle();
        // The dialog is a private field of the activity, read through field, which also searches
        // superclasses.
        AlertDialog dialog = (AlertDialog) field(activity(), "mMeridianDialog");
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Welcome to the main hall"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2911", formItemId());

        // Pausing and stopping the activity puts the app in the background, so the same trigger is
        // expected to post a notification instead of a dialog.
        mCurrent.pause().stop();
        assertTrue(CampaignsService.trigger(mApp, "2911", "Main hall", "Welcome"));
        // Only the queued looper work runs here; settle would also move the clock and sleep for
        // two seconds.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(AppController.MERIDIAN_CHANNEL_ID, notification.getChannelId());
        // The notification's content intent reopens the app through AuthActivity and carries the
        // campaign as an InterceptorInfo under "push_info".
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AuthActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2911", ((InterceptorInfo) open.getParcelableExtra("push_info")).getCampaignId());
    }

    @Test
    public void locationFieldPicksAPlaceByTapAndByTypedAddress() throws Exception {
        // Marker 0 is "m1", so the form being edited is the Main hall item.
        editPlace(0);
        assertTrue(top().getView().findViewById(R.id.edit_text).getHeight() > 0); // the inputs show
        assertTrue(screen().findViewById(R.id.lang_text).getWidth() > 0); // so does the data-language button

        // Set before the tap because HostGeocoder returns sFound whatever point is tapped.
        HostGeocoder.sFound = address(52.52, 13.405, "Alexanderplatz 1");
        pickOnMap(() -> mMapClick.onMapClick(new LatLng(52.52, 13.405)));
        assertNotNull(withText(top().getView(), "Alexanderplatz 1"));
        assertNotNull(withText(top().getView(), "Berlin"));

        pickOnMap(() -> {
            // Set inside the pick, after the map screen has opened, so this search resolves to the
            // Warschauer Str. address and not the earlier one.
            HostGeocoder.sFound = address(52.5, 13.44, "Warschauer Str. 5");
            TextView search = top().getView().findViewById(R.id.search_text_area);
            search.setText("Warschauer Str. 5, Berlin");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        assertNotNull(withText(top().getView(), "Warschauer Str. 5"));
        click(withText(screen(), "Save")); // the saved place opens with its picked street
        assertNotNull(withText(top().getView(), "Warschauer Str. 5"));
    }

    /** Signs in, opens a place's form from its marker on the Places map and taps edit. */
    private void editPlace(int marker) throws Exception {
        // Same route as the markers test: sign in, open Places, hand the maps their GoogleMap,
        // then tap the chosen marker's info window.
        signIn();
        click(withText(activity().getWindow().getDecorView(), "Places"));
        readyMaps(activity().getWindow().getDecorView());
        settle();
        mInfoWindowClick.zze(mMarkerDelegates.get(marker));
        settle();
        List<View> buttons = new ArrayList<>();
        collect(screen().findViewById(R.id.toolbar_holder), v -> v.getId() == R.id.image_view, buttons);
        // The first image_view in the shown screen's toolbar is taken to be the edit button.
        click(buttons.get(0)); // edit
    }

    @Test
    public void aSavedPlaceIsStillListed() throws Exception {
        // Marker 1 is "m2"; its form is opened for editing and saved without changes.
        editPlace(1);
        click(withText(screen(), "Save"));
        activity().onBackPressed();
        settle();
        // After Back the Places list is shown again, and its search field sits in the activity's
        // own view tree.
        TextView search = activity().findViewById(R.id.search_text_area);
        search.setText("Courts");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        List<View> failed = new ArrayList<>();
        // Any visible "Connection failed" text would mean the search request did not get an answer
        // from the server.
        collect(activity().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Connection failed"), failed);
        assertEquals(0, failed.size());
        // A redraw that calls clear on the map empties mMarkers, so ids restart and the first
        // marker of the search result is "m1" again.
        assertEquals("Courts", mMarkers.get("m1").getTitle());
        // outside a row's search mode Cancel is hidden; the row's clear button shows and clears the search
        View row = (View) search.getParent();
        assertFalse(row.findViewById(R.id.cancel).isShown());
        View clear = row.findViewById(R.id.cancel_search_button);
        assertEquals(1, search.getMaxLines()); // one line, its text clear of the clear button
        // The text's inner right edge, its right side minus its right padding, must end at or
        // before the clear button's left edge so the two do not overlap.
        assertTrue(clear.getWidth() > 0 && search.getRight() - search.getTotalPaddingRight() <= clear.getLeft());
        click(clear);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void checkInSubmitsEachScannedCodeAndRefusesAnEmptyScan() throws Exception {
        signIn();
        click(withText(activity().getWindow().getDecorView(), "Spring meeting on 14 March"));
        click(withText(top().getView(), "Check in"));
        Intent scan;
        // Drains the started-activity queue until it reaches the scanner intent; if the queue runs
        // empty first, scan is null and the loop throws, which fails the test.
        do {
            scan = shadowOf(mApp).getNextStartedActivity();
        } while (!QrScannerActivity.class.getName().equals(scan.getComponent().getClassName()));
        start(scan);
        Object presenter = field(activity(), "mPresenter");
        // The callback the scanner view would call is taken from the presenter by reflection,
        // using the scan intent's extras, so codes can be fed without a camera.
        BarcodeCallback scanned = (BarcodeCallback) presenter.getClass().getMethod("provideBarcodeCallback", Bundle.class)
                .invoke(presenter, scan.getExtras());
        // Counted first because the server's store is shared and earlier tests may already have
        // added records.
        int before = checkIns().size();
        // An empty code: the scanner view must stay on screen and no record may be added.
        scanned.barcodeResult(new BarcodeResult(new Result("", null, null, BarcodeFormat.QR_CODE), null));
        settle();
        assertTrue(activity().findViewById(R.id.zxing_barcode_scanner).getHeight() > 0);
        assertEquals(before, checkIns().size());
        scanned.barcodeResult(new BarcodeResult(new Result("BOOTH-7", null, null, BarcodeFormat.QR_CODE), null));
        settle();
        scanned.barcodeResult(new BarcodeResult(new Result("BOOTH-9", null, null, BarcodeFormat.QR_CODE), null));
        settle();
        List<JsonElement> records = checkIns();
        assertEquals(before + 2, records.size());
        // Records are appended in scan order, so the first new one is BOOTH-7.
        assertEquals("BOOTH-7", records.get(before).getAsJsonObject().getAsJsonObject("fields").get("check_in").getAsString());
        assertEquals("BOOTH-9", records.get(before + 1).getAsJsonObject().getAsJsonObject("fields").get("check_in").getAsString());
    }

    @Test
    public void checkInButtonOnlyOpensTheScanner() throws Exception {
        signIn();
        click(withText(activity().getWindow().getDecorView(), "Spring meeting on 14 March"));
        JsonObject article = StubServer.store().items("news").get(0);
        // Counts every entry in the article's "activities" array, including entries without
        // "fields", unlike checkIns.
        int before = article.has("activities") ? article.getAsJsonArray("activities").size() : 0;
        click(withText(top().getView(), "Check in"));
        assertEquals(before, article.has("activities") ? article.getAsJsonArray("activities").size() : 0);
    }

    // region host

    private Activity activity() {
        return mCurrent.get();
    }

    /** From the launcher, signed in as a seeded user (stubs/server/seed.json), to MainActivity. */
    private void signIn() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // Every call on the camera-update delegate returns the method's name wrapped by
        // ObjectWrapper, so the app's CameraUpdateFactory calls get a non-null object without Play
        // services.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(m.getName())));
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        start(launch);
        boolean email = false, password = false;
        // Each round settles, then starts any pending activity first, then types the email, then
        // the password, each only once; the loop ends when the password is in and MainActivity is
        // current.
        while (!password || !(activity() instanceof co.galtefen.alsma.presentation.activity.MainActivity)) {
            settle();
            Intent next = shadowOf(mApp).getNextStartedActivity();
            if (next != null) {
                start(next);
            } else if (!email && shown(R.id.username_view)) {
                email = type(R.id.username_view, "anna@example.com");
            } else if (!password && shown(R.id.password)) {
                password = type(R.id.password, "anna-pass-1");
            } else {
                // Nothing was started and no unfilled field is shown, so the flow cannot move on.
                throw new AssertionError("stuck on " + activity());
            }
        }
        settle();
    }

    private void start(Intent intent) throws ClassNotFoundException {
        // Needs an intent with an explicit component, because the activity class is loaded from
        // its name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> former = mCurrent;
        // The old activity pauses before the new one is set up and stops after it, in the order
        // Android uses when one activity replaces another.
        if (former != null) former.pause();
        mCurrent = Robolectric.buildActivity(type, intent).setup();
        if (former != null) former.stop();
    }

    private boolean shown(int id) {
        View v = activity().findViewById(id);
        return v != null && v.isShown();
    }

    private boolean type(int id, String text) {
        ((TextView) activity().findViewById(id)).setText(text);
        // Sets the field and presses next; the constant true lets the caller mark the field as
        // done.
        activity().findViewById(R.id.next).performClick();
        return true;
    }

    /** Runs the main looper with the clock for two seconds. */
    private void settle() throws InterruptedException {
        // 40 rounds of 50 ms move the looper clock by 2000 ms, and the matching real sleeps give
        // server replies on other threads time to post work that later rounds then run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private void click(View v) throws InterruptedException {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text), found);
        // Takes the first match in depth-first order; when nothing matches, get(0) throws and the
        // test fails there.
        return found.get(0);
    }

    private static void collect(View v, Predicate<View> p, List<View> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so text in hidden views
        // never matches.
        if (v.getVisibility() != View.VISIBLE) return;
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), p, out);
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Descends only into added fragments; the first match found in list order, at any
            // depth, is returned.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The screen on top: the one opened in the shown screen's content, else the shown one. */
    private Fragment top() {
        List<Fragment> fragments = ((FragmentActivity) activity()).getSupportFragmentManager().getFragments();
        FragmentManager opened = fragments.get(fragments.size() - 1).getChildFragmentManager();
        // The last fragment in the activity's manager is the shown screen; if its child manager
        // has a back stack, the fragment in content_container is on top instead.
        return opened.getBackStackEntryCount() > 0 ? opened.findFragmentById(R.id.content_container) : fragments.get(fragments.size() - 1);
    }

    /** The shown screen, with the toolbar the opened screen draws in. */
    private View screen() {
        List<Fragment> fragments = ((FragmentActivity) activity()).getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    /** The location field's "select on map": the map's pick is made, then selected. */
    private void pickOnMap(Pick pick) throws Exception {
        // Opens the field's map screen; its MapView needs readyMaps before any tap or search on it
        // can reach a listener.
        click(top().getView().findViewById(R.id.action_button_layout));
        readyMaps(top().getView());
        settle();
        pick.run();
        settle();
        // Select is looked up in screen(), because the opened screen draws its buttons in the
        // shown screen's toolbar.
        click(withText(screen(), "Select"));
    }

    private static Address address(double lat, double lon, String street) {
        Address address = new Address(Locale.GERMANY);
        address.setLatitude(lat);
        address.setLongitude(lon);
        address.setThoroughfare(street);
        // Every built address has the locality Berlin, which is why the tap test finds "Berlin" on
        // the form.
        address.setLocality("Berlin");
        address.setCountryName("Germany");
        return address;
    }

    /** The check-ins the server stand-in holds for the article (news item 201). */
    private static List<JsonElement> checkIns() {
        List<JsonElement> records = new ArrayList<>();
        JsonObject item = StubServer.store().items("news").get(0);
        if (item.has("activities")) {
            for (JsonElement record : item.getAsJsonArray("activities")) {
                // Only entries that hold a "fields" object count as check-ins; any other entry in
                // the array is left out.
                if (record.getAsJsonObject().has("fields")) records.add(record);
            }
        }
        return records;
    }

    /** The item of the form the app opened last. */
    private String formItemId() throws Exception {
        // Checked before the cast so that another screen on top fails with an assertion instead of
        // a ClassCastException.
        assertTrue(top() instanceof FormViewFragment);
        return ((co.galtefen.alsma.data.model.view.type.Parameters) field(top(), "mParameters")).getItemId();
    }

    private static Object field(Object o, String name) throws Exception {
        // Walks up from the runtime class, so private fields declared in a base class are found; a
        // field in a subclass wins over one with the same name higher up.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(o);
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        // The proxy implements only this one interface and is defined in that interface's class
        // loader.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /** The host's part: hands each MapView's waiting OnMapReadyCallback a map over a stand-in delegate. */
    @SuppressWarnings("unchecked")
    private void readyMaps(View v) throws Exception {
        if (v instanceof MapView) {
            // zzbg is read from the MapView and its zzbf list is used as the OnMapReadyCallbacks
            // still waiting for a map.
            Object lifecycle = field(v, "zzbg");
            List<OnMapReadyCallback> callbacks = (List<OnMapReadyCallback>) field(lifecycle, "zzbf");
            // Iterates over a copy in case a callback changes the list; each callback gets its own
            // GoogleMap, but all of them report to onMapCall and share the recorded markers and
            // listeners.
            for (OnMapReadyCallback callback : new ArrayList<>(callbacks)) callback.onMapReady(new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMapCall)));
            // Cleared so that running readyMaps again on the same view does not hand the map out a
            // second time.
            callbacks.clear();
        }
        // Unlike collect, this recursion also enters views that are not visible.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) readyMaps(((ViewGroup) v).getChildAt(i));
    }

    private Object onMapCall(Object proxy, java.lang.reflect.Method m, Object[] a) {
        switch (m.getName()) {
            case "addMarker":
                // The id comes from the current count, so the first marker is "m1" and the second
                // "m2"; after clear the count is zero and ids start again at "m1".
                String id = "m" + (mMarkers.size() + 1);
                mMarkers.put(id, (MarkerOptions) a[0]);
                // hashCode answers with the id's hash, equals compares by identity, and every
                // other call returns the id string.
                zzt marker = proxy(zzt.class, (p, mm, aa) -> mm.getName().equals("hashCode") ? id.hashCode() : mm.getName().equals("equals") ? p == aa[0] : id);
                mMarkerDelegates.add(marker);
                return marker;
            case "clear":
                // Both collections are emptied together so that list index and marker id stay in
                // step.
                mMarkers.clear();
                mMarkerDelegates.clear();
                return null;
            case "setOnInfoWindowClickListener":
                mInfoWindowClick = (zzab) a[0];
                return null;
            case "setOnMapClickListener":
                mMapClick = (zzaj) a[0];
                return null;
            case "getCameraPosition":
                // A fixed camera at 0,0 with zoom 10, whatever the app has moved the camera to.
                return new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
            default:
                // A proxy that returns null for a primitive boolean result throws
                // NullPointerException, so boolean methods answer false; every other unlisted call
                // gets null.
                return m.getReturnType() == boolean.class ? (Object) false : null;
        }
    }

    // endregion
}
