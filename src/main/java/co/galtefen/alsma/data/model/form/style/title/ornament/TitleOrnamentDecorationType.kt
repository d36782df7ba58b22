/*
 * Carries a title ornament type string without any apply logic.
 */
package co.galtefen.alsma.data.model.form.style.title.ornament

import co.galtefen.alsma.data.model.form.style.title.ITitleStyle

class TitleOrnamentDecorationType(val value: String): ITitleStyle,
        IOrnamentStyle {
}
