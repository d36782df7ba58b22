// Stand-in for Toro's PlaybackInfo (im.ene.toro3, not served here): where playback resumes (window
// index and position), unset until a player reports one.
package im.ene.toro.media;

import com.google.android.exoplayer2.C;

public class PlaybackInfo {
    private int resumeWindow;
    private long resumePosition;

    public PlaybackInfo() {
        this(C.INDEX_UNSET, C.TIME_UNSET);
    }

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void reset() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }
}
