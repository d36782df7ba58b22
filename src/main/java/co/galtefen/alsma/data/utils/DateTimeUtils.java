package co.galtefen.alsma.data.utils;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Date and time conversions between the server's text formats, timestamps and display texts.
 * The server writes times in UTC; display follows the device time zone and the app locale.
 */
public class DateTimeUtils {

    /**
     * The format of times sent to the server.
     */
    public static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String SERVER_FORMAT_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static final String[] PARSE_FORMATS = {
            SERVER_FORMAT,
            SERVER_FORMAT_UTC,
            "yyyy-MM-dd HH:mm:ss.SSSSZ",
            "yyyy-MM-dd HH:mm:ssZ",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    private static DateTimeUtils sInstance;

    private final Context mContext;
    private Locale mLocale = Locale.getDefault();
    private TimeZone mAlsmaTimeZone = TimeZone.getDefault();

    private DateTimeUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void initialize(Context context) {
        sInstance = new DateTimeUtils(context);
    }

    /**
     * Only usable after initialize.
     */
    public static DateTimeUtils getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("DateTimeUtils is not initialized");
        }
        return sInstance;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }

    /**
     * The zone that local times are shown in. A name that is no time zone id leaves the device
     * zone in place.
     */
    public void setAlsmaTimeZone(String timeZoneId) {
        if (timeZoneId != null && Arrays.asList(TimeZone.getAvailableIDs()).contains(timeZoneId)) {
            mAlsmaTimeZone = TimeZone.getTimeZone(timeZoneId);
        }
    }

    /**
     * @param local true for the local time zone, false for UTC
     */
    public String formatWithPattern(Date date, String pattern, boolean local) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(local ? mAlsmaTimeZone : GMT);
        return format.format(date);
    }

    /**
     * Null when the text does not match the pattern.
     *
     * @param local true when the text is a local time, false when it is UTC
     */
    @Nullable
    public Date parse(String text, String pattern, boolean local) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(local ? mAlsmaTimeZone : GMT);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            Timber.w("Can't parse date '%s' with '%s'", text, pattern);
            return null;
        }
    }

    /**
     * Short week day names in the app locale, starting from firstDayOfWeek (Calendar.MONDAY …).
     */
    public String[] getWeekNamesOrdered(int firstDayOfWeek) {
        String[] names = new DateFormatSymbols(mLocale).getShortWeekdays();
        String[] ordered = new String[7];
        for (int i = 0; i < 7; i++) {
            ordered[i] = names[(firstDayOfWeek - 1 + i) % 7 + 1];
        }
        return ordered;
    }

    /**
     * "5 minutes ago", "yesterday" … relative to now.
     */
    @Nullable
    public String getRelativeTimeStringForDiscussionBoard(@Nullable Date date) {
        if (date == null) {
            return null;
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * The title of the day group a chat message falls in: today, yesterday, or its date.
     */
    public String getDateNameForChatMessage(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (DateUtils.isToday(date.getTime()) || isSameDate(day, yesterday)) {
            return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR).toString();
        }
        return DateUtils.formatDateTime(mContext, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String timestampToString(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(GMT);
        return format.format(new Date(timestamp));
    }

    /**
     * Reads any of the server's date formats; 0 when the text is none of them.
     */
    public static long stringToTimestamp(String text) {
        Date date = parseAny(text);
        return date != null ? date.getTime() : 0;
    }

    /**
     * The same moment written in UTC ("…T…Z"); the text is returned as is when it can't be read.
     */
    public static String toUTC_0(String text) {
        Date date = parseAny(text);
        if (date == null) {
            return text;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT_UTC, Locale.US);
        format.setTimeZone(GMT);
        return format.format(date);
    }

    @Nullable
    private static Date parseAny(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PARSE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(GMT);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        Timber.w("Unknown date format '%s'", text);
        return null;
    }

    public static String formatInTimeZone(Context context, long millis, @Nullable TimeZone timeZone, int flags) {
        return formatDateRangeInTimeZone(context, millis, millis, timeZone, flags);
    }

    public static String formatInTimeZone(Context context, long millis, @Nullable String timeZoneId, int flags) {
        return formatInTimeZone(context, millis, timeZoneId != null ? TimeZone.getTimeZone(timeZoneId) : null, flags);
    }

    /**
     * A null time zone means the device zone.
     */
    public static String formatDateRangeInTimeZone(Context context, long start, long end, @Nullable TimeZone timeZone, int flags) {
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        return DateUtils.formatDateRange(context, formatter, start, end, flags,
                timeZone != null ? timeZone.getID() : null).toString();
    }

    public static Calendar getNewGMTCalendarInstance() {
        return Calendar.getInstance(GMT);
    }

    /**
     * Midnight (device zone) of the given day; month is 0-based as in Calendar.
     */
    public static long fullDateTimestamp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * The full date text of the day, e.g. "Thursday, December 17, 2026".
     */
    public static String fullDate(long timestamp) {
        return DateUtils.formatDateTime(getInstance().mContext, timestamp,
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * The seven days, Monday first, of the week the timestamp falls in.
     */
    public static Date[] getWeekDays(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int shift = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -shift);
        Date[] days = new Date[7];
        for (int i = 0; i < 7; i++) {
            days[i] = calendar.getTime();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public static int currentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameDate(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
