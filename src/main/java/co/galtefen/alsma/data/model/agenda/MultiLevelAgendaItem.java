/*
 * Models one agenda entry read by Gson from server JSON and exposes it through IItemAgendaItem
 * getters and data-binding setters. Server fields are kept as read, and fallbacks are applied on
 * read: an empty activity list, the AS_IS image type, the name in place of the brand name, and
 * zero coordinates without geo. Date strings become Calendar objects lazily, and the end falls
 * back to the start. The transient fields hold layout state and caches, and each setter stores its
 * value and then calls notifyPropertyChanged with the matching BR id so that bound views refresh.
 * Equality rests on id alone.
 */
package co.galtefen.alsma.data.model.agenda;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.GeoItem;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;

/**
 * An entry of a multi-level agenda (a programme of sessions nested in tracks): its times, place,
 * speakers and rating, its place in the tree (parent, level, children), and the user's schedule
 * entry for it. The position flags are set by the agenda's adapter.
 */
public class MultiLevelAgendaItem extends BaseObservable implements IItemAgendaItem {

    /**
     * The only key of equals and hashCode, and also the item id.
     */
    @SerializedName("id")
    private String id;
    /**
     * Null or empty means a top-level entry; see hasParent.
     */
    @SerializedName("parent_id")
    private String parent_id;
    /**
     * The absolute depth sent by the server, apart from levelRelative, which is set from outside
     * through setLevelRelative.
     */
    @SerializedName("level")
    private int level;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("brief")
    private String brief;
    @SerializedName("slogan")
    private String slogan;
    @SerializedName("brand_name")
    private String brand_name;
    @SerializedName("address")
    private String address;
    /**
     * Gson also fills this from start_dt; getFromDt parses it on demand.
     */
    @SerializedName(value = "from_dt", alternate = "start_dt")
    private String from_dt;
    @SerializedName(value = "to_dt", alternate = "end_dt")
    private String to_dt;
    @SerializedName("img_id")
    private String img_id;
    @SerializedName("img_url")
    private String img_url;
    @SerializedName("image_type")
    private ImageType image_type;
    @SerializedName("geo")
    private GeoItem geo;
    /**
     * Boxed so that a missing rating stays null instead of reading as 0.
     */
    @SerializedName("rate")
    private Float rate;
    @SerializedName("speakers")
    private List<StructuredListItem> speakers;
    @SerializedName("activities")
    private List<AlsmaActivity> activities;
    /**
     * Also changed at runtime through setScheduleItemId; being a mapped field, the new value would
     * be written if this object is serialized again.
     */
    @SerializedName("schedule_item_id")
    private String schedule_item_id;
    @SerializedName("has_children")
    private boolean has_children;
    @SerializedName("is_thread_root")
    private boolean is_thread_root;
    @SerializedName("group_children")
    private boolean group_children;
    @SerializedName("url")
    private String url;
    @SerializedName("on_click_view_id")
    private String on_click_view_id;
    @SerializedName("on_click_view_filters")
    private List<FilterItem> on_click_view_filters;
    @SerializedName("context")
    private JsonElement context;

    /**
     * Starts at 1, the lowest value setLevelRelative allows.
     */
    private transient int levelRelative = 1;
    private transient boolean firstInSection;
    private transient boolean firstInRoot;
    private transient boolean firstInLevel;
    private transient boolean lastInLevel;
    /**
     * Parse caches for from_dt and to_dt; they are transient so Gson skips them.
     */
    private transient Calendar fromCalendar;
    private transient Calendar toCalendar;
    private transient ClickReaction clickReaction;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getParentId() {
        return parent_id;
    }

