/*
 * Turns a row of five call-control buttons into a single RxJava stream of CallButtonsWidgetEvents.
 * Each of the four construction paths runs init(), which inflates the layout, finds the buttons
 * and wires their listeners. Plain buttons emit a fixed event on click. Checkable buttons emit one
 * event of a pair, depending on the new checked state. setCallViewModel pushes call state back
 * into the checkable buttons, and callers read events through buttonEvents().
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.CheckableImageButton;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SmallButtonsWidget extends LinearLayout {

    private CheckableImageButton mMuteButton;

    private CheckableImageButton mVideoButton;

    private CheckableImageButton mSpeakerButton;

    private ImageButton mEndCallButton;

    private ImageButton mSwitchVideoButton;

    /**
     * Hot subject that every button listener pushes into. It keeps no history, so events emitted
     * before anyone subscribes are lost.
     */
    private PublishSubject<CallButtonsWidgetEvents> mSubject = PublishSubject.create();

    public SmallButtonsWidget(Context context) {
        super(context);
        init();
    }

    public SmallButtonsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallButtonsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmallButtonsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // Inflating with this as the parent attaches the layout's children directly, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_call_buttons_small, this);

        this.setGravity(Gravity.CENTER);

        this.setBackgroundResource(R.drawable.bg_small_widgets_gradient);

        mSwitchVideoButton = findViewById(R.id.btn_call_switch_video);
        mMuteButton = findViewById(R.id.btn_call_mute_small);
        mVideoButton = findViewById(R.id.btn_call_video_small);
        mSpeakerButton = findViewById(R.id.btn_call_speaker_small);
        mEndCallButton = findViewById(R.id.btn_call_end_small);

        mSwitchVideoButton.setOnClickListener(v -> mSubject.onNext(CallButtonsWidgetEvents.SWITCH_VIDEO));

        mEndCallButton.setOnClickListener(v -> mSubject.onNext(CallButtonsWidgetEvents.END));

        // Inverted mapping: checked means the microphone is live, so checking emits UNMUTE and
        // unchecking emits MUTE.
        mMuteButton.setOnCheckedChangeListener(isChecked -> mSubject.onNext(isChecked ? co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents.UNMUTE : co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents.MUTE));

        mVideoButton.setOnCheckedChangeListener(isChecked -> mSubject.onNext(isChecked ? co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents.VIDEO_ON : co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents.VIDEO_OFF));

        mSpeakerButton.setOnCheckedChangeListener(isChecked -> mSubject.onNext(isChecked ? co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents.SPEAKER_ON : co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents.SPEAKER_OFF));
    }

    /**
     * Mirrors the view model into the three toggles; only the checked states are set here. Mute is
     * inverted to match the listener mapping above, so isMute() true leaves the mute button
     * unchecked.
     */
    public void setCallViewModel(CallViewModel viewModel) {
        mMuteButton.setChecked(!viewModel.isMute(), false);
        mSpeakerButton.setChecked(viewModel.isSpeaker(), false);
        mVideoButton.setChecked(viewModel.isVideo(), false);
    }

    /**
     * Reads the toggle's current checked state rather than tracking video state separately.
     */
    public boolean isVideoOn() {
        return mVideoButton.isChecked();
    }

    /**
     * share() over the subject lets several subscribers receive the same events; each one sees
     * only clicks made after it subscribes.
     */
    public Observable<CallButtonsWidgetEvents> buttonEvents() {
        return mSubject.share();
    }
}
