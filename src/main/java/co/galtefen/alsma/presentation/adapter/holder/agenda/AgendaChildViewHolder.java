/*
 * Base holder for agenda rows. It gives subclasses helpers that format an item's section header
 * and its start–end time, both in the start Calendar's own time zone, and each helper returns null
 * when a time it needs is missing.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;

import java.util.Calendar;

public abstract class AgendaChildViewHolder extends BaseViewHolder<IItemAgendaItem> {

    /**
     * The header shows weekday, date and year, with the weekday and the month abbreviated.
     */
    private static final int GROUP_HEADER_FORMAT_FLAGS =
            DateUtils.FORMAT_SHOW_DATE |
                    DateUtils.FORMAT_SHOW_WEEKDAY |
                    DateUtils.FORMAT_SHOW_YEAR |
                    DateUtils.FORMAT_ABBREV_WEEKDAY |
                    DateUtils.FORMAT_ABBREV_MONTH;

    public AgendaChildViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A header is drawn only for the item that the model marks as first in its section.
     */
    protected boolean hasSectionHeader(IItemAgendaItem model) {
        return model.isFirstInSection();
    }

    @Nullable
    protected String getSectionTitle(Context context, IItemAgendaItem model) {
        final Calendar startTime = model.getFromDt();
        if (startTime == null) {
            return null;
        }
        return DateTimeUtils.formatInTimeZone(context, startTime.getTimeInMillis(), startTime.getTimeZone(), GROUP_HEADER_FORMAT_FLAGS);
    }

    @Nullable
    protected String getDateTimeRange(Context context, IItemAgendaItem model) {
        final Calendar startTime = model.getFromDt();
        final Calendar endTime = model.getToDt();
        if (startTime == null || endTime == null) {
            return null;
        }
        // Times only by default. For example, 10:00 to 11:30 on one day shows only times, while a
        // span of 25 hours adds date and year. A span of exactly 24 hours is not greater than
        // DAY_IN_MILLIS, so it stays times only.
        int flags = DateUtils.FORMAT_SHOW_TIME;
        // Ranges longer than a day also show the date and year.
        if (endTime.getTimeInMillis() - startTime.getTimeInMillis() > DateUtils.DAY_IN_MILLIS) {
            flags |= DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
        }
        // The end is also formatted in the start's time zone, so an end Calendar from another zone
        // is shown in start-zone time.
        return DateTimeUtils.formatDateRangeInTimeZone(context, startTime.getTimeInMillis(), endTime.getTimeInMillis(), startTime.getTimeZone(), flags);
    }
}
