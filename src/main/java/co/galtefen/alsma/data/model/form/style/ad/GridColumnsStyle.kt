/*
 * Holds a grid column count as text; getColCount parses it and throws on non-numeric text.
 */
package co.galtefen.alsma.data.model.form.style.ad

class GridColumnsStyle : IAdStyle {

    private var value: String ?= null
    private var storedColCount : Int? = null

    private fun setColCount(colCount: Int?) {
        this.storedColCount = colCount
    }

    fun getColCount() = value?.toInt()
}
