/*
 * Builds the body for deleting a schedule, stamped with the session and seance current when it is
 * created.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.SessionManager;

/**
 * Body of a schedule delete, for the current session.
 */
public class ScheduleDelete {

    private final String session_id;
    private final String seance_id;
    private final String id;
    private final boolean include_sub_events;

    private ScheduleDelete(String id, boolean includeSubEvents) {
        // The ids are read once, here, so a body built before the session changes still carries
        // the old ids.
        this.session_id = SessionManager.getSessionId();
        this.seance_id = SessionManager.getSeanceId();
        this.id = id;
        this.include_sub_events = includeSubEvents;
    }

    public static ScheduleDelete create(Long scheduleId, boolean includeSubEvents) {
        // A null Long id stays null rather than becoming the text "null"; 42 becomes "42".
        return new ScheduleDelete(scheduleId == null ? null : Long.toString(scheduleId), includeSubEvents);
    }

    public static ScheduleDelete create(String scheduleId, boolean includeSubEvents) {
        return new ScheduleDelete(scheduleId, includeSubEvents);
    }
}
