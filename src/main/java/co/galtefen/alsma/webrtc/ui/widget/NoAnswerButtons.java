/*
 * Builds a panel of four buttons for retry, video message, audio message and chat. It inflates its
 * layout, labels each caption from an SR string key, and forwards each button click to the
 * matching NoAnswerButtonsCallback method. Until a listener is set, clicks do nothing.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class NoAnswerButtons extends RelativeLayout {

    private ImageButton mRetryButton;
    private ImageButton mVideoMessageButton;
    private ImageButton mAudioMessageButton;
    private ImageButton mChatButton;
    private NoAnswerButtonsCallback mCallback;
    /**
     * Maps each caption view id to its string key; every constructor fills all four entries before
     * init reads them.
     */
    private SparseArray<SR> textViewsIds = new SparseArray<>(4);

    public NoAnswerButtons(Context context) {
        super(context);
        textViewsIds.put(R.id.video_msg, SR.rtc_call_videomessage);
        textViewsIds.put(R.id.audio_msg, SR.rtc_call_audiomessage);
        textViewsIds.put(R.id.chat, SR.rtc_call_chat);
        textViewsIds.put(R.id.retry, SR.rtc_call_retry);
        init();
    }

    public NoAnswerButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        textViewsIds.put(R.id.video_msg, SR.rtc_call_videomessage);
        textViewsIds.put(R.id.audio_msg, SR.rtc_call_audiomessage);
        textViewsIds.put(R.id.chat, SR.rtc_call_chat);
        textViewsIds.put(R.id.retry, SR.rtc_call_retry);
        init();
    }

    public NoAnswerButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textViewsIds.put(R.id.video_msg, SR.rtc_call_videomessage);
        textViewsIds.put(R.id.audio_msg, SR.rtc_call_audiomessage);
        textViewsIds.put(R.id.chat, SR.rtc_call_chat);
        textViewsIds.put(R.id.retry, SR.rtc_call_retry);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NoAnswerButtons(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textViewsIds.put(R.id.video_msg, SR.rtc_call_videomessage);
        textViewsIds.put(R.id.audio_msg, SR.rtc_call_audiomessage);
        textViewsIds.put(R.id.chat, SR.rtc_call_chat);
        textViewsIds.put(R.id.retry, SR.rtc_call_retry);
        init();
    }

    /**
     * Replaces any earlier listener, and passing null makes clicks do nothing. It works whether it
     * is called before or after init, because the click handlers read mCallback only at click
     * time.
     */
    public void setButtonsListener(NoAnswerButtonsCallback callback) {
        mCallback = callback;
    }

    private void init() {
        // Inflates first so that the findViewById calls below find the buttons and captions among
        // this view's children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_call_no_answer, this);
        mRetryButton = findViewById(R.id.btn_retry);
        mVideoMessageButton = findViewById(R.id.btn_video_msg);
        mAudioMessageButton = findViewById(R.id.btn_audio_msg);
        mChatButton = findViewById(R.id.btn_chat);
        for(int i = 0; i < textViewsIds.size(); i++) {
            int id = textViewsIds.keyAt(i);
            AbsTextView textView = findViewById(id);
            textView.setTextCompat(textViewsIds.get(id));
        }
        // Each handler checks for a listener when clicked, so presses made before
        // setButtonsListener are dropped rather than queued.
        mRetryButton.setOnClickListener((v) -> {
            if (mCallback != null) {
                mCallback.onRetryClicked();
            }
        });
        mVideoMessageButton.setOnClickListener((v) -> {
            if (mCallback != null) {
                mCallback.onVideoMessageClicked();
            }
        });
        mAudioMessageButton.setOnClickListener((v) -> {
            if (mCallback != null) {
                mCallback.onAudioMessageClicked();
            }
        });
        mChatButton.setOnClickListener((v) -> {
            if (mCallback != null) {
                mCallback.onChatClicked();
            }
        });
    }

    /**
     * Gets one call for each click on the matching button, made from that button's click listener.
     */
    public interface NoAnswerButtonsCallback {
        void onRetryClicked();

        void onVideoMessageClicked();

        void onAudioMessageClicked();

        void onChatClicked();

    }
}
