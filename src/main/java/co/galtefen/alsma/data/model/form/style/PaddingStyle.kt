/*
 * Parses side:size pairs the same way as MarginStyle but sends the four results to an
 * IPaddingStyleable target as padding. Subclasses narrow isSupported to require an extra target
 * type.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.IPaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import timber.log.Timber

open class PaddingStyle : IStyle, IStyleApplyHelper<IPaddingStyleable> {

    /**
     * Declared lateinit and never set in this class; reading it in applyStyle before it is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var value: String

    override fun applyStyle(t: IPaddingStyleable?) {
        // Tokens are read in order within each part, so "8px:left" and "left:8px" both give LEFT
        // 8; a px token that is not an integer throws NumberFormatException.
        val margins = mutableListOf<Margin>()
        val splittedVals = value.split(",")
        for (posVal in splittedVals) {
            val margin = Margin()
            val splittedPosVal = posVal.split(":")
            for (sVal in splittedPosVal) {
                if (sVal.endsWith("px"))
                    margin.value = sVal.replace("px", "").toInt()
                else
                    margin.position = Position.valueOf(sVal.uppercase())
            }
            margins.add(margin)
        }
        // Unnamed sides stay null for applyPadding. ALL sets every side, and any later entry
        // overrides it, so "all:4px,bottom:0px" gives bottom 0 and the rest 4.
        var top: Int? = null
        var bottom: Int? = null
        var left: Int? = null
        var right: Int? = null
        margins.forEach { margin ->
            when (margin.position) {
                Position.TOP -> top = margin.value
                Position.BOTTOM -> bottom = margin.value
                Position.LEFT -> left = margin.value
                Position.RIGHT -> right = margin.value
                Position.ALL -> {
                    top = margin.value
                    bottom = margin.value
                    left = margin.value
                    right = margin.value
                }
                else -> {
                    // Hit when a part had no side token, so its size is ignored.
                    Timber.i("no margins")
                }
            }
        }
        t?.applyPadding(left = left, top = top, right = right, bottom = bottom)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is IPaddingStyleable
    }

}
