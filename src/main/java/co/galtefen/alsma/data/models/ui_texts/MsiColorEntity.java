/*
 * Stores a selectable colour in Realm and passes it between screens as a Parcelable; isSelected is
 * ignored by Realm and skipped by Gson, yet travels in the parcel. The parcel constructor reads
 * fields in the order writeToParcel writes them.
 */
package co.galtefen.alsma.data.models.ui_texts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * A colour a schedule entry can have (hex, without '#'); isSelected marks the chosen one on the
 * schedule screen.
 */
public class MsiColorEntity extends RealmObject implements Parcelable {

    @PrimaryKey
    @SerializedName("id")
    private long id;
    @SerializedName("color")
    private String color;

    @Ignore
    public transient boolean isSelected;

    public MsiColorEntity() {
    }

    protected MsiColorEntity(Parcel in) {
        id = in.readLong();
        color = in.readString();
        isSelected = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    /**
     * The colour as "#rrggbb".
     */
    public String getColor() {
        // Adds a leading '#' only when it is missing, so "ff0000" becomes "#ff0000" while
        // "#ff0000" and null come back unchanged; the stored value itself is left as it is.
        return color == null || color.startsWith("#") ? color : "#" + color;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // Writes the raw stored colour, not the '#'-prefixed form that getColor returns.
        dest.writeString(color);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsiColorEntity> CREATOR = new Creator<MsiColorEntity>() {
        @Override
        public MsiColorEntity createFromParcel(Parcel in) {
            return new MsiColorEntity(in);
        }

        @Override
        public MsiColorEntity[] newArray(int size) {
            return new MsiColorEntity[size];
        }
    };
}
