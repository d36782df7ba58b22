/*
 * Starts StubServer and signs in through the launcher before each test, then exercises the
 * calendar and the multi-level agenda by clicking views and dispatching touches, checking both
 * what is shown and what StubServer's store holds. start() swaps the controller held in mCurrent,
 * and click(), tap() and start() each end in settle(), which runs the main looper until the view
 * tree stops changing, so every step sees the screen with its effects applied. Views are found by
 * walking the visible tree: withText() gives labelled rows and views() gives views of a type,
 * where the later matches in tree order are taken to be the ones on top.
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
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel.MultiLevelAgendaAdapter;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.view.CalendarView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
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

import stubserver.Store;
import stubserver.StubServer;

/**
 * The calendar and the multi-level agenda from the launcher, as the seeded user anna@example.com
 * uses them, against the server stand-in (its seed holds the March 2026 events and the agenda).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalendarAgendaJobsTest {

    private Application mApp;
    /**
     * The controller of the activity in front, swapped by start().
     */
    private ActivityController<? extends Activity> mCurrent;

    /** Launcher → sign-in → the first MainActivity, as the host starts each activity asked for. */
    @Before
    public void launchAndSignIn() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        mApp = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mApp.getPackageName());
        ResolveInfo launcher = mApp.getPackageManager().queryIntentActivities(launch, 0).get(0);
        start(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        String[] typed = {"anna@example.com", "anna-pass-1"};
        int[] fields = {R.id.username_view, R.id.password};
        // i counts the typed fields and step caps the loop at 20 passes, so a flow that never
        // reaches MainActivity ends and fails in the test instead of hanging.
        for (int i = 0, step = 0; !(mCurrent.get() instanceof MainActivity) && step < 20; step++) {
            // A requested activity is handled before any typing, since the field checks read the
            // current screen.
            Intent next = shadowOf(mApp).getNextStartedActivity();
            if (next != null) {
                start(next);
            } else if (i < 2 && shown(fields[i])) {
                ((TextView) mCurrent.get().findViewById(fields[i])).setText(typed[i++]);
                click(mCurrent.get().findViewById(R.id.next));
            } else {
                // Nothing to act on yet, so the screen is given time to change.
                settle();
            }
        }
        settle();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void agendaShowsItsLevelsAndAddToMyAgendaTogglesOnTheServerAcrossAReload() throws Exception {
        // withText returns the nearest clickable ancestor, so the click reaches the tab itself.
        click(withText("Agenda").get(0));
        for (String row : new String[]{"Board meeting", "Yearly board meeting", "Budget review", "Elections", "Two days of matches"}) {
            assertFalse(row, withText(row).isEmpty());
        }
        // The first such button in the view tree, which is the row named in the assertion below.
        View going = mCurrent.get().findViewById(R.id.old_going_button); // "Budget review", under the board meeting
        TextView name = ((View) going.getParent()).findViewById(R.id.text);
        assertEquals("Budget review", name.getText().toString());
        // The button's top must be at or below the bottom of the name, so it stacks under its own
        // item and not beside another.
        assertTrue("Going under its own item", top(going) >= top(name) + name.getHeight());
        click(going);
        // Tapping the button adds event 703 to the user's schedules on the server.
        assertEquals("703", mySchedules().get(0).get("event_id").getAsString());
        click(withText("Calendar").get(0));
        // Switching tabs and back reloads the agenda from the server, so the second tap acts on
        // the fresh state.
        click(withText("Agenda").get(0)); // the agenda loaded again
        click(mCurrent.get().findViewById(R.id.old_going_button));
        // A second tap removes the schedule again.
        assertTrue(mySchedules().isEmpty());
    }

    @Test
    public void calendarShowsTheYearAMonthWithItsEventsAndADaysAgenda() throws Exception {
        CalendarView march = openMarch2026();
        View label = mCurrent.get().findViewById(R.id.mondayShortLabel);
        while (label != null && label.getId() != R.id.toolbar) label = label.getParent() instanceof View ? (View) label.getParent() : null;
        assertTrue("Mon..Sun on the coloured toolbar", label != null);
        // Days 10 and 14 have events and day 11 has none in the seeded data.
        assertFalse(march.getSelectedDay(10).items.isEmpty());
        assertFalse(march.getSelectedDay(14).items.isEmpty());
        assertTrue(march.getSelectedDay(11).items.isEmpty());
        // The agenda button toggles the month's list, and the second click closes it again.
        click(mCurrent.get().findViewById(R.id.agenda));
        assertFalse(withText("Training").isEmpty());
        assertFalse(withText("Spring meeting").isEmpty());
        click(mCurrent.get().findViewById(R.id.agenda));

        tap(march, 14);
        assertFalse(withText("Saturday, March 14, 2026").isEmpty());
        // getCurrent returns the drawable chosen for the view's current state, which is null for
        // an unchecked day and a ColorDrawable for the checked one.
        assertNull("the strip's colour behind an unchecked date", mCurrent.get().findViewById(R.id.mon).getBackground().getCurrent());
        assertTrue("the checked date on a light mark", mCurrent.get().findViewById(R.id.sat).getBackground().getCurrent() instanceof ColorDrawable);
        click(mCurrent.get().findViewById(R.id.agenda_btn)); // the day's list
        assertFalse(withText("Spring meeting").isEmpty());
    }

    @Test
    public void plusOnADayAddsTheEventToThatDayAndTheDayListsOnlyItsOwn() throws Exception {
        click(withText("Calendar").get(0));
        Calendar now = Calendar.getInstance();
        for (View v : views(mCurrent.get().findViewById(R.id.schedule_child_container), CalendarView.class, new ArrayList<>())) {
            // Calendar.MONTH is zero-based like the view's month, so this picks the view showing
            // today's month and taps today.
            if (((CalendarView) v).getSelectedDay(1).month == now.get(Calendar.MONTH)) tap((CalendarView) v, now.get(Calendar.DAY_OF_MONTH));
        }
        click(mCurrent.get().findViewById(R.id.agenda_btn)); // the day's list
        click(mCurrent.get().findViewById(R.id.add_event));
        lastEdit().setText("Net repair");
        click(withText("Save").get(0));
        assertFalse(withText("Net repair").isEmpty());
        // No event from another day shows in this day's list.
        assertTrue(withText("Training").isEmpty());
    }

    @Test
    public void aLevelOpensWithItsSubtreeAndTheRsvpOfItsCalendarEventReadsAndReachesTheServer() throws Exception {
        click(withText("Agenda").get(0));
        ViewGroup pill = campfirePill();
        // Child 1 of the pill is its status text, and child 2 is the drop-down image.
        TextView status = (TextView) pill.getChildAt(1);
        assertEquals("Going", status.getText().toString());
        // The status must have height and sit entirely inside the pill's vertical bounds.
        assertTrue("the status reads on its pill", status.getHeight() > 0 && top(status) >= top(pill)
                && top(status) + status.getHeight() <= top(pill) + pill.getHeight());

        click(withText("Autumn camp").get(0));
        List<String> shown = new ArrayList<>();
        ((MultiLevelAgendaAdapter) agendaList().getAdapter()).getItems().forEach(i -> shown.add(i.getId()));
        assertEquals(List.of("3602", "3603"), shown); // Campfire and Camp songs under it
        View notGoing = withText("Not going").get(0);
        assertTrue("a status button to tap", notGoing.getWidth() > 0);
        click(notGoing);
        assertEquals("participation_status_dontgo", campfireOnServer().get("status").getAsString());

        mCurrent.get().onBackPressed(); // the tab shows again, loaded anew
        settle();
        pill = campfirePill();
        status = (TextView) pill.getChildAt(1);
        assertEquals("the answer shows", "Not going", status.getText().toString());
        assertNotNull("the drop-down mark", ((ImageView) pill.getChildAt(2)).getDrawable());
        // Allows 1 px for integer halving; for example a 200 px pill centres at 100, and a status
        // at left 60 and width 81 centres at 60 + 40 = 100.
        assertEquals("the status centred", pill.getWidth() / 2, status.getLeft() + status.getWidth() / 2, 1);
        click(pill);
        // The popup's texts are the answers, filtered down to the one reading Going.
        List<View> answers = views(shadowOf(mApp).getLatestPopupWindow().getContentView(), TextView.class, new ArrayList<>());
        answers.removeIf(v -> !"Going".contentEquals(((TextView) v).getText()));
        click(answers.get(0));
        assertEquals("participation_status_going", campfireOnServer().get("status").getAsString());
    }

    @Test
    public void aCalendarEventWithoutAGoingOrChosenAnswerShowsNoStatusToTap() throws Exception {
        // Edits the store before the tab is first loaded, so the app only ever sees the reduced
        // status list.
        campfireOnServer().getAsJsonArray("activities").get(0).getAsJsonObject().getAsJsonObject("params")
                .getAsJsonArray("statuses").remove(0); // only "Not going" is left, and not chosen
        click(withText("Agenda").get(0));
        assertFalse(campfirePill().isShown());
    }

    @Test
    public void plusOpensTheNewEventFormAndTheNewEventReachesTheServerAndShows() throws Exception {
        click(withText("Calendar").get(0));
        click(mCurrent.get().findViewById(R.id.add));
        // Adding must open the form in place without starting an activity.
        assertNull("no restart", shadowOf(mApp).getNextStartedActivity());
        lastEdit().setText("Court cleaning");
        click(withText("Save").get(0));
        // The seed holds two events, so the new one lands at index 2.
        assertEquals("Court cleaning", events().get(2).get("title").getAsString());

        Calendar now = Calendar.getInstance();
        for (View v : views(mCurrent.get().findViewById(R.id.schedule_child_container), CalendarView.class, new ArrayList<>())) {
            if (((CalendarView) v).getSelectedDay(1).month == now.get(Calendar.MONTH)) {
                // Today shows exactly the event that was just saved.
                assertEquals(1, ((CalendarView) v).getSelectedDay(now.get(Calendar.DAY_OF_MONTH)).items.size());
                return;
            }
        }
        // Reached only if no shown CalendarView covers today's month.
        throw new AssertionError("the current month is not shown");
    }

    @Test
    public void anEventOpensIsEditedAndDeletedOnTheServer() throws Exception {
        openMarch2026();
        click(mCurrent.get().findViewById(R.id.agenda));
        click(withText("Spring meeting").get(0));
        List<View> buttons = views(mCurrent.get().getWindow().getDecorView(), View.class, new ArrayList<>());
        // The last image_view in tree order is taken to be the open form's edit button.
        buttons.removeIf(v -> v.getId() != R.id.image_view);
        click(buttons.get(buttons.size() - 1)); // the form's edit
        lastEdit().setText("Spring meeting, moved");
        click(withText("Save").get(0));
        assertEquals("Spring meeting, moved", events().get(1).get("title").getAsString());

        click(mCurrent.get().findViewById(R.id.activity_button)); // Delete
        // One of the two seeded events remains after the delete.
        assertEquals(1, events().size());
    }

    @Test
    public void deletingTheOnlyEventOfADayFromItsListEmptiesThatDay() throws Exception {
        CalendarView march = openMarch2026();
        tap(march, 14);
        click(mCurrent.get().findViewById(R.id.agenda_btn)); // the day's list
        click(withText("Spring meeting").get(0));
        click(mCurrent.get().findViewById(R.id.activity_button)); // Delete
        // The view kept from before the delete must show that day empty.
        assertTrue(march.getSelectedDay(14).items.isEmpty());
    }

    /** Calendar → its year → March 2026. */
    private CalendarView openMarch2026() throws Exception {
        click(withText("Calendar").get(0));
        // Back leads from the month view to the year list.
        click(mCurrent.get().findViewById(R.id.back));
        RecyclerView years = mCurrent.get().findViewById(R.id.years_list);
        List<? extends Base> months = ((YearsAdapter) years.getAdapter()).getItems();
        int position = 0;
        while (!(months.get(position) instanceof Month && ((Month) months.get(position)).year == 2026 && months.get(position).id == 2)) position++;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled first.
        years.scrollToPosition(position);
        settle();
        click(years.findViewHolderForAdapterPosition(position).itemView);
        for (View v : views(mCurrent.get().findViewById(R.id.schedule_child_container), CalendarView.class, new ArrayList<>())) {
            // Picks the shown CalendarView whose first day falls in month index 2.
            if (((CalendarView) v).getSelectedDay(1).month == 2) return (CalendarView) v;
        }
        throw new AssertionError("March 2026 is not shown");
    }

    /** The user's tap on a day of a month's calendar. */
    private void tap(CalendarView month, int day) throws Exception {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(month.getSelectedDay(1).year, month.getSelectedDay(1).month, 1);
        // The index is the number of cells before the day in a Monday-first grid; for a month that
        // starts on a Sunday, (1 - 2 + 7) % 7 = 6, so day 14 gives index 19.
        int index = (first.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7 + day - 1; // Mon..Sun, as the header
        float cell = (month.getWidth() - month.getPaddingLeft() - month.getPaddingRight()) / 7f;
        // The content height is split into 8 equal rows, of which the first two sit above the
        // days.
        float row = (month.getHeight() - month.getPaddingTop() - month.getPaddingBottom()) / 8f;
        // The touch lands at the centre of the cell; index 19 gives column 5 and grid row 2, so y
        // is 4.5 rows down.
        float x = month.getPaddingLeft() + cell * (index % 7 + 0.5f), y = month.getPaddingTop() + row * (2 + index / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The status pill of the tab's Campfire row, the list scrolled to its end. */
    private ViewGroup campfirePill() throws InterruptedException {
        // Scrolls to the end so the Campfire row is laid out before the search.
        agendaList().scrollToPosition(agendaList().getAdapter().getItemCount() - 1);
        settle();
        for (View v : views(mCurrent.get().getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // The pill is the clickable_area found under the text's grandparent.
            if ("Campfire".contentEquals(((TextView) v).getText())) return ((View) v.getParent().getParent()).findViewById(R.id.clickable_area);
        }
        throw new AssertionError("no Campfire row");
    }

    /** The agenda list on top. */
    private RecyclerView agendaList() {
        List<View> lists = views(mCurrent.get().getWindow().getDecorView(), RecyclerView.class, new ArrayList<>());
        lists.removeIf(v -> !(((RecyclerView) v).getAdapter() instanceof MultiLevelAgendaAdapter));
        // The last matching list in tree order is the one drawn on top.
        return (RecyclerView) lists.get(lists.size() - 1);
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Index 1 of the location is the y on screen, so views in different parents can be
        // compared.
        return at[1];
    }

    /** The field of the form on top. */
    private TextView lastEdit() {
        List<View> edits = views(mCurrent.get().getWindow().getDecorView(), EditText.class, new ArrayList<>());
        // The last EditText in tree order belongs to the form on top.
        return (TextView) edits.get(edits.size() - 1);
    }

    private JsonObject campfireOnServer() {
        // Agenda item 3602, read live from the store; get() throws if it is absent.
        return StubServer.store().items("agenda").stream().filter(i -> "3602".equals(i.get("id").getAsString())).findFirst().get();
    }

    private List<JsonObject> events() {
        return StubServer.store().items("events");
    }

    private List<JsonObject> mySchedules() {
        Store store = StubServer.store();
        List<JsonObject> list = new ArrayList<>();
        // Reads the schedules of the session the app currently holds, straight from the store.
        store.mySchedules(store.session(SessionManager.getSessionId()), null, null).getAsJsonArray("schedules")
                .forEach(s -> list.add(s.getAsJsonObject()));
        return list;
    }

    private void start(Intent intent) throws Exception {
        ActivityController<? extends Activity> former = mCurrent;
        // The old activity is paused before the new one is created and stopped after, the order in
        // which the framework switches activities.
        if (former != null) former.pause();
        mCurrent = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        if (former != null) {
            former.stop();
            // Only an activity that has finished itself is destroyed; the others stay stopped as
            // they would in a back stack.
            if (former.get().isFinishing()) former.destroy();
        }
        settle();
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    private boolean shown(int id) {
        View v = mCurrent.get().findViewById(id);
        return v != null && v.isShown();
    }

    private List<View> withText(String text) {
        List<View> found = views(mCurrent.get().getWindow().getDecorView(), TextView.class, new ArrayList<>());
        // Keeps only views whose full text equals the given text.
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        // a text's row takes the tap where the text doesn't
        for (int i = 0; i < found.size(); i++) {
            while (!found.get(i).isClickable() && found.get(i).getParent() instanceof View) found.set(i, (View) found.get(i).getParent());
        }
        return found;
    }

    private static List<View> views(View v, Class<?> type, List<View> found) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return found;
        if (type.isInstance(v)) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, found);
        return found;
    }

    /** Runs the main looper with the clock until the screen has not changed for 2 s (at most 30 s). */
    private void settle() throws InterruptedException {
        String last = "";
        // quiet marks the last time the tree changed, and end caps the wait at 30 s.
        long quiet = System.currentTimeMillis(), end = quiet + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            StringBuilder tree = new StringBuilder();
            for (View v : views(mCurrent.get().getWindow().getDecorView(), View.class, new ArrayList<>())) {
                // The fingerprint records each view's class and any text, so both layout and text
                // changes count.
                tree.append(v.getClass().getName()).append(v instanceof TextView ? ((TextView) v).getText() : "").append('\n');
            }
            if (!tree.toString().equals(last)) {
                last = tree.toString();
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet > 2_000) {
                return;
            }
        }
    }
}
