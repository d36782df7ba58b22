/*
 * Holds one user account as a Realm record that Gson fills from JSON and that can travel as a
 * Parcelable or be copied from any AlsmAccount. The update time arrives as text in mUpdatedDt and
 * becomes a Date only when convertDt is called, so getUpdatedDt returns null before that. Equality
 * and hashing rest on the id pair alone.
 */
package co.galtefen.alsma.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class AlsmUser extends RealmObject implements Parcelable, AlsmAccount, IItemIdentificable {

    /**
     * These strings equal the declared field names, so they can name fields in Realm queries;
     * renaming a field without its constant breaks such lookups.
     */
    public static final String ID_FIELD_NAME = "mId";

    public static final String AVA_LINE_FIELD_NAME = "mAvaLine";

    public static final String UPDATED_DT_FIELD_NAME = "mUpdatedDt";

    @PrimaryKey
    @Index
    @SerializedName("id")
    private long mId;

    @SerializedName("user_id")
    private long mUserId;

    @SerializedName("ava_line")
    private String mAvaLine;

    @SerializedName("img_file_url")
    private String mImgFileUrl;
    /**
     * Has no SerializedName, so Gson maps it under its own field name; neither constructor nor the
     * Parcel sets it.
     */
    private String mImageUrl;

    @SerializedName("name")
    private String mName;

    @SerializedName("email")
    private String mEmail;

    @Index
    @SerializedName("updated_dt")
    private String mUpdatedDt;
    /**
     * Ignored by Realm, so it is never stored; an instance starts with it null until convertDt
     * runs.
     */
    @Ignore
    private Date __updatedDt;

    public AlsmUser() {
    }

    /**
     * Copies identity, name (through optName), email, image URL and avatar line; mUpdatedDt and
     * mImageUrl stay null.
     */
    public AlsmUser(AlsmAccount account) {
        this.mId = account.getIdLong();
        this.mUserId = account.getUserId();
        this.mName = account.optName();
        this.mEmail = account.getEmail();
        this.mImgFileUrl = account.getImgFileUrl();
        this.mAvaLine = account.getAvaLine();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String optName() {
        return mName;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public void setId(long id) {
        mId = id;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setEmail(String email) {
        mEmail = email;
    }

    @Override
    public long getIdLong() {
        return mId;
    }

    @Override
    public String getId() {
        // The string id is the decimal form of the long id, e.g. 42 gives "42", and getItemId
        // returns the same value.
        return Long.toString(getIdLong());
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public void setUserId(long userId) {
        mUserId = userId;
    }

    @Override
    public String getAvaLine() {
        return mAvaLine;
    }

    @Override
    public void setAvaLine(String avaLine) {
        mAvaLine = avaLine;
    }

    @Override
    public String getImgFileUrl() {
        return mImgFileUrl;
    }

    @Override
    public void setImgFileUrl(String imgFileUrl) {
        mImgFileUrl = imgFileUrl;
    }

    public void setImageUrl(String url) {
        mImageUrl = url;
    }

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Returns the text before the first space, e.g. "Ann Lee" gives "Ann"; a name with no space
     * comes back whole and a null name gives null.
     */
    public String getFirstName() {
        if (mName == null)
            return null;
        String[] split = mName.split(" ");
        return split[0];
    }

    /**
     * Width and height are ignored; the stored file URL is returned for every size.
     */
    @Override
    public String getImgUrl(int width, int height) {
        return mImgFileUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Six fields are written in a fixed order that the Parcel constructor reads back identically;
     * changing one side alone shifts every later value. mImageUrl and both update-time fields are
     * not carried.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeLong(this.mUserId);
        dest.writeString(this.mAvaLine);
        dest.writeString(this.mImgFileUrl);
        dest.writeString(this.mName);
        dest.writeString(this.mEmail);
    }

    protected AlsmUser(Parcel in) {
        this.mId = in.readLong();
        this.mUserId = in.readLong();
        this.mAvaLine = in.readString();
        this.mImgFileUrl = in.readString();
        this.mName = in.readString();
        this.mEmail = in.readString();
    }

    public static final Parcelable.Creator<AlsmUser> CREATOR = new Parcelable.Creator<AlsmUser>() {
        @Override
        public AlsmUser createFromParcel(Parcel source) {
            return new AlsmUser(source);
        }

        @Override
        public AlsmUser[] newArray(int size) {
            return new AlsmUser[size];
        }
    };

    /**
     * Parses with a pattern of date, literal T, time and literal Z, and caches the result; nothing
     * happens while a date is already cached or when the text is null.
     */
    public void convertDt() {
        if (__updatedDt == null && mUpdatedDt != null) {
            __updatedDt = DateTimeUtils.getInstance().parse(mUpdatedDt, "yyyy-MM-dd'T'HH:mm:ss'Z'", false);
        }
    }

    @Nullable
    public Date getUpdatedDt() {
        return __updatedDt;
    }

    @Override
    public String toString() {
        String text = "                AlsmUser{\n" +
                "                    mId=" + mId + '\n' +
                "                    , mUserId=" + mUserId + '\n' +
                "                    , mAvaLine='" + mAvaLine + '\'' + '\n' +
                "                    , mImgFileUrl='" + mImgFileUrl + '\'' + '\n' +
                "                    , mName='" + mName + '\'' + '\n' +
                "                    , mEmail='" + mEmail + '\'' + '\n' +
                "               }";
        return text;
    }

    public String toStringShort() {
        return "                AlsmUser{\n" +
                "                      mId=" + mId + '\n' +
                "                    , mName='" + mName + '\'' + '\n' +
                "                    , mEmail='" + mEmail + '\'' + '\n' +
                "               }";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlsmUser alsmUser = (AlsmUser) o;

        if (mId != alsmUser.mId) return false;
        return mUserId == alsmUser.mUserId;

    }

    @Override
    public int hashCode() {
        // Folds each 64-bit id into 32 bits by XOR of its halves and combines them with 31, using
        // the same fields as equals.
        int result = (int) (mId ^ (mId >>> 32));
        result = 31 * result + (int) (mUserId ^ (mUserId >>> 32));
        return result;
    }
}
