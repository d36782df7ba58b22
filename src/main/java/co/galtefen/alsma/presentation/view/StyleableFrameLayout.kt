/*
 * Gives a FrameLayout style hooks for background colour, visibility, margins, padding and a
 * border. Margins and padding go to shared delegate objects. The border is kept in a
 * BorderDrawerDelegate, which paints it after the foreground and after each child, except in the
 * layout editor. applyBorder stores the border and queues a redraw, and
 * provideLayoutParamsForBorder turns a border's position into frame layout params.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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

class StyleableFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle),
    IColorable,
    IVisibilityEditable,
    IBorderDecoration,
    IStyleableContainer,
    IMarginStyleable,
    IPaddingStyleable{
        /**
         * Holds the border set by applyBorder and paints it on each of the draw calls below.
         */
        private val borderDrawerDelegate = BorderDrawerDelegate()

    init {
        // Children and drawing may extend into the padding area instead of being cut off at it.
        clipToPadding = false
    }

    override fun setColor(color: Int) {
        setBackgroundColor(color)
    }

    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun applyBorder(border: BorderDecoration) {
        borderDrawerDelegate.border = border
        // The invalidate is queued with post, so it runs on the view's UI thread after this call
        // returns, and the next draw pass reads the stored border.
        post {
            invalidate()
        }
    }

    /**
     * Any Position other than the four sides yields null, which the caller replaces with
     * Gravity.NO_GRAVITY.
     */
    private fun mapToGravity(position: Position) = when (position) {
        Position.TOP -> Gravity.TOP
        Position.BOTTOM -> Gravity.BOTTOM
        Position.LEFT -> Gravity.LEFT
        Position.RIGHT -> Gravity.RIGHT
        else -> null
    }

    /**
     * border.position must be non-null, since each !! throws otherwise. A filled axis gets
     * MATCH_PARENT and the other gets DeviceUtils.convertDpToPixel(border.size, context); e.g. TOP
     * with isFillWidth true and isFillHeight false gives MATCH_PARENT wide by that value tall,
     * with gravity TOP.
     */
    override fun provideLayoutParamsForBorder(border: BorderDecoration.Border): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
            if (border.position!!.isFillWidth == true)
                ViewGroup.LayoutParams.MATCH_PARENT
            else
                DeviceUtils.convertDpToPixel(border.size, context),
            if (border.position!!.isFillHeight == true)
                ViewGroup.LayoutParams.MATCH_PARENT
            else
                DeviceUtils.convertDpToPixel(border.size, context)
        ).apply {
            gravity = mapToGravity(border.position!!) ?: Gravity.NO_GRAVITY
        }
    }

    override fun applyMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        ApplyMarginsDelegate.applyMargins(this@StyleableFrameLayout, left, top, right, bottom)
    }

    override fun applyPadding(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        ApplyPaddingDelegate.applyPadding(this@StyleableFrameLayout, left, top, right, bottom)
    }

    override val asViewGroup: ViewGroup get() = this

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        if (!isInEditMode) {
            borderDrawerDelegate.draw(this, canvas)
        }
    }

    /**
     * Painting the border after each child keeps it above every child, and onDrawForeground paints
     * it once more at the end.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        val drawResult = super.drawChild(canvas, child, drawingTime)

        if (!isInEditMode) {
            borderDrawerDelegate.draw(this, canvas)
        }

        return drawResult
    }
}
