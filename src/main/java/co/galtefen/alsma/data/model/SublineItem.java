package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.GregorianCalendar;

import co.galtefen.alsma.data.utils.DateTimeUtils;

/**
 * A line under a list item's title: a text, a date, a period or a rating, with an optional icon.
 * Formatted dates are kept on the line so that each is formatted once.
 */
public class SublineItem {

    @SerializedName("value")
    private String value;
    @SerializedName("icon_sn")
    private String icon_sn;
    @SerializedName("date_time")
    private String date_time;
    @SerializedName("type_sn")
    private String type_sn;
    @SerializedName("rating")
    private Float rating;
    @SerializedName("rating_date")
    private String rating_date;
    @SerializedName("period")
    private Period period;

    private transient String dateFormatted;
    private transient String ratingDateString;
    private transient Calendar dateTime;
    private transient Calendar ratingDateTime;

    public SublineItem() {
    }

    public SublineItem(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * The value without surrounding white space (null stays null).
     */
    @Nullable
    public String getValueTrimmed() {
        return value == null ? null : value.trim();
    }

    @Nullable
    public String getIconSn() {
        return icon_sn;
    }

    /**
     * The line's date, null when it has none.
     */
    @Nullable
    public Calendar getDateTime() {
        if (dateTime == null && !TextUtils.isEmpty(date_time)) {
            dateTime = toCalendar(date_time);
        }
        return dateTime;
    }

    @Nullable
    public String getDateFormatted() {
        return dateFormatted;
    }

    public void setDateFormatted(@Nullable String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }

    /**
     * A rating line shows a rating bar instead of text.
     */
    public boolean isRatingBar() {
        return "rating".equals(type_sn) || rating != null;
    }

    @Nullable
    public Float getRating() {
        return rating;
    }

    @Nullable
    public Calendar getRatingDate() {
        if (ratingDateTime == null && !TextUtils.isEmpty(rating_date)) {
            ratingDateTime = toCalendar(rating_date);
        }
        return ratingDateTime;
    }

    @Nullable
    public String getRatingDateString() {
        return ratingDateString;
    }

    public void setRatingDateString(@Nullable String ratingDateString) {
        this.ratingDateString = ratingDateString;
    }

    @Nullable
    public Period getPeriod() {
        return period;
    }

    private static Calendar toCalendar(String date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(date));
        return calendar;
    }

    /**
     * The time span of a scheduled item (dates as the server writes them).
     */
    public static class Period {

        @SerializedName(value = "from_dt", alternate = "start_dt")
        private String from_dt;
        @SerializedName(value = "to_dt", alternate = "end_dt")
        private String to_dt;

        private transient Calendar fromCalendar;
        private transient Calendar toCalendar;

        public Period(String from_dt, String to_dt) {
            this.from_dt = from_dt;
            this.to_dt = to_dt;
        }

        public Calendar getFromCalendar() {
            if (fromCalendar == null) {
                fromCalendar = toCalendar(from_dt);
            }
            return fromCalendar;
        }

        public Calendar getToCalendar() {
            if (toCalendar == null) {
                toCalendar = toCalendar(to_dt == null ? from_dt : to_dt);
            }
            return toCalendar;
        }

        /**
         * The start as a date filter value (the server's date text).
         */
        public String getDtFromForFilter() {
            return from_dt;
        }

        /**
         * month is zero-based, as with Calendar.MONTH.
         */
        public boolean isSameDay(int year, int month, int dayOfMonth) {
            Calendar from = getFromCalendar();
            return from.get(Calendar.YEAR) == year
                    && from.get(Calendar.MONTH) == month
                    && from.get(Calendar.DAY_OF_MONTH) == dayOfMonth;
        }
    }
}
