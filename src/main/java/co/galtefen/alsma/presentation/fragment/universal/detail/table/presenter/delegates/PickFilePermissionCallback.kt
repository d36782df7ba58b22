package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.utils.FileChooserHelper

import pl.tajchert.nammu.PermissionCallback

import timber.log.Timber

import java.io.File

/**
 * Once reading storage is allowed, lets the user pick a file and hands its path to the listener.
 * The pick goes through the host activity's attachment picker, which routes the result back; the
 * currently selected file is not needed by the system picker. Refusal does nothing.
 */
class PickFilePermissionCallback(
        private val owner: FormDataProviderDelegate,
        selected: String?,
        private val listener: IFormDataProvider.IPickFileListener?
) : PermissionCallback {

    override fun permissionGranted() {
        val activity = owner.getActivity() ?: return
        val fileChooser = FileChooserHelper(object : FileChooserHelper.IFileChooserResults {
            override fun onOk(file: File) {
                listener?.onPickFile(file.absolutePath)
            }

            override fun onError(e: Exception) {
                Timber.e(e, "Error picking a file")
            }
        })
        if (activity is IAttachmentPicker) {
            activity.openFileChooser(fileChooser, false)
        } else {
            fileChooser.openFileChooser(activity, false)
        }
    }

    override fun permissionRefused() {
    }
}