    @Override
    public boolean hasParent() {
        // TextUtils.isEmpty treats both null and "" as no parent.
        return !TextUtils.isEmpty(parent_id);
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public int getLevelRelative() {
        return levelRelative;
    }

    /**
     * Values below 1 count as 1.
     */
    @Override
    public void setLevelRelative(int levelRelative) {
        this.levelRelative = Math.max(levelRelative, 1);
        // The BR id generated for the levelRelative property, so views bound to it refresh.
        notifyPropertyChanged(BR.levelRelative);
    }

    @Override
    public boolean hasChildren() {
        return has_children;
    }

    /**
     * A root of a thread: marked so by the server.
     */
    @Override
    public boolean isThreadRoot() {
        return is_thread_root;
    }

    @Override
    public boolean isGroupChildren() {
        return group_children;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getBrief() {
        return brief;
    }

    @Override
    public String getSlogan() {
        return slogan;
    }

    @Nullable
    @Override
    public List<StructuredListItem> getSpeakers() {
        return speakers;
    }

    @Nullable
    @Override
    public Float getRate() {
        return rate;
    }

    @Override
    public List<AlsmaActivity> getActivities() {
        // Never null, so callers can iterate directly; the empty fallback list is immutable.
        return activities == null ? Collections.emptyList() : activities;
    }

    @Override
    public String getFromDateString() {
        return from_dt;
    }

    @Override
    public String getToDateString() {
        return to_dt;
    }

    @Override
    public Calendar getFromDt() {
        // Parses once and caches the result; an empty from_dt leaves null, and the check runs
        // again on the next call.
        if (fromCalendar == null && !TextUtils.isEmpty(from_dt)) {
            fromCalendar = toCalendar(from_dt);
        }
        return fromCalendar;
    }

    /**
     * The end, or the start when the entry has no end.
     */
    @Override
    public Calendar getToDt() {
        if (toCalendar == null) {
            // With no to_dt, the end is the very Calendar object of the start, so both getters
            // return one instance; if from_dt is empty too, null is stored and the check repeats
            // on the next call.
            toCalendar = TextUtils.isEmpty(to_dt) ? getFromDt() : toCalendar(to_dt);
        }
        return toCalendar;
    }

    private static Calendar toCalendar(String date) {
        // Uses the device's default time zone, with the instant in milliseconds from
        // DateTimeUtils.stringToTimestamp.
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(date));
        return calendar;
    }

    @Override
    public String getScheduleItemId() {
        return schedule_item_id;
    }

    @Override
    public void setScheduleItemId(String scheduleItemId) {
        this.schedule_item_id = scheduleItemId;
        notifyPropertyChanged(BR.scheduleItemId);
    }

    @Override
    public boolean isFirstInSection() {
        return firstInSection;
    }

    @Override
    public void setFirstInSection(boolean first) {
        // Like the other position setters, this stores the flag and notifies its own BR property;
        // these flags never come from JSON.
        this.firstInSection = first;
        notifyPropertyChanged(BR.firstInSection);
    }

    @Override
    public boolean isFirstInRoot() {
        return firstInRoot;
    }

    @Override
    public void setFirstInRoot(boolean isFirst) {
        this.firstInRoot = isFirst;
        notifyPropertyChanged(BR.firstInRoot);
    }

    @Override
    public boolean isFirstInLevel() {
        return firstInLevel;
    }

    @Override
    public void setFirstInLevel(boolean isFirst) {
        this.firstInLevel = isFirst;
        notifyPropertyChanged(BR.firstInLevel);
    }

    @Override
    public boolean isLastInLevel() {
        return lastInLevel;
    }

    @Override
    public void setLastInLevel(boolean isLast) {
        this.lastInLevel = isLast;
        notifyPropertyChanged(BR.lastInLevel);
    }

    @Override
    public boolean hasCoordinates() {
        // True whenever geo was sent; lat and lon return 0 without it, so a real coordinate of 0
        // can only be told apart by this check.
        return geo != null;
    }

    @Override
    public double lat() {
        return geo == null ? 0d : geo.getLatitude();
    }

    @Override
    public double lon() {
        return geo == null ? 0d : geo.getLongitude();
    }

    @Override
    public String getBrandName() {
        // Falls back only on null, so an empty brand_name string is returned as it is.
        return brand_name != null ? brand_name : name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Nullable
    @Override
    public String getImageId() {
        return img_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            // Built from url, view id and filters on the first call, then cached in the transient
            // field.
            clickReaction = ClickReaction.newInstance(url, on_click_view_id, on_click_view_filters, false);
        }
        return clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain item.
        if (o == null || getClass() != o.getClass()) return false;
        MultiLevelAgendaItem that = (MultiLevelAgendaItem) o;
        // Two entries that both lack an id are equal; all other fields, the position flags
        // included, are ignored.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
