/*
 * Checks the static string and timestamp conversions of DateTimeUtils, and the instance's
 * formatting and parsing in the app time zone. The instance needs initialize with an application
 * before getInstance is called.
 */
package co.galtefen.alsma.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Server times in their several text forms, and local times in the app's time zone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateTimeUtilsTest {
    private static final long MORNING_UTC = 1797499800000L; // 2026-12-17T09:30:00Z

    @Test
    public void serverFormsOfOneMomentGiveOneTimestamp() {
        // An offset form, a Z form and a space-separated form without a zone all give the same
        // instant. 10:30 at +0100 is 09:30 UTC, so the form without a zone is read as UTC.
        assertEquals(MORNING_UTC, DateTimeUtils.stringToTimestamp("2026-12-17T10:30:00+0100"));
        assertEquals(MORNING_UTC, DateTimeUtils.stringToTimestamp("2026-12-17T09:30:00Z"));
        assertEquals(MORNING_UTC, DateTimeUtils.stringToTimestamp("2026-12-17 09:30:00"));
        // Formatting writes UTC with an explicit +0000 offset, and toUTC_0 turns 11:30 at +0200
        // into 09:30 with Z.
        assertEquals("2026-12-17T09:30:00+0000", DateTimeUtils.timestampToString(MORNING_UTC));
        assertEquals("2026-12-17T09:30:00Z", DateTimeUtils.toUTC_0("2026-12-17T11:30:00+0200"));
    }

    @Test
    public void unreadableTextGivesNoTime() {
        // Text in an unknown format gives 0 from stringToTimestamp, and toUTC_0 returns it
        // unchanged.
        assertEquals(0, DateTimeUtils.stringToTimestamp("17/12/2026"));
        assertEquals("soon", DateTimeUtils.toUTC_0("soon"));
    }

    @Test
    public void localTimesFollowTheAppTimeZone() {
        DateTimeUtils.initialize(RuntimeEnvironment.getApplication());
        DateTimeUtils utils = DateTimeUtils.getInstance();
        utils.setAlsmaTimeZone("Asia/Tokyo");
        // The unknown zone id is set last, yet the expectations below still use Tokyo, so an
        // unknown id leaves the earlier zone in place.
        utils.setAlsmaTimeZone("Nowhere/City");

        // With true, the app zone is used: 09:30 UTC plus Tokyo's nine hours is 18:30. With false,
        // this run gives 09:30.
        assertEquals("18:30", utils.formatWithPattern(new Date(MORNING_UTC), "HH:mm", true));
        assertEquals("09:30", utils.formatWithPattern(new Date(MORNING_UTC), "HH:mm", false));
        // Parsing goes the other way: 18:30 in Tokyo comes back to MORNING_UTC.
        assertEquals(MORNING_UTC, utils.parse("2026-12-17 18:30", "yyyy-MM-dd HH:mm", true).getTime());
        // Unparseable text gives null rather than an exception.
        assertNull(utils.parse("late", "yyyy-MM-dd HH:mm", true));
    }
}
