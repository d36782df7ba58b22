/*
 * Picks the form style class that matches a style key, and has Gson's deserialization context
 * build that class from the JSON value. The key selects the class, and the context does the field
 * mapping.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.form.FormBackgroundColor
import co.galtefen.alsma.data.model.form.style.form.FormBorderColor
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle
import co.galtefen.alsma.data.model.form.style.form.IFormStyle

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

class FormStyleDeserializer : IModularStyleDeserializer<IFormStyle> {
    override fun deserialize(
        key: String,
        json: JsonElement,
        context: JsonDeserializationContext
    ): IFormStyle? {
        // Any key not listed below gives null, not an exception. For example, "form_bg_color"
        // gives a FormBackgroundColor, and "form_color" gives null.
        return when (key) {
            "hide_icon" -> context.deserialize(json, HideIconStyle::class.java)
            "form_bg_color" -> context.deserialize(json, FormBackgroundColor::class.java)
            "form_border_color" -> context.deserialize(json, FormBorderColor::class.java)
            else -> null
        }
    }

}
