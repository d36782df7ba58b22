/*
 * Strokes one straight line per border entry along the matching edge of a view. The dp size is
 * converted to pixels for the stroke width, and each line is trimmed by its start and end offsets.
 * Nothing is drawn while border is null.
 */
package co.galtefen.alsma.presentation.view.delegate

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IBorderDecoration
import co.galtefen.alsma.utils.DeviceUtils

class BorderDrawerDelegate {

	var border: BorderDecoration? = null
	/**
	 * One Paint is reused for every entry, so color and width are set again before each line.
	 */
	private val paint = Paint()

	fun draw(view: View, canvas: Canvas) {
		border ?: return
		border?.applyStyle(object: IBorderDecoration {
			override fun applyBorder(border: BorderDecoration) {}
		})
		val borders = border?.borders
		borders?.forEach { border ->
			val borderSize = DeviceUtils.convertDpToPixel(border.size, view.context)
			paint.color = border.color
			paint.strokeWidth = borderSize.toFloat()
			// Offsets are used as pixels as given: a measuredHeight of 200 and an endOffset of 10
			// end a left line at y = 190.
			if (border.position == Position.LEFT) canvas.drawLine(0f, border.startOffset.toFloat(), 0f, (view.measuredHeight - border.endOffset).toFloat(), paint)
			else if (border.position == Position.TOP) canvas.drawLine(border.startOffset.toFloat(), 0f, (view.measuredWidth - border.endOffset).toFloat(), 0f, paint)
			else if (border.position == Position.RIGHT) canvas.drawLine(view.measuredWidth.toFloat(), border.startOffset.toFloat(), view.measuredWidth.toFloat(), (view.measuredHeight - border.endOffset).toFloat(), paint)
			else if (border.position == Position.BOTTOM) canvas.drawLine(border.startOffset.toFloat(), view.measuredHeight.toFloat(), (view.measuredWidth - border.endOffset).toFloat(), view.measuredHeight.toFloat(), paint)
		}
	}

}
