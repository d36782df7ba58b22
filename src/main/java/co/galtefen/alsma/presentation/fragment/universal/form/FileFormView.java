package co.galtefen.alsma.presentation.fragment.universal.form;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.FileFormDataModel;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.LayoutFileFormViewBinding;

import java.io.File;

/**
 * File field. Outside VIEW a tap picks a local file, which is uploaded on submit (see
 * setFileId); a file the server already holds is downloaded with the action button.
 */
public class FileFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData {

    private final IFormDataProvider mDataProvider;
    private final IFormEventsHandler mEventsHandler;
    private LayoutFileFormViewBinding mBinding;

    @Nullable
    private String mFileUrl;
    @Nullable
    private FileFormDataModel mSubmitData;

    public FileFormView(FormEntity entity, IFormDataProvider dataProvider, IFormEventsHandler eventsHandler) {
        super(entity);
        mDataProvider = dataProvider;
        mEventsHandler = eventsHandler;
        entity.setOnDataSetListener(data -> {
            // A value from the server replaces a pick that was not submitted.
            mSubmitData = null;
            mFileUrl = null;
            invalidate();
        });
    }

    @Override
    public View getView(ViewGroup root) {
        if (mBinding == null) {
            mBinding = LayoutFileFormViewBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            mBinding.setLoadTopImage(ImageData.ofImaginable(getModel()));
            mBinding.setSelectClickListener(v -> {
                if (getState() != ViewState.VIEW) {
                    mDataProvider.pickFile(mFileUrl, filePath -> {
                        mFileUrl = filePath;
                        invalidate();
                    });
                }
            });
            mBinding.setActionClickListener(v -> {
                String fileId = getSubmitData().getId();
                if (!TextUtils.isEmpty(fileId)) {
                    mEventsHandler.startLoadFile(fileId);
                }
            });
            invalidate();
        }
        return mBinding.getRoot();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        invalidate();
    }

    /**
     * The server file can be downloaded while no local file replaces it; otherwise the text shows
     * the picked file's name, or the field's name when there is none.
     */
    private void invalidate() {
        if (mBinding == null) {
            return;
        }
        boolean hasServerFile = !TextUtils.isEmpty(getSubmitData().getId());
        mBinding.setHasAction(hasServerFile && TextUtils.isEmpty(mFileUrl) && getState() == ViewState.VIEW);
        String hint = TextUtils.isEmpty(mFileUrl) ? getModel().getName() : new File(mFileUrl).getName();
        mBinding.setHint(hint == null ? null : new SpannableString(hint));
        mBinding.executePendingBindings();
    }

    /**
     * The local path of the picked file, or null when nothing waits for upload.
     */
    @Nullable
    public String getFileUrl() {
        return mFileUrl;
    }

    /**
     * Never null: the uploaded file, else the server's value, else an empty model.
     */
    @Override
    public FileFormDataModel getSubmitData() {
        if (mSubmitData != null) {
            return mSubmitData;
        }
        if (getData() instanceof FileFormDataModel) {
            return (FileFormDataModel) getData();
        }
        return new FileFormDataModel(null);
    }

    public void setSubmitData(FileFormDataModel submitData) {
        mSubmitData = submitData;
        mFileUrl = null;
        invalidate();
    }

    /**
     * The id the server gave the uploaded file; the local path is no longer needed.
     */
    public void setFileId(String id) {
        setSubmitData(new FileFormDataModel(id));
    }
}
