/*
 * ConstraintLayout that takes style instructions and draws a border decoration over its content.
 * Border views get layout params pinned to the parent edge named by the border's position. An
 * applied decoration is stored in a drawing delegate, which paints it after each child and again
 * over the foreground. Padding and margins go through shared delegates, and the horizontal and
 * vertical variants set both sides of one axis.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IBorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IHorizontalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IPaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IVerticalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IVisibilityEditable
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.presentation.view.delegate.BorderDrawerDelegate
import co.galtefen.alsma.utils.DeviceUtils

class StyleableConstraintLayout : ConstraintLayout, IStyleableContainer, IBorderDecoration,
    IColorable, IVisibilityEditable, IMarginStyleable,
        IHorizontalMarginStyleable, IVerticalMarginStyleable, IPaddingStyleable {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int)
            : super(context, attributeSet, defStyle) {
        // Children are not clipped to the padded area, so their drawing can reach into the
        // padding.
        this.clipToPadding = false
    }

    /**
     * Sized the same way as the card view: MATCH_PARENT on a filled axis, otherwise one dp. The
     * result is then constrained to a parent edge. A null position throws NullPointerException at
     * the !!.
     */
    override fun provideLayoutParamsForBorder(border: BorderDecoration.Border): ViewGroup.LayoutParams {
        val result = LayoutParams(
            if (border.position!!.isFillWidth == true) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                DeviceUtils.convertDpToPixel(1f, context)
            },
            if (border.position!!.isFillHeight == true) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                DeviceUtils.convertDpToPixel(1f, context)
            }
        )

        return result.also {
            it.setBorderPositions(border.position!!)
        }
    }

    /**
     * 0 is ConstraintLayout's parent id, so the border is pinned to the matching parent edge. Any
     * other position adds no constraint and leaves the view unconstrained.
     */
    private fun LayoutParams.setBorderPositions(position: Position) {
        when (position) {
            Position.TOP -> topToTop = 0
            Position.BOTTOM -> bottomToBottom = 0
            Position.RIGHT -> rightToRight = 0
            Position.LEFT -> leftToLeft = 0
            else -> {

            }
        }
    }

    override val asViewGroup: ViewGroup
        get() = this

    private val borderDrawerDelegate: BorderDrawerDelegate = BorderDrawerDelegate()

    /**
     * Only stores the decoration and queues an invalidate with post. The new border shows after
     * the message loop runs that invalidate and the view redraws.
     */
    override fun applyBorder(border: BorderDecoration) {
        borderDrawerDelegate.border = border
        this.post {
            invalidate()
        }
    }

    /**
     * Paints the border after the foreground so it sits on top of the content. It is skipped in
     * the layout editor preview.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (!isInEditMode) {
            canvas.let {
                borderDrawerDelegate.draw(this, it)
            }
        }
    }

    /**
     * The border is also painted after every child is drawn, so it stays above each child. With
     * three children it is painted three times here, plus once in onDrawForeground.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        val result = super.drawChild(canvas, child, drawingTime)
        if (!isInEditMode) {
            canvas.let {
                borderDrawerDelegate.draw(this, it)
            }
        }
        return result
    }

    override fun setColor(color: Int) {
        this.setBackgroundColor(color)
    }

    override fun applyPadding(left: Int?, top: Int?, right: Int?, bottom: Int?) = ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)

    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun applyMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) = ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)

    /**
     * For example, applyHorizontalMarginStyle(8) calls applyMargins(8, null, 8, null), passing
     * null for top and bottom to the delegate.
     */
    override fun applyHorizontalMarginStyle(value: Int) = applyMargins(value, null, value, null)

    /**
     * For example, 8 becomes applyMargins(null, 8, null, 8), so only top and bottom are given
     * values.
     */
    override fun applyVerticalMarginStyle(value: Int) = applyMargins(null, value, null, value)

}
