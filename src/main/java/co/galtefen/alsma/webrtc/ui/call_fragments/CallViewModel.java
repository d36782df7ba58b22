/*
 * Carries the three call toggles through a Parcel so that a call layout can be rebuilt with them.
 * writeToParcel stores one byte per flag in the fixed order video, mute, speaker, and the Parcel
 * constructor reads them back in that same order, so changing either order alone would swap the
 * flags.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of the call toggles handed to a newly shown call layout: local video, microphone
 * muted, speaker on.
 */
public class CallViewModel implements Parcelable {

    private final boolean mIsVideo;
    private final boolean mIsMute;
    private final boolean mIsSpeaker;

    public CallViewModel(boolean isVideo, boolean isMute, boolean isSpeaker) {
        mIsVideo = isVideo;
        mIsMute = isMute;
        mIsSpeaker = isSpeaker;
    }

    protected CallViewModel(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 and 0 written below.
        mIsVideo = in.readByte() != 0;
        mIsMute = in.readByte() != 0;
        mIsSpeaker = in.readByte() != 0;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public boolean isMute() {
        return mIsMute;
    }

    public boolean isSpeaker() {
        return mIsSpeaker;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, video on, muted and speaker off writes the bytes 1, 1, 0.
        dest.writeByte((byte) (mIsVideo ? 1 : 0));
        dest.writeByte((byte) (mIsMute ? 1 : 0));
        dest.writeByte((byte) (mIsSpeaker ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // The parcel holds only bytes and no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel uses CREATOR to rebuild instances and arrays of this type.
     */
    public static final Creator<CallViewModel> CREATOR = new Creator<CallViewModel>() {
        @Override
        public CallViewModel createFromParcel(Parcel in) {
            return new CallViewModel(in);
        }

        @Override
        public CallViewModel[] newArray(int size) {
            return new CallViewModel[size];
        }
    };
}
