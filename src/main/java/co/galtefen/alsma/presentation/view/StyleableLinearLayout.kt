/*
 * Gives a LinearLayout background colour, visibility, margin, padding and border hooks. Margins
 * and padding go to the shared delegates, and the border is kept in a BorderDrawerDelegate.
 * applyBorder stores the border and queues a redraw. On each draw pass the delegate paints the
 * border after the foreground and after every child, including in the layout editor.
 * provideLayoutParamsForBorder supplies the params used to place a border line.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IBorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IPaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IVisibilityEditable
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.presentation.view.delegate.BorderDrawerDelegate
import co.galtefen.alsma.utils.DeviceUtils

class StyleableLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle),
    IStyleableContainer,
    IColorable,
    IBorderDecoration,
    IVisibilityEditable,
    IMarginStyleable,
    IPaddingStyleable{

    /**
     * Holds the border from applyBorder; draw is called on it in both draw overrides.
     */
    private val borderDrawerDelegate = BorderDrawerDelegate()

    init{
        // Children and drawing are not clipped at the padding edge.
        clipToPadding = false
    }

    /**
     * border.position must be non-null or !! throws. The thin side is always
     * DeviceUtils.convertDpToPixel(1f, context), whatever the border's size; e.g. LEFT with
     * isFillHeight true and isFillWidth false gives that value wide by MATCH_PARENT tall, with
     * gravity LEFT. LinearLayout only applies this gravity across its orientation.
     */
    override fun provideLayoutParamsForBorder(border: BorderDecoration.Border): ViewGroup.LayoutParams {
        return LayoutParams(
            if (border.position!!.isFillWidth == true)
                ViewGroup.LayoutParams.MATCH_PARENT
            else
                DeviceUtils.convertDpToPixel(1f, context),
            if (border.position!!.isFillHeight == true)
                ViewGroup.LayoutParams.MATCH_PARENT
            else
                DeviceUtils.convertDpToPixel(1f, context)
        ).apply {
            gravity = mapToGravity(border.position!!) ?: Gravity.NO_GRAVITY
        }
    }

    /**
     * Positions other than the four sides give null, so the caller falls back to
     * Gravity.NO_GRAVITY.
     */
    private fun mapToGravity(position: Position) = when (position) {
        Position.TOP -> Gravity.TOP
        Position.BOTTOM -> Gravity.BOTTOM
        Position.LEFT -> Gravity.LEFT
        Position.RIGHT -> Gravity.RIGHT
        else -> null
    }

    override val asViewGroup: ViewGroup get() = this

    override fun setColor(color: Int) {
        setBackgroundColor(color)
    }

    override fun applyBorder(border: BorderDecoration) {
        borderDrawerDelegate.border = border
        // The redraw is posted to the UI thread, so the next pass reads the border just stored.
        post {
            invalidate()
        }
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        borderDrawerDelegate.draw(this, canvas)
    }

    /**
     * Drawing the border after every child keeps it above all of them; onDrawForeground draws it
     * again last.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        val drawResult = super.drawChild(canvas, child, drawingTime)

        borderDrawerDelegate.draw(this, canvas)

        return drawResult
    }

    override fun applyPadding(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
    }

    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun applyMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
    }

}
