package co.galtefen.alsma.presentation.fragment.chat.delegates;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.view.ChatComposer;
import co.galtefen.alsma.utils.FileChooserHelper;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Drives a chat's composer: a picked file is uploaded at once (with progress) and its id goes with
 * the next message; send hands the text, the message replied to and the file to the listener and
 * empties the composer; the unfinished text and reply survive in the stream's saved view state.
 */
public class ComposerDelegate implements ChatComposer.IComposerCallbacks, FileChooserHelper.IFileChooserResults {

    /** Told to send a message written in the composer. */
    public interface IComposerListener {

        void onSendMessage(@Nullable SynergyChatMessage parentMessage, String text, @Nullable String attachmentId);
    }

    private final ChatComposer mComposer;
    private final AlsmSDK mSdk;
    private final IComposerListener mListener;
    @Nullable
    private final IAttachmentPicker mAttachmentPicker;
    private final CompositeSubscription mUploads = new CompositeSubscription();
    @Nullable
    private String mUploadedFileId;

    public ComposerDelegate(@NonNull ChatComposer composer, @NonNull AlsmSDK sdk, ErrorHandler errorHandler,
                            IStringResources stringResources, @NonNull IComposerListener listener,
                            @Nullable IAttachmentPicker attachmentPicker) {
        mComposer = composer;
        mSdk = sdk;
        mListener = listener;
        mAttachmentPicker = attachmentPicker;
        mComposer.setSendListener(this);
    }

    public EditText getComposerEditText() {
        return mComposer.getEditText();
    }

    /** Starts a reply to the message. */
    public void onReply(SynergyChatMessage message) {
        mComposer.addUser(message);
    }

    /** Puts the unfinished text and the message replied to into the state to be saved. */
    public void saveState(StreamViewState state) {
        if (state == null) return;
        String text = mComposer.getMessageText();
        state.setUnfinishedMessage(text.isEmpty() ? null : text);
        state.setUnfinishedMessageParent(mComposer.getParentMessage());
    }

    /** Brings back the unfinished text and reply of a saved state. */
    public void restoreState(@Nullable StreamViewState state) {
        if (state == null) return;
        if (state.getUnfinishedMessageParent() != null) {
            mComposer.addUser(state.getUnfinishedMessageParent());
        }
        if (state.getUnfinishedMessage() != null) {
            mComposer.getEditText().append(state.getUnfinishedMessage());
        }
    }

    /** Stops a running upload. */
    public void clear() {
        mUploads.clear();
    }

    @Override
    public void onAddAttachmentClick() {
        if (mAttachmentPicker != null) {
            mAttachmentPicker.openFileChooser(new FileChooserHelper(this), false);
        }
    }

    @Override
    public void onSendClick(@Nullable SynergyChatMessage message, String msg) {
        mListener.onSendMessage(message, msg, mUploadedFileId);
        mComposer.clear();
    }

    @Override
    public void onClear() {
        mUploads.clear();
        mUploadedFileId = null;
    }

    // region picked file

    @Override
    public void onOk(File file) {
        mUploads.clear();
        mUploadedFileId = null;
        mComposer.setFile(file);
        mComposer.setUploadDone(false);
        mUploads.add(mSdk.getApi().uploadWithProgress(file.getPath(), null, mComposer.getProgressListener())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mUploadedFileId = response.id;
                    mComposer.setUploadDone(true);
                }, this::onError));
    }

    @Override
    public void onError(Exception e) {
        onError((Throwable) e);
    }

    private void onError(Throwable e) {
        Timber.e(e, "Attachment upload failed");
        mComposer.onUploadError(e.getMessage() != null ? e.getMessage() : String.valueOf(e));
    }

    // endregion
}
