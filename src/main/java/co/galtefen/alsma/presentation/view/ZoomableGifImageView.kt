/*
 * GIF image view whose Zoomable scale updates go to the optional reloadFunc callback; with no
 * callback set, each update is ignored.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet

import pl.droidsonroids.gif.GifImageView

class ZoomableGifImageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : GifImageView(context, attrs, defStyle), Zoomable {

	var reloadFunc: ((Float) -> Unit)? = null

	override fun updateScale(scale: Float) {
		reloadFunc?.invoke(scale)
	}
}
