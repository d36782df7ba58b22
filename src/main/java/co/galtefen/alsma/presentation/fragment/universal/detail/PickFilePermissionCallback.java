package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.app.Activity;

import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.FileChooserHelper;

import java.io.File;

import pl.tajchert.nammu.PermissionCallback;

import timber.log.Timber;

/**
 * Once reading storage is allowed, lets the user pick a file and hands its path to the field.
 * The pick goes through the host activity's attachment picker, which routes the result back.
 * The currently selected file is not needed by the system picker. Refusal does nothing.
 */
class PickFilePermissionCallback implements PermissionCallback {

    final FormViewDataProvider provider;
    final IFormDataProvider.IPickFileListener listener;

    PickFilePermissionCallback(FormViewDataProvider provider, String selected, IFormDataProvider.IPickFileListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    public void permissionGranted() {
        Activity activity = provider.getActivity();
        if (activity == null) {
            return;
        }
        FileChooserHelper fileChooser = new FileChooserHelper(new FileChooserHelper.IFileChooserResults() {
            @Override
            public void onOk(File file) {
                if (listener != null) {
                    listener.onPickFile(file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Exception e) {
                Timber.e(e, "Error picking a file");
            }
        });
        if (activity instanceof IAttachmentPicker) {
            ((IAttachmentPicker) activity).openFileChooser(fileChooser, false);
        } else {
            fileChooser.openFileChooser(activity, false);
        }
    }

    public void permissionRefused() {
    }
}
