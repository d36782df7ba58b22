/*
 * Declares what schedule fragments need from their router: the shared CalendarHolder and
 * ParentInfo, both non-null.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import androidx.annotation.NonNull;

import co.galtefen.alsma.presentation.model.CalendarHolder;

interface IScheduleRouter {
    @NonNull
    CalendarHolder getCalendarHolder();

    @NonNull
    ParentInfo getParentInfo();
}
