/*
 * Collects the fields of a schedule entry for Gson to send to the server; a null or empty id marks
 * an entry that does not exist yet, which hasId reports.
 */
package co.galtefen.alsma.data.models.schedule;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule entry as sent to the server to create (no id) or update it.
 */
public class AlsmRequestSchedule {

    @SerializedName("id")
    public String id;
    @SerializedName("session_id")
    public String session_id;
    @SerializedName("name")
    public String name;
    @SerializedName("start_dt")
    public String start_dt;
    @SerializedName("end_dt")
    public String end_dt;
    @SerializedName("notes")
    public String notes;
    @SerializedName("location")
    public String location;
    @SerializedName("color")
    public String color;
    @SerializedName("type")
    public String type;
    @SerializedName("event_id")
    public Long event_id;
    @SerializedName("include_sub_events")
    public Boolean include_sub_events;
    /**
     * Starts as an empty list so alerts can be added without a null check; the field is public, so
     * code can still replace it with null.
     */
    @SerializedName("alerts")
    public List<AlsmRequestAlert> alerts = new ArrayList<>();
    @SerializedName("parties")
    public List<String> parties;

    public String getId() {
        return id;
    }

    public boolean hasId() {
        return !TextUtils.isEmpty(id);
    }

    /**
     * Unset counts as false.
     */
    public boolean getIncludeSubEvents() {
        // A null Boolean would throw when unboxed, so the null check runs first; null and false
        // both give false, and only true gives true.
        return include_sub_events != null && include_sub_events;
    }
}
