/*
 * Holds a community's entry terms as Gson reads them from JSON, carries them between Android
 * components as a Parcelable, and stores them as a Realm model. The Parcel constructor reads the
 * five strings and two agreements in exactly the order writeToParcel writes them, so the two must
 * always change together. The three type checks compare community_type with the constants, so a
 * null or unrecognised type makes all three false.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.error.data.IErrorData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * What the server asks before the user may enter a community (network): its name, how it can be
 * joined (open, closed, or with a password/code) and the agreements to accept, as links or as
 * views. The last terms the server sent are kept in the database.
 */
@RealmClass
public class TermsAndCondsData implements Parcelable, RealmModel, IErrorData {

    /**
     * The constants are compared with equals, so the match is exact and case-sensitive: "OPEN"
     * would satisfy none of the checks.
     */
    public static final String TYPE_OPEN = "open";
    public static final String TYPE_CLOSE = "close";
    public static final String TYPE_PASSWORD = "password";

    @SerializedName("network_id")
    private String network_id;
    @SerializedName("community_name")
    private String community_name;
    @SerializedName("community_type")
    private String community_type;
    @SerializedName("instance_agreement_url")
    private String instance_agreement_url;
    @SerializedName("synergy_instance_agreement_url")
    private String synergy_instance_agreement_url;
    @SerializedName("instance_agreement")
    private InstanceAgreement instance_agreement;
    @SerializedName("synergy_instance_agreement")
    private InstanceAgreement synergy_instance_agreement;

    /**
     * Public no-argument constructor, as Realm models require.
     */
    public TermsAndCondsData() {
    }

    /**
     * Reads back what writeToParcel wrote, in the same order; reordering either side would put
     * values into the wrong fields.
     */
    protected TermsAndCondsData(Parcel in) {
        network_id = in.readString();
        community_name = in.readString();
        community_type = in.readString();
        instance_agreement_url = in.readString();
        synergy_instance_agreement_url = in.readString();
        // Each agreement is rebuilt with its own class's loader; one written as null comes back as
        // null.
        instance_agreement = in.readParcelable(InstanceAgreement.class.getClassLoader());
        synergy_instance_agreement = in.readParcelable(InstanceAgreement.class.getClassLoader());
    }

    public String getNetworkId() {
        return network_id;
    }

    public String getCommunityName() {
        return community_name;
    }

    /**
     * "open", "close" or "password"; null when the community sets no rule.
     */
    public String getCommunityType() {
        return community_type;
    }

    /**
     * isOpen, isClose and isPassword exclude one another; with a null or unknown type all three
     * return false.
     */
    public boolean isOpen() {
        return TYPE_OPEN.equals(community_type);
    }

    public boolean isClose() {
        return TYPE_CLOSE.equals(community_type);
    }

    public boolean isPassword() {
        return TYPE_PASSWORD.equals(community_type);
    }

    public String getInstanceAgreementUrl() {
        return instance_agreement_url;
    }

    public String getSynergyInstanceAgreementUrl() {
        return synergy_instance_agreement_url;
    }

    public InstanceAgreement getInstanceAgreement() {
        return instance_agreement;
    }

    public InstanceAgreement getSynergyInstanceAgreement() {
        return synergy_instance_agreement;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(network_id);
        dest.writeString(community_name);
        dest.writeString(community_type);
        dest.writeString(instance_agreement_url);
        dest.writeString(synergy_instance_agreement_url);
        // The nested agreements are written through their own writeToParcel with the same flags; a
        // null agreement is written as a null marker.
        dest.writeParcelable(instance_agreement, flags);
        dest.writeParcelable(synergy_instance_agreement, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    /**
     * Lets the Android framework rebuild the object from a Parcel and create typed arrays of it.
     */
    public static final Creator<TermsAndCondsData> CREATOR = new Creator<TermsAndCondsData>() {
        @Override
        public TermsAndCondsData createFromParcel(Parcel in) {
            return new TermsAndCondsData(in);
        }

        @Override
        public TermsAndCondsData[] newArray(int size) {
            return new TermsAndCondsData[size];
        }
    };
}
