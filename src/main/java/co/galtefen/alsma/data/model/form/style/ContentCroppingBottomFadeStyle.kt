/*
 * Holds a fade size as text; "24px" gives a size of 24.
 */
package co.galtefen.alsma.data.model.form.style

class ContentCroppingBottomFadeStyle(private val value: String): IStyle {

    val size
        get() = value.replace("px", "").toInt()

}
