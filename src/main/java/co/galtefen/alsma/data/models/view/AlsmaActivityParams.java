/*
 * Holds the optional settings of an activity: an id, an authentication flag, an icon key, a value,
 * a symbolic name, calendar and event ids, and a list of named statuses. The fields carry no
 * serialization annotations, so when Gson fills this object through AlsmaActivity's "params" key
 * it matches JSON keys to these snake_case field names exactly. Renaming a field changes the key
 * it reads. Unlike AlsmaActivity, equality here covers every field, and the status list is
 * compared element by element.
 */
package co.galtefen.alsma.data.models.view;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import java.util.List;

public class AlsmaActivityParams {
    private String id;
    /**
     * Read by AlsmaActivity.needAuth. Defaults to false when the input leaves it out.
     */
    private boolean need_auth;
    private String icon_sn;
    private String value;
    /**
     * When non-null, AlsmaActivity returns this as its symbolic name instead of building one from
     * its type name.
     */
    private String symbolic_name;
    @Nullable
    private String calendar_item_id;
    @Nullable
    private String event_id;
    @Nullable
    private String event_participant_id;
    /**
     * May stay null. getStatuses wraps it in an Optional so callers do not receive a bare null.
     */
    @Nullable
    private List<ParamStatus> statuses;


    /**
     * Leaves all strings and the list null and need_auth false.
     */
    public AlsmaActivityParams() {
    }

    /**
     * Sets only id and the auth flag. Of the remaining fields, only need_auth and icon_sn have
     * setters here.
     */
    public AlsmaActivityParams(final String id, final boolean need_auth) {
        this.id = id;
        this.need_auth = need_auth;
    }

    public String getValue() {
        return value;
    }

    public String getIconSn() {
        return icon_sn;
    }

    public boolean isNeedAuth() {
        return need_auth;
    }

    public void setNeedAuth(final boolean need_auth) {
        this.need_auth = need_auth;
    }

    public String getId() {
        return id;
    }

    public void setIconSn(final String icon_sn) {
        this.icon_sn = icon_sn;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AlsmaActivityParams that = (AlsmaActivityParams) o;

        // The primitive is compared first. Each nullable field then uses the null-safe pattern:
        // two nulls are equal, and a null and a non-null are not.
        if (need_auth != that.need_auth) return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (icon_sn != null ? !icon_sn.equals(that.icon_sn) : that.icon_sn != null)
            return false;
        if (value != null ? !value.equals(that.value) : that.value != null)
            return false;
        if (symbolic_name != null ? !symbolic_name.equals(that.symbolic_name) : that.symbolic_name != null)
            return false;
        if (calendar_item_id != null ? !calendar_item_id.equals(that.calendar_item_id) : that.calendar_item_id != null)
            return false;
        if (event_id != null ? !event_id.equals(that.event_id) : that.event_id != null)
            return false;
        if (event_participant_id != null ? !event_participant_id.equals(that.event_participant_id) : that.event_participant_id != null)
            return false;
        // List equality depends on order and uses ParamStatus.equals for each element.
        return statuses != null ? statuses.equals(that.statuses) : that.statuses == null;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields equals compares, in the same order, multiplying by 31 each
        // step, so equal objects hash equal. need_auth adds 1 when true and 0 when false.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (need_auth ? 1 : 0);
        result = 31 * result + (icon_sn != null ? icon_sn.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (symbolic_name != null ? symbolic_name.hashCode() : 0);
        result = 31 * result + (calendar_item_id != null ? calendar_item_id.hashCode() : 0);
        result = 31 * result + (event_id != null ? event_id.hashCode() : 0);
        result = 31 * result + (event_participant_id != null ? event_participant_id.hashCode() : 0);
        result = 31 * result + (statuses != null ? statuses.hashCode() : 0);
        return result;
    }

    @Nullable
    public String getCalendarItemId() {
        return calendar_item_id;
    }

    @Nullable
    public String getEventId() {
        return event_id;
    }

    @Nullable
    public String getEventParticipantId() {
        return event_participant_id;
    }

    @Nullable
    public String getSymbolicName() {
        return symbolic_name;
    }

    /**
     * Returns an empty Optional when statuses was never set.
     */
    public Optional<List<ParamStatus>> getStatuses() {
        return Optional.ofNullable(statuses);
    }

    /**
     * A single named status. setActive is its only mutator, and active takes part in equals and
     * hashCode, so toggling it changes both. The enclosing params' equality and hash change with
     * it.
     */
    public static class ParamStatus {
        private String name;
        private String symbolic_name;
        private boolean active;

        public String getName() {
            return name;
        }

        public String getSymbolicName() {
            return symbolic_name;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ParamStatus that = (ParamStatus) o;

            if (active != that.active) return false;
            if (name != null ? !name.equals(that.name) : that.name != null)
                return false;
            return symbolic_name != null ? symbolic_name.equals(that.symbolic_name) : that.symbolic_name == null;
        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (symbolic_name != null ? symbolic_name.hashCode() : 0);
            result = 31 * result + (active ? 1 : 0);
            return result;
        }
    }
}
