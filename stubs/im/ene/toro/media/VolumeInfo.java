// Stand-in for Toro's VolumeInfo (im.ene.toro3, not served here): a mute flag and a volume 0..1.
package im.ene.toro.media;

/**
 * Immutable here, unlike Toro's VolumeInfo, which can be changed in place and is Parcelable.
 */
public final class VolumeInfo {
    private final boolean mute;
    private final float volume;

    public VolumeInfo(boolean mute, float volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean isMute() {
        return mute;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VolumeInfo)) return false;
        VolumeInfo that = (VolumeInfo) o;
        return mute == that.mute && Float.compare(volume, that.volume) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (mute ? 1 : 0) + Float.floatToIntBits(volume);
    }
}
