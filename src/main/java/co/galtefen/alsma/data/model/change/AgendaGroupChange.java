package co.galtefen.alsma.data.model.change;

import androidx.annotation.Nullable;

/**
 * An agenda group was added to a schedule (add) or removed from one.
 */
public class AgendaGroupChange implements IChange {

    private final String scheduleId;
    private final String id;
    private final boolean add;

    /**
     * @param scheduleId the schedule item's id (null on removal)
     * @param id         the group's id
     * @param add        true when the group was added
     */
    public AgendaGroupChange(@Nullable String scheduleId, @Nullable String id, boolean add) {
        this.scheduleId = scheduleId;
        this.id = id;
        this.add = add;
    }

    @Nullable
    public String getScheduleId() {
        return scheduleId;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public boolean isAdd() {
        return add;
    }
}
