/*
 * Holds a title ornament size as a "WIDTHxHEIGHT" string.
 */
package co.galtefen.alsma.data.model.form.style.title.ornament

import android.util.Size

import co.galtefen.alsma.data.model.form.style.title.ITitleStyle

class TitleOrnamentDecorationSize(val value: String): ITitleStyle,
        IOrnamentStyle {
    fun getSize(): Size {
        // "40x20" gives width 40 and height 20; a value without "x" throws
        // IndexOutOfBoundsException.
        val width = value.split("x")[0].toInt()
        val height = value.split("x")[1].toInt()
        return Size(width, height)
    }
}
