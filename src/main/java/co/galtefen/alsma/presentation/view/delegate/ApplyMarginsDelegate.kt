package co.galtefen.alsma.presentation.view.delegate

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.utils.DeviceUtils

object ApplyMarginsDelegate {
	/**
	 * Function for apply margin properties to a view programmatically
	 * @param view is a view for apply a style
	 * @param left is a left margin size
	 * @param top is a top margin size
	 * @param right is a right margin size
	 * @param bottom is a bottom margin size
	 * **/

	fun applyMargins(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?) {
		// Layout params are still null before the view is attached, so this retries on the next
		// message loop pass until they exist.
		if (view.layoutParams == null) view.post { applyMargins(view, left, top, right, bottom) }
		else {
			val context = view.context
			// Throws ClassCastException if the parent's params don't carry margins.
			val params = view.layoutParams as ViewGroup.MarginLayoutParams
			// Values are dp. A null side becomes 0 and clears any existing margin.
			val leftPx = if (left == null) 0 else DeviceUtils.convertDpToPixel(left, context)
			val topPx = if (top == null) 0 else DeviceUtils.convertDpToPixel(top, context)
			val rightPx = if (right == null) 0 else DeviceUtils.convertDpToPixel(right, context)
			val bottomPx = if (bottom == null) 0 else DeviceUtils.convertDpToPixel(bottom, context)
			// Left and right go to start and end, so they swap in right-to-left layouts.
			params.marginStart = leftPx
			params.topMargin = topPx
			params.marginEnd = rightPx
			params.bottomMargin = bottomPx
			view.layoutParams = params
		}
	}


}
