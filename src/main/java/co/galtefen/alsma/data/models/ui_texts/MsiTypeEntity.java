/*
 * Stores a schedule entry type in Realm, filled by Gson from the server, and passes it between
 * screens as a Parcelable; it has no screen-only state, so the parcel carries exactly the three
 * stored fields.
 */
package co.galtefen.alsma.data.models.ui_texts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A type (folder) of schedule entries: its id, symbolic name and translation id.
 */
public class MsiTypeEntity extends RealmObject implements Parcelable {

    @PrimaryKey
    @SerializedName("id")
    private long id;
    @SerializedName("symbolic_name")
    private String symbolic_name;
    @SerializedName("tr_id")
    private long tr_id;

    public MsiTypeEntity() {
    }

    /**
     * Reads the id, symbolic name and translation id in the order writeToParcel writes them;
     * changing one side without the other would misread every later field.
     */
    protected MsiTypeEntity(Parcel in) {
        id = in.readLong();
        symbolic_name = in.readString();
        tr_id = in.readLong();
    }

    public long getId() {
        return id;
    }

    public String getSymbolicName() {
        return symbolic_name;
    }

    public long getTrId() {
        return tr_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(symbolic_name);
        dest.writeLong(tr_id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    public static final Creator<MsiTypeEntity> CREATOR = new Creator<MsiTypeEntity>() {
        @Override
        public MsiTypeEntity createFromParcel(Parcel in) {
            return new MsiTypeEntity(in);
        }

        @Override
        public MsiTypeEntity[] newArray(int size) {
            return new MsiTypeEntity[size];
        }
    };
}
