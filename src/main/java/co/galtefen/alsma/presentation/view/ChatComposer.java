/*
 * A chat input bar that inflates its layout, wires a text field with clear, send and attachment
 * buttons, and reports user actions to one IComposerCallbacks listener set through
 * setSendListener. A text watcher on the edit field works out, after every edit, whether send is
 * enabled and whether the clear button shows. setFile shows the attachment widget, and
 * setUploadDone stores the upload flag and re-checks send. clear resets the text, the attachment,
 * the file, the upload flag and the reply target. addUser stores the message being replied to,
 * which a send click passes on only while the text still holds a recipient span.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.ChatComposerEditText;
import co.galtefen.alsma.utils.FileUtils;

import java.io.File;

public class ChatComposer extends RelativeLayout {

    /**
     * Color filters that setEnableSendMessage switches the send icon between; each is parsed once,
     * when the class loads.
     */
    private static final int sEnabledColor = Color.parseColor("#2580e5");
    private static final int sDisabledColor = Color.parseColor("#e6e6e6");

    /**
     * Receiver of composer actions; every call site checks for null first, so nothing happens
     * while no listener is set.
     */
    public interface IComposerCallbacks {
        void onAddAttachmentClick();

        /**
         * message is the reply target when the text still carries a recipient span, otherwise
         * null; msg is the trimmed message text.
         */
        void onSendClick(@Nullable SynergyChatMessage message, String msg);

        void onClear();
    }

    private ChatComposerEditText mEditText;
    private View mAttachmentBtn;
    private View mClearBtn;
    private ImageView mSendBtn;
    private AttachmentWidget mAttachmentWidget;
    /**
     * Reply target chosen through addUser; clear() sets it back to null only after onClear has
     * run.
     */
    private SynergyChatMessage mMessage;
    private IComposerCallbacks mListener;
    /**
     * Holds the accepted attachment; setFile leaves it unchanged when the file fails the size
     * check.
     */
    private File mFile;
    /**
     * Gates send while the attachment widget is visible; setUploadDone sets it and clear() resets
     * it.
     */
    private boolean isUploadDone = false;


    public ChatComposer(@NonNull Context context) {
        super(context);
        init();
    }

    public ChatComposer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatComposer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChatComposer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setSendListener(IComposerCallbacks listener) {
        mListener = listener;
    }

    /**
     * Shared setup for all four constructors: it inflates provideLayoutId() into this view, then
     * fetches children through the provide hooks, so an override of those hooks needs a layout
     * with matching views.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(provideLayoutId(), this);

        mEditText = provideEditText();
        mClearBtn = provideClearButton();
        mSendBtn = provideSendButton();
        mAttachmentBtn = provideAttachmentButton();

        mAttachmentWidget = provideAttachmentWidget();

        // Sets the state without a tint, and setEnableSendMessage(false) does nothing until send
        // has been enabled once, so the first look comes from the layout.
        mSendBtn.setEnabled(false);

        mClearBtn.setOnClickListener(view -> clear());

        mSendBtn.setOnClickListener(view -> {
            if (mListener != null) {
                // Deleting the recipient span from the text makes the send carry null, even though
                // mMessage is still kept.
                mListener.onSendClick(mEditText.hasRecipientSpan() ? mMessage : null, mEditText.getMessageText().trim());
            }
        });

        mAttachmentBtn.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onAddAttachmentClick();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {

            // Length captured before each edit, so afterTextChanged can tell a removal from an
            // insertion.
            int lastLength = 0;
            int lastLines = mEditText.getLineCount();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
                lastLines = mEditText.getLineCount();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // resetting the line spacing forces the text to be laid out again
                float extra = mEditText.getLineSpacingExtra();
                float multiplier = mEditText.getLineSpacingMultiplier();
                mEditText.setLineSpacing(0, 1);
                mEditText.setLineSpacing(extra, multiplier);
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Text shorter than before the edit, for example 5 characters down to 4, means
                // characters were removed, and the edit text is told about it as a delete.
                if (s.length() < lastLength) {
                    mEditText.notifyDeletePressed();
                }
                boolean alsmanWidgetVisible = mAttachmentWidget.getVisibility() == VISIBLE;

                // Without an attachment, send is enabled for any non-blank trimmed text, so "  "
                // keeps it off. With the widget visible, send is enabled only once isUploadDone is
                // true, whatever the text.
                setEnableSendMessage(!alsmanWidgetVisible && mEditText.getMessageText().trim().length() > 0
                        || alsmanWidgetVisible && isUploadDone);
                // Clear stays visible while there is non-blank text or an attachment.
                setEnableClear(s.toString().trim().length() > 0 || alsmanWidgetVisible);
            }
        });

    }

    /**
     * Called from init() inside the super constructor chain, so an override runs before the
     * subclass's own fields are assigned.
     */
    protected ChatComposerEditText provideEditText() {
        return findViewById(R.id.composer_text_area);
    }

    protected ImageView provideSendButton() {
        return findViewById(R.id.send_btn);
    }

    protected View provideClearButton() {
        return findViewById(R.id.clear_btn);
    }

    protected View provideAttachmentButton() {
        return findViewById(R.id.attachment_btn);
    }

    protected AttachmentWidget provideAttachmentWidget() {
        return findViewById(R.id.attachment_widget);
    }

    /**
     * onClear fires before mMessage is nulled, so the listener can still read getParentMessage()
     * during the callback.
     */
    public void clear() {
        clearText();
        mAttachmentWidget.setVisibility(GONE);
        setEnableClear(false);
        setEnableSendMessage(false);

        mFile = null;
        isUploadDone = false;
        if (mListener != null) {
            mListener.onClear();
        }
        mMessage = null;
    }

    public void setEnableSendMessage(boolean enable) {
        // Acts only on a change of state, so repeated calls with the same value neither re-enable
        // the button nor reapply the filter.
        if (mSendBtn.isEnabled() != enable) {
            mSendBtn.setEnabled(enable);
            int filterColor = enable ? sEnabledColor : sDisabledColor;
            mSendBtn.setColorFilter(filterColor);
        }
    }

    /**
     * Clears the edit text's own state first; setText then runs the text watcher, which updates
     * send and clear.
     */
    public void setText(String text) {
        mEditText.clear();
        mEditText.setText(text);
    }

    public String getMessageText() {
        return mEditText.getMessageText().trim();
    }

    @Nullable
    public SynergyChatMessage getParentMessage() {
        return mMessage;
    }

    public void clearText() {
        mEditText.clear();
    }

    public void setEnableClear(boolean enabled) {
        mClearBtn.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    /**
     * mess must be non-null because getAuthor is called on it; its author is inserted into the
     * text and the field takes focus.
     */
    public void addUser(SynergyChatMessage mess) {
        mMessage = mess;
        mEditText.addSingle(mess.getAuthor());
        mEditText.requestFocus();
    }

    /**
     * The widget shows the file even when it is too big. Videos at or above threshold 200, and
     * other files at or above 100, in FileUtils' units, get an upload error and are not stored.
     * Send is not re-checked here.
     */
    public void setFile(@NonNull File file) {
        mAttachmentWidget.setModel(new AttachmentWidget.Model(file));
        boolean isTooBig = FileUtils.isVideoFile(file) ?
                FileUtils.isSizeMoreOrEqualThan(file, 200)
                :
                FileUtils.isSizeMoreOrEqualThan(file, 100);

        if (isTooBig) {
            mAttachmentWidget.onUploadError(SR.file_upload_toobig);
        } else {
            mFile = file;
        }

        mAttachmentWidget.setVisibility(VISIBLE);
        setEnableClear(true);
    }

    /**
     * The attachment widget itself is the progress receiver, so progress updates go straight to
     * it.
     */
    public AlsmApi.IUploadProgressListener getProgressListener() {
        return mAttachmentWidget;
    }

    /**
     * Applies the watcher's send rule with the new value: for example, with the widget visible and
     * uploadDone false, send is disabled even when there is text.
     */
    public void setUploadDone(boolean uploadDone) {
        isUploadDone = uploadDone;
        boolean alsmanWidgetVisible = mAttachmentWidget.getVisibility() == VISIBLE;

        setEnableSendMessage(!alsmanWidgetVisible && mEditText.getMessageText().trim().length() > 0
                || alsmanWidgetVisible && uploadDone);
    }

    public void onUploadError(String message) {
        mAttachmentWidget.onUploadError(message);
    }

    @LayoutRes
    protected int provideLayoutId() {
        return R.layout.chat_composer;
    }


    public EditText getEditText() {
        return mEditText;
    }

}
