/*
 * Parses a height such as "48px" to 48, or gives null when absent.
 */
package co.galtefen.alsma.data.model.form.style.ad.bottom_bar

class BottomBarHeightStyle(private val value: String?): IBottomBarStyle {

    fun value(): Int? = value?.replace("px","")?.toInt()
}
