package co.galtefen.alsma.data.model.change;

import androidx.annotation.Nullable;

/**
 * An agenda group was put into the user's schedule (add) or taken out of it. The group's items
 * carry the schedule entry's id while they are scheduled.
 */
public class AgendaGroupChange implements IChange {

    private final String id;
    private final String scheduleId;
    private final boolean add;

    /**
     * @param id         the group's id (null on removal)
     * @param scheduleId the id of the schedule entry made for the group
     * @param add        true when the group was added
     */
    public AgendaGroupChange(@Nullable String id, @Nullable String scheduleId, boolean add) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.add = add;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getScheduleId() {
        return scheduleId;
    }

    public boolean isAdd() {
        return add;
    }
}
