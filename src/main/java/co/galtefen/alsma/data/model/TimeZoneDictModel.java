/*
 * Holds one time zone entry as Gson reads it from JSON, stored in Realm under its id and passed
 * between components as a Parcelable. The Parcel constructor reads the three strings in the same
 * order writeToParcel writes them.
 */
package co.galtefen.alsma.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A time zone of the server's dictionary, stored locally: its id, its display name and its
 * symbolic name (the zone id, such as "Europe/Berlin").
 */
public class TimeZoneDictModel extends RealmObject implements IItemIdentificable, Parcelable {

    /**
     * Realm primary key, so each id identifies at most one stored zone.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("symbolic_name")
    private String symbolic_name;

    public TimeZoneDictModel() {
    }

    /**
     * The order must match writeToParcel: id, then name, then symbolic name; swapping any two
     * would mix up the fields.
     */
    protected TimeZoneDictModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        symbolic_name = in.readString();
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSymbolicName() {
        return symbolic_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(symbolic_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeZoneDictModel> CREATOR = new Creator<TimeZoneDictModel>() {
        @Override
        public TimeZoneDictModel createFromParcel(Parcel in) {
            return new TimeZoneDictModel(in);
        }

        @Override
        public TimeZoneDictModel[] newArray(int size) {
            return new TimeZoneDictModel[size];
        }
    };
}
