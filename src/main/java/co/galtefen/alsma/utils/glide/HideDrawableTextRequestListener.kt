/*
 * Glide request listener that clears the start drawable of the given TextView when a load fails
 * and leaves successful loads untouched.
 */
package co.galtefen.alsma.utils.glide

import android.widget.TextView

import androidx.databinding.adapters.TextViewBindingAdapter

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HideDrawableTextRequestListener<T, R>(private val textView: TextView) : RequestListener<T, R> {
    override fun onException(e: Exception?, model: T?, target: Target<R>?, isFirstResource: Boolean): Boolean {
        TextViewBindingAdapter.setDrawableStart(textView, null)
        // Returning false leaves the failure unhandled by the listener, so Glide still carries on
        // with its own error handling on the target.
        return false
    }

    override fun onResourceReady(resource: R?, model: T?, target: Target<R>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
        return false
    }
}
