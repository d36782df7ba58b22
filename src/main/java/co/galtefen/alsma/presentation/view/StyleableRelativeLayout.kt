/*
 * Gives a RelativeLayout hooks for background colour, visibility, margins, padding and a border.
 * Margins and padding are passed to shared delegates. The border is stored in a
 * BorderDrawerDelegate and painted after the foreground and after each child on every draw pass.
 * Because RelativeLayout has no child gravity, provideLayoutParamsForBorder places a border line
 * with ALIGN_PARENT rules instead.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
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

class StyleableRelativeLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle),
    IStyleableContainer,
    IColorable,
    IBorderDecoration,
    IVisibilityEditable,
    IMarginStyleable,
    IPaddingStyleable {
    /**
     * Keeps the border from applyBorder for the draw overrides below.
     */
    private val borderDrawerDelegate = BorderDrawerDelegate()

    init{
        // Drawing is not clipped at the padding edge.
        clipToPadding = false
    }

    /**
     * border.position must be non-null or !! throws. Each non-filled side is
     * DeviceUtils.convertDpToPixel(1f, context); e.g. BOTTOM with isFillWidth true and
     * isFillHeight false gives MATCH_PARENT by that value, aligned to the parent's bottom.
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
            setAlignment(this, border.position!!)
        }
    }

    /**
     * Each side maps to the matching ALIGN_PARENT rule. Other positions add no rule, so the view
     * keeps RelativeLayout's default placement.
     */
    private fun setAlignment(layoutParams: LayoutParams, border: Position) {
        when (border) {
            Position.TOP -> layoutParams.addRule(ALIGN_PARENT_TOP)
            Position.BOTTOM -> layoutParams.addRule(ALIGN_PARENT_BOTTOM)
            Position.LEFT -> layoutParams.addRule(ALIGN_PARENT_LEFT)
            Position.RIGHT -> layoutParams.addRule(ALIGN_PARENT_RIGHT)
            else -> {}
        }
    }

    override val asViewGroup: ViewGroup
        get() = this

    override fun setColor(color: Int) {
        setBackgroundColor(color)
    }

    override fun applyBorder(border: BorderDecoration) {
        borderDrawerDelegate.border = border
        // Posting the invalidate runs it on the UI thread after this call, so the next draw picks
        // up the stored border.
        post {
            invalidate()
        }
    }

    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun applyMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
    }

    override fun applyPadding(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        borderDrawerDelegate.draw(this, canvas)
    }

    /**
     * The border is drawn after each child so it stays above them; onDrawForeground draws it once
     * more at the end.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        val result = super.drawChild(canvas, child, drawingTime)

        borderDrawerDelegate.draw(this, canvas)

        return result
    }
}
