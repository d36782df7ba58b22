/*
 * Glide request listener that sets the ImageView to GONE, so it takes no layout space, when
 * loading fails, and makes it VISIBLE again once a resource is ready; a view hidden by an earlier
 * failure therefore reappears on a later success.
 */
package co.galtefen.alsma.utils.glide

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HideImageRequestListener<T, R>(private val imageView: ImageView) : RequestListener<T, R> {

    override fun onException(e: Exception?, model: T?, target: Target<R>?, isFirstResource: Boolean): Boolean {
        imageView.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: R?, model: T?, target: Target<R>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
        imageView.visibility = View.VISIBLE
        return false
    }
}
