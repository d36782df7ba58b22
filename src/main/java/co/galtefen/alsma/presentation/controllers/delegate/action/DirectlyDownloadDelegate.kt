/*
 * Handles a click on an item that carries a file. A video URL opens in an external viewer, and any
 * other file is downloaded after asking for permission to write to storage. handleClick decides by
 * matching the URL suffix against a fixed list. It resolves relative URLs through the SDK's file
 * URL provider and starts the viewer from the presenter's context. The download goes through the
 * hosting activity's files interactor, only once permission is granted.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action

import android.Manifest
import android.content.Intent
import android.net.Uri

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IFileContaineable
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.fragment.base.BaseFragment

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class DirectlyDownloadDelegate : BaseDelegate() {

    /**
     * Matching is case-sensitive with no dot, so "clip.MP4" or a ".mp4" URL followed by a query
     * string is not treated as video.
     */
    private val endings: MutableList<String>

    init {
        endings = ArrayList()
        endings.add("m4v")
        endings.add("mp4")
        endings.add("mov")
        endings.add("mpeg")
        endings.add("mpg")
    }

    fun handleClick(clickable: IClickable) {
        // Items without a file, or with a null fileUrl, are ignored.
        if (clickable is IFileContaineable && clickable.fileUrl != null) {
            if (isVideoUrl(clickable.fileUrl!!)) {
                val url = AlsmSDK.getInstance().fileUrlProvider.provideFileUrlWithRelativeUrl(clickable.fileUrl)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setDataAndType(Uri.parse(url), "video/mp4")
                // NEW_TASK lets the start succeed even when the presenter's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                presenter.context.startActivity(intent)
            } else {
                downloadFile(clickable)
            }
        }
    }

    private fun downloadFile(file: IFileContaineable) {
        presenter.fragment.let {
            Nammu.askForPermission(it.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, object : PermissionCallback {
                override fun permissionGranted() {
                    val fragment = presenter.fragment
                    val activity = fragment.activity
                    // Fragment and activity are read again at grant time. If either is not the
                    // expected base type, the download is skipped without notice.
                    if (fragment is BaseFragment<*> && activity is BaseActivity) {
                        activity.screenComponent.filesInteractor.startFileLoad(file.fileId)
                    }
                }

                // A refusal does nothing, so no download or message follows.
                override fun permissionRefused() {

                }
            })
        }
    }

    private fun isVideoUrl(url: String): Boolean {
        for (ending in endings) {
            if (url.endsWith(ending)) {
                return true
            }
        }
        return false
    }
}
