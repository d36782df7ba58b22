/*
 * Holds a z-index as text; getZIndex parses it and throws on non-numeric text.
 */
package co.galtefen.alsma.data.model.form.style.ad

class ZIndexStyle : IAdStyle {

    private var value: String ?= null
    private var storedZIndex : Int? = null

    private fun setZIndex(zIndex: Int?) {
        storedZIndex = zIndex
    }

    fun getZIndex() = value?.toInt()
}
