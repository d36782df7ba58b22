package co.galtefen.alsma.utils;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * A string wrapped as a Realm object, so lists of strings can be stored in Realm and parcelled
 * with the models that hold them.
 */
public class RealmString extends RealmObject implements Parcelable {

    private String string;

    public RealmString() {
    }

    public RealmString(String string) {
        this.string = string;
    }

    protected RealmString(Parcel in) {
        string = in.readString();
    }

    public String getString() {
        return string;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return string;
    }

    public static final Creator<RealmString> CREATOR = new Creator<RealmString>() {
        @Override
        public RealmString createFromParcel(Parcel source) {
            return new RealmString(source);
        }

        @Override
        public RealmString[] newArray(int size) {
            return new RealmString[size];
        }
    };
}
