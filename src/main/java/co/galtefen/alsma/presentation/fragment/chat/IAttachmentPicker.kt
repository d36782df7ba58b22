/*
 * Declares camera and file-chooser attachment entry points, each working through a supplied
 * FileChooserHelper.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.utils.FileChooserHelper

interface IAttachmentPicker {
    fun openCamera(fileChooserHelper: FileChooserHelper)
    fun openFileChooser(fileChooserHelper: FileChooserHelper, isImage: Boolean)
}
