/*
 * Turns one label style entry, given by its key, into a typed ILabelStyle by choosing the matching
 * class. The building of that class is handed to the Gson context passed in. It follows the same
 * key-to-class pattern as the form, table and title style deserializers.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.model.form.style.label.LabelFontCase
import co.galtefen.alsma.data.model.form.style.label.LabelFontDecoration
import co.galtefen.alsma.data.model.form.style.label.LabelFontSize
import co.galtefen.alsma.data.model.form.style.label.LabelFontStyle
import co.galtefen.alsma.data.model.form.style.label.LabelHAlign
import co.galtefen.alsma.data.model.form.style.label.LabelTextColor
import co.galtefen.alsma.data.model.form.style.label.LabelVAlign
import co.galtefen.alsma.data.model.form.style.title.TitleFontWeight

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * Has no state, so one instance can be shared across deserialization calls.
 */
class LabelStyleDeserializer : IModularStyleDeserializer<ILabelStyle> {
    override fun deserialize(
        key: String,
        json: JsonElement,
        context: JsonDeserializationContext
    ): ILabelStyle? {
        // Keys must match exactly, including case. An unknown key, such as "label_color", returns
        // null, so the entry yields no style.
        return when (key) {
            "label_h_align" -> context.deserialize(json, LabelHAlign::class.java)
            "label_v_align" -> context.deserialize(json, LabelVAlign::class.java)
            "label_font_size" -> context.deserialize(json, LabelFontSize::class.java)
            "label_font_weight" -> context.deserialize(json, TitleFontWeight::class.java)
            "label_font_style" -> context.deserialize(json, LabelFontStyle::class.java)
            "label_font_case" -> context.deserialize(json, LabelFontCase::class.java)
            "label_text_color" -> context.deserialize(json, LabelTextColor::class.java)
            "label_text_decoration" -> context.deserialize(json, LabelFontDecoration::class.java)
            else -> null
        }
    }

}
