/*
 * Stores an alert type in Realm, filled by Gson, and passes it between screens as a Parcelable
 * together with the two screen-only fields, which Realm ignores and Gson skips as transient. The
 * parcel constructor and writeToParcel must keep the same field order.
 */
package co.galtefen.alsma.data.models.ui_texts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * An alert a schedule entry can have: how long before the start it fires (seconds, none for a
 * custom alert) and the translation id of its name. text and isSelected belong to the schedule
 * screen.
 */
public class MsiAlertTypeEntity extends RealmObject implements Parcelable {

    @PrimaryKey
    @SerializedName("id")
    private long id;
    @SerializedName("seconds")
    private Long seconds;
    @SerializedName("tr_id")
    private long tr_id;

    @Ignore
    public transient boolean isSelected;
    @Ignore
    public transient String text;

    public MsiAlertTypeEntity() {
    }

    protected MsiAlertTypeEntity(Parcel in) {
        id = in.readLong();
        // readValue pairs with writeValue, so a null seconds value, as for a custom alert,
        // survives the round trip; readLong could not carry a null.
        seconds = (Long) in.readValue(Long.class.getClassLoader());
        tr_id = in.readLong();
        isSelected = in.readByte() != 0;
        text = in.readString();
    }

    public long realmGet$id() {
        return id;
    }

    public long realmGet$tr_id() {
        return tr_id;
    }

    /**
     * Gives the numeric id as text, for example id 42 becomes "42"; getIdLong returns the same
     * value as a number.
     */
    public String getId() {
        return Long.toString(id);
    }

    public long getIdLong() {
        return id;
    }

    public Long getSeconds() {
        return seconds;
    }

    public long getTrId() {
        return tr_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeValue(seconds);
        dest.writeLong(tr_id);
        // The boolean is stored as one byte, 1 for selected and 0 otherwise, and the parcel
        // constructor reads any non-zero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsiAlertTypeEntity> CREATOR = new Creator<MsiAlertTypeEntity>() {
        @Override
        public MsiAlertTypeEntity createFromParcel(Parcel in) {
            return new MsiAlertTypeEntity(in);
        }

        @Override
        public MsiAlertTypeEntity[] newArray(int size) {
            return new MsiAlertTypeEntity[size];
        }
    };
}
