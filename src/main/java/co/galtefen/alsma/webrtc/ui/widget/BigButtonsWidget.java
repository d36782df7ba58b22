/*
 * Inflates a panel of call buttons, labels three captions from SR string keys, and turns presses
 * on the mute, speaker, video and end buttons into CallButtonsWidgetEvents on a single
 * PublishSubject. A subscriber gets only events emitted after it subscribes, so listeners must
 * attach before the user presses anything. setCallViewModel seeds the mute and speaker toggles
 * from the model.
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.CheckableImageButton;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BigButtonsWidget extends RelativeLayout {

    private ImageButton mEndCallButton;
    private ImageButton mVideoButton;
    private CheckableImageButton mMuteButton;
    private CheckableImageButton mSpeakerButton;
    private PublishSubject<CallButtonsWidgetEvents> mSubject;
    /**
     * Maps each caption view id to its string key; every constructor fills it before init reads
     * it.
     */
    private SparseArray<SR> mTexts = new SparseArray<>(4);

    public BigButtonsWidget(Context context) {
        super(context);
        mTexts.put(R.id.btn_mute_text, SR.rtc_callsettings_mute);
        mTexts.put(R.id.btn_video_text, SR.rtc_callsettings_video);
        mTexts.put(R.id.btn_speaker_text, SR.rtc_callsettings_speaker);
        init();
    }

    public BigButtonsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTexts.put(R.id.btn_mute_text, SR.rtc_callsettings_mute);
        mTexts.put(R.id.btn_video_text, SR.rtc_callsettings_video);
        mTexts.put(R.id.btn_speaker_text, SR.rtc_callsettings_speaker);
        init();
    }

    public BigButtonsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTexts.put(R.id.btn_mute_text, SR.rtc_callsettings_mute);
        mTexts.put(R.id.btn_video_text, SR.rtc_callsettings_video);
        mTexts.put(R.id.btn_speaker_text, SR.rtc_callsettings_speaker);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BigButtonsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTexts.put(R.id.btn_mute_text, SR.rtc_callsettings_mute);
        mTexts.put(R.id.btn_video_text, SR.rtc_callsettings_video);
        mTexts.put(R.id.btn_speaker_text, SR.rtc_callsettings_speaker);
        init();
    }

    /**
     * Needs mTexts filled first: each key is looked up as an AbsTextView in the inflated layout,
     * so every key must name a view in that layout.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_call_buttons_big, this);
        for(int i = 0; i < mTexts.size(); i++) {
            int key = mTexts.keyAt(i);
            AbsTextView text = findViewById(key);
            text.setTextCompat(mTexts.get(key));
        }

        // A PublishSubject keeps no history, so an event sent with no subscriber yet is lost.
        mSubject = PublishSubject.create();
        mMuteButton = findViewById(R.id.btn_call_mute_big);
        mVideoButton = findViewById(R.id.btn_call_video_big);
        mSpeakerButton = findViewById(R.id.btn_call_speaker_big);
        mEndCallButton = findViewById(R.id.btn_call_end_big);
        // Checked means speaker on and unchecked means speaker off.
        mSpeakerButton.setOnCheckedChangeListener(isChecked -> {
            mSubject.onNext(!isChecked ? CallButtonsWidgetEvents.SPEAKER_OFF : CallButtonsWidgetEvents.SPEAKER_ON);
        });
        // The mute toggle is inverted: checked sends UNMUTE and unchecked sends MUTE.
        mMuteButton.setOnCheckedChangeListener(isChecked -> {
            mSubject.onNext(!isChecked ? CallButtonsWidgetEvents.MUTE : CallButtonsWidgetEvents.UNMUTE);
        });
        // Each click emits VIDEO_ON, and each click on the end button emits END; neither button
        // keeps a checked state.
        mVideoButton.setOnClickListener((v) -> {
            mSubject.onNext(CallButtonsWidgetEvents.VIDEO_ON);
        });
        mEndCallButton.setOnClickListener((v) -> {
            mSubject.onNext(CallButtonsWidgetEvents.END);
        });
    }

    public void setCallViewModel(CallViewModel model) {
        // Checked stands for not muted, in line with the mute listener; the speaker toggle is
        // stored as it is.
        mMuteButton.setChecked(!model.isMute(), false);
        mSpeakerButton.setChecked(model.isSpeaker(), false);
    }

    /**
     * Returns the subject itself as an Observable, so every call hands back the same stream.
     */
    public Observable<CallButtonsWidgetEvents> buttonEvents() {
        return mSubject;
    }
}
