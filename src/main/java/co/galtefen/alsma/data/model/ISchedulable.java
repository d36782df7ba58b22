package co.galtefen.alsma.data.model;

import androidx.databinding.Observable;

import java.util.Calendar;

/**
 * An event that can be put into the user's schedule and the device calendar.
 */
public interface ISchedulable extends Observable, IItemIdentificable {

    /**
     * The id of the schedule entry made for this event, null when it is not scheduled.
     */
    String getScheduleItemId();

    void setScheduleItemId(String scheduleItemId);

    Calendar getFromDt();

    Calendar getToDt();

    String getFromDateString();

    String getToDateString();

    String getName();

    String getDescription();

    boolean hasChildren();
}
