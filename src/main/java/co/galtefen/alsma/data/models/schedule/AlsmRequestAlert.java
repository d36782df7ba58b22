/*
 * Carries one alert type id for a schedule request, sent by Gson under "type_id" and passed
 * between Android components as a Parcelable.
 */
package co.galtefen.alsma.data.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An alert of a schedule entry, by its alert type.
 */
public class AlsmRequestAlert implements Parcelable {

    @SerializedName("type_id")
    public String type_id;

    public AlsmRequestAlert() {
    }

    /**
     * Reads back the single string that writeToParcel writes; a field added later must be written
     * and read in the same order on both sides, or the parcel is misread.
     */
    protected AlsmRequestAlert(Parcel in) {
        type_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlsmRequestAlert> CREATOR = new Creator<AlsmRequestAlert>() {
        @Override
        public AlsmRequestAlert createFromParcel(Parcel in) {
            return new AlsmRequestAlert(in);
        }

        @Override
        public AlsmRequestAlert[] newArray(int size) {
            return new AlsmRequestAlert[size];
        }
    };
}
