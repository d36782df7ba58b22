package co.galtefen.alsma.presentation.view.delegate

import android.view.View

import androidx.cardview.widget.CardView

import co.galtefen.alsma.utils.DeviceUtils

object ApplyPaddingDelegate {

	/**
	 * Function for apply padding properties to a view programmatically
	 * @param view is a view for apply a style
	 * @param left is a left padding size
	 * @param top is a top padding size
	 * @param right is a right padding size
	 * @param bottom is a bottom padding size
	 * **/
	fun applyPadding(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?) {
		// Values are dp. A null side becomes 0 and clears existing padding.
		val context = view.context
		val leftPx = if (left == null) 0 else DeviceUtils.convertDpToPixel(left, context)
		val topPx = if (top == null) 0 else DeviceUtils.convertDpToPixel(top, context)
		val rightPx = if (right == null) 0 else DeviceUtils.convertDpToPixel(right, context)
		val bottomPx = if (bottom == null) 0 else DeviceUtils.convertDpToPixel(bottom, context)
		// Unlike the margins delegate, left and right here are absolute and do not swap in
		// right-to-left layouts.
		view.setPadding(leftPx, topPx, rightPx, bottomPx)
	}


	/**
	 * Function for apply padding properties to a CardView programmatically
	 * @param view is a view for apply a style
	 * @param left is a left padding size
	 * @param top is a top padding size
	 * @param right is a right padding size
	 * @param bottom is a bottom padding size
	 * **/
	fun applyPadding(view: CardView, left: Int?, top: Int?, right: Int?, bottom: Int?) {
		val context = view.context
		val leftPx = if (left == null) 0 else DeviceUtils.convertDpToPixel(left, context)
		val topPx = if (top == null) 0 else DeviceUtils.convertDpToPixel(top, context)
		val rightPx = if (right == null) 0 else DeviceUtils.convertDpToPixel(right, context)
		val bottomPx = if (bottom == null) 0 else  DeviceUtils.convertDpToPixel(bottom, context)
		// Content padding insets the card's children inside the card frame, not the frame itself.
		view.setContentPadding(leftPx, topPx, rightPx, bottomPx)
	}
}
