/*
 * Parses a text spec of side:size pairs into four margins and pushes them to an IMarginStyleable
 * target. Subclasses keep this parsing and narrow isSupported to also require their own target
 * type.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.IMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import timber.log.Timber

open class MarginStyle : IStyle, IStyleApplyHelper<IMarginStyleable> {
    /**
     * Declared lateinit and never set in this class; applyStyle throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    private lateinit var value: String

    override fun applyStyle(t: IMarginStyleable?) {
        // Each comma part may hold a side and a px size in either order; a token without px goes
        // through Position.valueOf, which throws for unknown names.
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
        // Sides never named stay null. Later entries overwrite earlier ones, so "all:8px,top:2px"
        // gives top 2 and the other sides 8, while "top:2px,all:8px" gives 8 on all four.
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
                    // Reached when a part had only a px size and no side, so that size is dropped.
                    Timber.i("no margins")
                }
            }
        }
        t?.applyMargins(left = left, top = top, right = right, bottom = bottom)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is IMarginStyleable
    }

}
