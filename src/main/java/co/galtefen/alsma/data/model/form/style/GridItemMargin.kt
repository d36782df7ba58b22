/*
 * Parses a comma-separated list of side:size pairs into Margin objects on the first request and
 * keeps that list for later calls.
 */
package co.galtefen.alsma.data.model.form.style

class GridItemMargin(private val value: String) : IStyle {

    private var storedMargins: List<Margin>? = null

    private var innerMargins: MutableList<Margin>? = null

    private fun setMargins(margins: List<Margin>?) {
        storedMargins = margins
    }

    /**
     * The first call fills innerMargins; later calls return that same list, so value is parsed
     * only once.
     */
    fun getMargins(): List<Margin>? {
        return innerMargins?.let {
            innerMargins
        } ?: kotlin.run {
            innerMargins = mutableListOf()
            val splittedVals = value.split(",")
            for(posVal in splittedVals) {
                val margin = Margin()
                val splittedPosVal = posVal.split(":")
                // Example: "top:8px,left:4px" gives two Margins, TOP 8 and LEFT 4; any token not
                // ending in px must match a Position name once uppercased, or valueOf throws.
                for(sVal in splittedPosVal) {
                    if(sVal.endsWith("px"))
                        margin.value = sVal.replace("px", "").toInt()
                    else
                        margin.position = Position.valueOf(sVal.uppercase())
                }
                innerMargins?.add(margin)
            }
            innerMargins
        }
    }

}
