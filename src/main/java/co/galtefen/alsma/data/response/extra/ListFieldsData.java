package co.galtefen.alsma.data.response.extra;

import androidx.annotation.Nullable;

/**
 * Extra data of a list response; ListFieldsDataDeserializer builds it from "agenda_calendar".
 */
public class ListFieldsData {

    private final AgendaCalendarData mAgendaCalendar;

    public ListFieldsData(AgendaCalendarData agendaCalendar) {
        mAgendaCalendar = agendaCalendar;
    }

    public @Nullable
    AgendaCalendarData getAgendaCalendar() {
        return mAgendaCalendar;
    }
}
