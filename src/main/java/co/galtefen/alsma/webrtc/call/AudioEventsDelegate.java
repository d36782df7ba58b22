package co.galtefen.alsma.webrtc.call;

import android.content.Context;
import android.media.AudioManager;

/**
 * Puts the device audio into communication mode for the length of a call and switches the
 * speakerphone. stop() gives back the mode and speaker state that were there before the call.
 */
class AudioEventsDelegate {

    private final AudioManager mAudioManager;
    private final int mSavedMode;
    private final boolean mSavedSpeakerOn;
    private boolean mStopped;

    AudioEventsDelegate(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mSavedMode = mAudioManager.getMode();
        mSavedSpeakerOn = mAudioManager.isSpeakerphoneOn();
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    void setSpeakerEnabled(boolean enabled) {
        if (mStopped) return;
        mAudioManager.setSpeakerphoneOn(enabled);
    }

    void stop() {
        if (mStopped) return;
        mStopped = true;
        mAudioManager.setSpeakerphoneOn(mSavedSpeakerOn);
        mAudioManager.setMode(mSavedMode);
    }
}
