/*
 * Holds one item of a server list as Gson reads it, and serves it in several roles at once:
 * data-bound row, pickable entry, mosaic cell, map marker and click target. Layout fields keep -1
 * or 0 when the JSON omits them, and the setDefault methods fill only the 0 or negative counts.
 * The click reaction is built lazily and cached with needAuth() from the styles of that moment.
 * Styles added by putStyles therefore count only if they come before the first getClickReaction
 * call. Equality and hashing use the id alone.
 */
package co.galtefen.alsma.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

/**
 * The item of a structured list: a title, a brief, lines under the title (sublines), an image,
 * activities the user can run on it and the styles it is shown with. It can be picked, clicked
 * and placed in a mosaic. A Parcel carries its texts, image, click target and proportions;
 * styles, activities, filters and context stay behind.
 */
public class StructuredListItem extends BaseObservable implements IExploreListModel, IClickable,
        IPickable, IImaginable, IAuthenticable, IMosaicableItem, ICoordinatable, Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("brief")
    private String brief;
    @SerializedName("sublines")
    private List<SublineItem> sublines;
    @SerializedName("activities")
    private List<AlsmaActivity> activities;
    @SerializedName("styles")
    private List<IStyle> styles;
    @SerializedName("img_id")
    private String img_id;
    @SerializedName("img_url")
    private String img_url;
    @SerializedName("image_type")
    private ImageType image_type;
    @SerializedName("on_click_view_id")
    private String on_click_view_id;
    @SerializedName("on_click_view_filters")
    private List<FilterItem> on_click_view_filters;
    @SerializedName("url")
    private String url;
    @SerializedName("context")
    private JsonElement context;
    @SerializedName("is_unread")
    private boolean is_unread;
    /**
     * Boxed so that a missing key stays null and is told apart from false.
     */
    @SerializedName("online_indicator")
    private Boolean online_indicator;
    /**
     * Gson uses the no-arg constructor, so this -1 stays when the JSON has no v_proportion.
     */
    @SerializedName("v_proportion")
    private int v_proportion = -1;
    @SerializedName("h_proportion")
    private int h_proportion = -1;
    @SerializedName("occupied_rows")
    private int occupied_rows;
    @SerializedName("occupied_columns")
    private int occupied_columns;
    /**
     * Same -1 default as the proportions when the JSON gives no start position.
     */
    @SerializedName("start_row")
    private int start_row = -1;
    @SerializedName("start_span")
    private int start_span = -1;
    /**
     * Boxed, so a missing lat or lon stays null, which hasCoordinates checks; lat() and lon() turn
     * null into 0.
     */
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;
    @SerializedName("address")
    private String address;

    /**
     * Transient and not parceled: set only through setPicked and clearPick, so a parceled copy
     * arrives unpicked.
     */
    private transient boolean picked;
    /**
     * Cache for getClickReaction; it is transient and not parceled, so each copy builds its own on
     * first use.
     */
    private transient ClickReaction clickReaction;

    public StructuredListItem() {
    }

    /**
     * An item known by its id and its text lines: the first line is the title, the others become
     * sublines.
     */
    public StructuredListItem(String id, List<String> lines) {
        // Example: id "7" with lines ["A", "B", "C"] gives title "A" and sublines B and C. A
        // single line gives no sublines, and null or empty lines leave the title null too.
        this.id = id;
        if (lines != null && !lines.isEmpty()) {
            this.title = lines.get(0);
            if (lines.size() > 1) {
                sublines = new ArrayList<>();
                for (String line : lines.subList(1, lines.size())) {
                    sublines.add(new SublineItem(line));
                }
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side must
     * be added at the same place on the other.
     */
    protected StructuredListItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        brief = in.readString();
        // A null list, written when sublines was null, keeps sublines null; sublines are rebuilt
        // from their text values only.
        List<String> lines = in.createStringArrayList();
        if (lines != null) {
            sublines = new ArrayList<>();
            for (String line : lines) {
                sublines.add(new SublineItem(line));
            }
        }
        img_id = in.readString();
        img_url = in.readString();
        int imageType = in.readInt();
        // -1 stands for no image type. Other values index ImageType.values(), so that enum's order
        // must be the same where the parcel is read as where it was written.
        image_type = imageType < 0 ? null : ImageType.values()[imageType];
        on_click_view_id = in.readString();
        url = in.readString();
        is_unread = in.readByte() != 0;
        v_proportion = in.readInt();
        h_proportion = in.readInt();
        occupied_rows = in.readInt();
        occupied_columns = in.readInt();
        start_row = in.readInt();
        start_span = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(brief);
        // Null rather than an empty list when there are no sublines, so the reader can restore
        // null.
        List<String> lines = null;
        if (sublines != null) {
            lines = new ArrayList<>();
            for (SublineItem subline : sublines) {
                lines.add(subline.getValue());
            }
        }
        dest.writeStringList(lines);
        dest.writeString(img_id);
        dest.writeString(img_url);
        dest.writeInt(image_type == null ? -1 : image_type.ordinal());
        dest.writeString(on_click_view_id);
        dest.writeString(url);
        dest.writeByte((byte) (is_unread ? 1 : 0));
        dest.writeInt(v_proportion);
        dest.writeInt(h_proportion);
        dest.writeInt(occupied_rows);
        dest.writeInt(occupied_columns);
        dest.writeInt(start_row);
        dest.writeInt(start_span);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StructuredListItem> CREATOR = new Creator<StructuredListItem>() {
        @Override
        public StructuredListItem createFromParcel(Parcel in) {
            return new StructuredListItem(in);
        }

        @Override
        public StructuredListItem[] newArray(int size) {
            return new StructuredListItem[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getBrief() {
        return brief;
    }

    @NonNull
    public List<SublineItem> getSublines() {
        // Returns the stored list itself when present, so changes to it change the item; otherwise
        // it returns an immutable empty list.
        return sublines == null ? Collections.emptyList() : sublines;
    }

    @NonNull
    public List<AlsmaActivity> getActivities() {
        return activities == null ? Collections.emptyList() : activities;
    }

    /**
     * False both for a missing and for an empty activity list.
     */
    public boolean hasActivity() {
        return activities != null && !activities.isEmpty();
    }

    @NonNull
    public List<IStyle> getStyles() {
        return styles == null ? Collections.emptyList() : styles;
    }

    /**
     * Adds the given styles to the item's own; a given style replaces an own style of the same
     * class.
     */
    public void putStyles(@Nullable List<IStyle> added) {
        if (added == null || added.isEmpty()) {
            return;
        }
        // Example, with letters as style classes: own [A1, B1] and added [B2, C2] give [A1, B2,
        // C2]. Classes must match exactly, so a subclass does not replace its parent. Nulls in
        // added are skipped.
        List<IStyle> merged = new ArrayList<>();
        for (IStyle own : getStyles()) {
            boolean replaced = false;
            for (IStyle style : added) {
                if (style != null && style.getClass() == own.getClass()) {
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                merged.add(own);
            }
        }
        for (IStyle style : added) {
            if (style != null) {
                merged.add(style);
            }
        }
        // A new list replaces the field, so a list returned earlier by getStyles keeps the old
        // styles. needAuth() reads the new ones, but a click reaction already cached does not.
        styles = merged;
    }

    /**
     * Up to two capital letters from the title's first words, for an item without a picture.
     */
    public String getPlaceholderLetters() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        // Examples: "ice cream shop" gives "IC" and "alpha" gives "A". A title of only spaces
        // gives "", because trim leaves one empty word, which is skipped.
        StringBuilder letters = new StringBuilder(2);
        for (String word : title.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                letters.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
                // Counts chars, not code points, so a first letter outside the Basic Multilingual
                // Plane fills both places alone.
                if (letters.length() >= 2) {
                    break;
                }
            }
        }
        return letters.toString();
    }

    public boolean isUnread() {
        return is_unread;
    }

    /**
     * Whether the person the item stands for is online; null when the item shows no indicator.
     */
    @Nullable
    public Boolean getOnlineIndicator() {
        return online_indicator;
    }

    public String getOnClickViewId() {
        return on_click_view_id;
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
        // A missing image_type, or one Gson could not match, falls back to AS_IS.
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            // needAuth() is evaluated here once, and its result is cached with the reaction.
            clickReaction = ClickReaction.newInstance(url, on_click_view_id, on_click_view_filters, needAuth());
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
    public boolean needAuth() {
        // True when any style, whether the item's own or one added by putStyles, is a NeedAuth.
        return Stream.of(getStyles()).anyMatch(style -> style instanceof NeedAuth);
    }

    @Override
    @Bindable
    public boolean isPicked() {
        return picked;
    }

    @Override
    public void setPicked(boolean picked) {
        this.picked = picked;
        // BR.picked is the data binding id generated for the @Bindable isPicked.
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        picked = false;
    }

    @Override
    public int getOccupiedRows() {
        return occupied_rows;
    }

    @Override
    public int getOccupiedColumns() {
        return occupied_columns;
    }

    @Override
    public int startRow() {
        return start_row;
    }

    @Override
    public int startSpan() {
        return start_span;
    }

    @Override
    public int getVerticalProportion() {
        return v_proportion;
    }

    @Override
    public int getHorizontalProportion() {
        return h_proportion;
    }

    @Override
    public void setVerticalProportion(int proportion) {
        this.v_proportion = proportion;
    }

    @Override
    public void setHorizontalProportion(int proportion) {
        this.h_proportion = proportion;
    }

    /**
     * Only an item that did not say how many rows it takes gets the default.
     */
    @Override
    public void setDefaultOccupiedRows(int rowCount) {
        // Zero, the Gson default when occupied_rows is missing, or a negative value takes the
        // default: 0 with rowCount 2 gives 2, while 3 stays 3.
        if (occupied_rows <= 0) {
            occupied_rows = rowCount;
        }
    }

    @Override
    public void setDefaultOccupiedColumns(int columnCount) {
        // Same rule as setDefaultOccupiedRows, applied to columns.
        if (occupied_columns <= 0) {
            occupied_columns = columnCount;
        }
    }

    @Override
    public boolean hasCoordinates() {
        // Both coordinates are needed; a lat alone does not count.
        return lat != null && lon != null;
    }

    /**
     * 0 when the item has no coordinates, which the map treats as missing.
     */
    @Override
    public double lat() {
        return lat == null ? 0 : lat;
    }

    @Override
    public double lon() {
        return lon == null ? 0 : lon;
    }

    /**
     * The marker's title: the item's title.
     */
    @Override
    public String getBrandName() {
        return title;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals a StructuredListItem.
        if (o == null || getClass() != o.getClass()) return false;
        StructuredListItem that = (StructuredListItem) o;
        // Only the id decides: items with the same id are equal whatever their titles or picked
        // state, and two items without an id are equal too.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash of the id, or 0 when there is none.
        return id != null ? id.hashCode() : 0;
    }
}
