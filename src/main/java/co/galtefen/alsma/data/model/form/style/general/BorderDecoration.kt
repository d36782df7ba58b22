/*
 * Parses a border spec string into Border records and then hands itself to an IBorderDecoration
 * target. The spec lists borders separated by commas, and each border is a colon-separated list of
 * tokens for style, color, size, radius, offsets and side. Parsing runs only on the first
 * applyStyle, and the result is kept in borders for later calls.
 */
package co.galtefen.alsma.data.model.form.style.general

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.inversion.IBorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

open class BorderDecoration(val value : String): IStyle, IStyleApplyHelper<IBorderDecoration> {
    /**
     * Null until the first applyStyle; once filled it is never cleared, so the spec is parsed only
     * once.
     */
    var borders : MutableList<Border> ?= null

    private fun splitAndApplyBorder(borderString : String){
        val border = Border()

        // Example: "solid:2px:#000000:top" sets style solid, size 2, the color parsed from
        // #000000, and position TOP.
        borderString.split(":").forEach {
            when {
                isStyle(it) -> border.style = it

                // Checked before the plain px case, so "r4px" becomes radius 4.0; tokens starting
                // with "rbo" fall through to the end offset case.
                it.startsWith("r") && !it.startsWith("rbo") && it.endsWith("px") ->
                    border.radius = it.replace("r","").replace("px","").toFloat()

                it.startsWith("#") -> border.color = Color.parseColor(it)

                it.startsWith("lto") ->
                    border.startOffset = it.replace("lto","").replace("px","").toInt()

                it.startsWith("rbo") ->
                    border.endOffset = it.replace("rbo","").replace("px","").toInt()

                // Any remaining px token is the size, and non-numeric text throws. Every other
                // token is matched to a side name ignoring case, and an unknown word sets position
                // to null.
                it.endsWith("px") -> border.size = it.replace("px","").toInt()

                else -> border.position = Position.values().firstOrNull{ position -> position.name.lowercase()==it.lowercase() }
            }
        }

        if (borders == null) borders = mutableListOf()

        // A border with no side is copied to every Position value, ALL included, which gives five
        // entries. Only color and size are copied; style, radius and offsets are not.
        if (border.position == null){
            Position.values().forEach {
                val positionBorder = Border()
                positionBorder.color = border.color
                positionBorder.size = border.size
                positionBorder.position = it
                borders?.add(positionBorder)
            }
        } else {
            borders?.add(border)
        }
    }

    private fun isStyle(text : String) =
            text=="dotted" || text=="dashed" ||
            text=="solid" || text=="double" ||
            text=="groove" || text=="ridge" ||
            text=="inset" || text=="outset"

    override fun applyStyle(t: IBorderDecoration?) {
        if (borders == null) {
            if (value.contains(",")) {
                value.split(",").forEach {
                    splitAndApplyBorder(it)
                }
            } else {
                splitAndApplyBorder(value)
            }
        }

        borders ?: { borders = mutableListOf() }()

        t?.applyBorder(this)
    }

    override fun isSupported(obj: Any?): Boolean = obj is IBorderDecoration

    class Border {
        var style: String = ""
            internal set
        var color: Int = 0
            internal set
        var size: Int = 0
            internal set
        var position: Position? = null
            internal set
        var radius: Float = 0f
            internal set
        var startOffset: Int = 0    //"lto"
            internal set
        var endOffset: Int = 0      //"rbo"
            internal set
    }
}
