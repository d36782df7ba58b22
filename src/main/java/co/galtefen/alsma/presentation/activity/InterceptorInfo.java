/*
 * A Parcelable carrying one campaign id as an intent extra, from MeridianCampaignReceiver to
 * MeridianBroadcastInterceptor or AuthActivity. The id is written and read as one string.
 */
package co.galtefen.alsma.presentation.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Meridian campaign push that was intercepted: the campaign whose details are shown.
 */
public class InterceptorInfo implements Parcelable {

    private final String mCampaignId;

    public InterceptorInfo(String campaignId) {
        mCampaignId = campaignId;
    }

    protected InterceptorInfo(Parcel in) {
        // Must read fields in the order writeToParcel writes them; a null id written there comes
        // back as null.
        mCampaignId = in.readString();
    }

    public String getCampaignId() {
        return mCampaignId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here also needs a read in the same position in the Parcel constructor.
        dest.writeString(mCampaignId);
    }

    public static final Creator<InterceptorInfo> CREATOR = new Creator<InterceptorInfo>() {
        @Override
        public InterceptorInfo createFromParcel(Parcel source) {
            return new InterceptorInfo(source);
        }

        @Override
        public InterceptorInfo[] newArray(int size) {
            return new InterceptorInfo[size];
        }
    };
}
