/*
 * Describes an agenda date range as a filter request item. The constructor formats both calendars
 * into timestamp strings using fromDay's time zone, keeps clones of the calendars and records a
 * filter type. Equality and hashing use the type, filter_sn and the two formatted strings, not the
 * Calendar objects. Two parameters therefore match when their strings and type match.
 */
package co.galtefen.alsma.data.model.agenda;

import androidx.annotation.IntDef;

import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AgendaFilterParameter implements IFilterRequestItem, IFilterParameter {


    /**
     * Z writes a numeric offset, so a time of 09:30:00 at offset +0300 ends in "T09:30:00+0300".
     */
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private static final int DATE_FLAGS = 524311;

    /**
     * Only filter_sn, from_dt and to_dt are non-transient, so serializers that skip transient
     * fields write just these three.
     */
    @SuppressWarnings("NonSerializableFieldInSerializableClass")
    public final transient Calendar _fromDay;
    @SuppressWarnings("NonSerializableFieldInSerializableClass")
    public final transient Calendar _toDay;
    public final String filter_sn = "agenda_calendar";
    @SuppressWarnings("NonSerializableFieldInSerializableClass")
    public final transient int _type;
    public final String from_dt;
    public final String to_dt;

    /**
     * fromDay and toDay must be non-null because both are dereferenced here.
     */
    public AgendaFilterParameter(@FilterType int type, Calendar fromDay, Calendar toDay) {
        _type = type;

        final SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.US);
        // Both dates are formatted in fromDay's zone, so a toDay from another zone is written at
        // fromDay's offset.
        sdf.setTimeZone(fromDay.getTimeZone());
        from_dt = sdf.format(fromDay.getTime());
        to_dt = sdf.format(toDay.getTime());
        // Clones keep later changes to the caller's calendars from altering the stored copies.
        _fromDay = (Calendar) fromDay.clone();
        // When the same instance is passed twice, one clone is shared, so _fromDay == _toDay still
        // holds.
        if (fromDay == toDay) {
            _toDay = _fromDay;
        } else {
            _toDay = (Calendar) toDay.clone();
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getValueId() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AgendaFilterParameter that = (AgendaFilterParameter) o;

        // The Calendar copies are not compared; the formatted strings stand in for them.
        if (_type != that._type) return false;
        if (!filter_sn.equals(that.filter_sn)) return false;
        if (from_dt != null ? !from_dt.equals(that.from_dt) : that.from_dt != null) return false;
        return to_dt != null ? to_dt.equals(that.to_dt) : that.to_dt == null;
    }

    @Override
    public int hashCode() {
        int result = filter_sn.hashCode();
        result = 31 * result + (from_dt != null ? from_dt.hashCode() : 0);
        result = 31 * result + (to_dt != null ? to_dt.hashCode() : 0);
        result = 31 * result + _type;
        return result;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_ALL_DAYS, DAY})
    private @interface FilterType {}

    public static final int TYPE_ALL_DAYS = 0;
    public static final int DAY = 1;
}
