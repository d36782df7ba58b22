/*
 * Card view that takes style instructions from the style model. Corner radius arrives in dp and is
 * turned into pixels. Margins and padding are handed to shared delegates. Border views get frame
 * layout params sized from the border's position.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.INoShadowAppliable
import co.galtefen.alsma.data.model.form.style.inversion.IPaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IRadiusAppliable
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.utils.DeviceUtils

open class StyleableCardView : CardView, IStyleableContainer, IColorable,
    IRadiusAppliable, INoShadowAppliable,
        IMarginStyleable, IPaddingStyleable{

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int)
            : super(context, attributeSet, defStyle)


    /**
     * The dp value is converted to an Int pixel count before it becomes the Float radius, so
     * fractional pixels are lost.
     */
    override fun applyCornerRadius(radius: Float) {
        DeviceUtils.convertDpToPixel(radius, context).also { radiusPx ->
            this.radius = radiusPx.toFloat()
        }
    }

    /**
     * Zeroes both the current and the maximum elevation so the card casts no shadow.
     */
    override fun removeShadow() {
        cardElevation = 0f
        maxCardElevation = 0f
    }

    override fun setColor(color: Int) {
        this.setCardBackgroundColor(color)
    }

    /**
     * Each dimension is MATCH_PARENT when the position says to fill it, otherwise one dp. For
     * example, a position that fills width but not height gives a full-width strip one dp tall.
     * The !! throws NullPointerException when position is null. A null fill flag counts as not
     * filling.
     */
    override fun provideLayoutParamsForBorder(border: BorderDecoration.Border): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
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
    }

    override val asViewGroup: ViewGroup
        get() = this

    override fun applyMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) = ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)

    override fun applyPadding(left: Int?, top: Int?, right: Int?, bottom: Int?) = ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
}
