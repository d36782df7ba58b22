/*
 * Carries the two ids of an agreement between screens as a Parcelable; Gson fills it from JSON
 * through the empty constructor.
 */
package co.galtefen.alsma.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An agreement (privacy policy, terms) the server shows as one of its views: the view and the item
 * it opens.
 */
public class InstanceAgreement implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("view_id")
    private String view_id;

    public InstanceAgreement() {
    }

    /**
     * Reads in the same order writeToParcel writes, id then view id; changing one side alone mixes
     * the two ids.
     */
    protected InstanceAgreement(Parcel in) {
        id = in.readString();
        view_id = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getViewId() {
        return view_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(view_id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<InstanceAgreement> CREATOR = new Creator<InstanceAgreement>() {
        @Override
        public InstanceAgreement createFromParcel(Parcel in) {
            return new InstanceAgreement(in);
        }

        @Override
        public InstanceAgreement[] newArray(int size) {
            return new InstanceAgreement[size];
        }
    };
}
