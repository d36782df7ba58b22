/*
 * Turns one title style entry into a typed ITitleStyle. The key picks one of six classes for size,
 * alignment, weight and the three ornament properties. The Gson context builds the chosen class
 * from the JSON value.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle
import co.galtefen.alsma.data.model.form.style.title.TitleFontWeight
import co.galtefen.alsma.data.model.form.style.title.TitleTextAlign
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationColor
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationSize
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationType

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * Has no state, and works only on the key and JSON it is given.
 */
class TitleStyleDeserializer : IModularStyleDeserializer<ITitleStyle> {
    override fun deserialize(
        key: String,
        json: JsonElement,
        context: JsonDeserializationContext
    ): ITitleStyle? {

        // An unrecognised key returns null. For example, "title_font_size" gives a TitleFontSize,
        // and "title_color" gives null.
        return when (key) {
            "title_font_size" -> context.deserialize(json, TitleFontSize::class.java)
            "title_text_align" -> context.deserialize(json, TitleTextAlign::class.java)
            "title_font_weight" -> context.deserialize(json, TitleFontWeight::class.java)
            "title_decoration_ornament_type" ->
                context.deserialize(json, TitleOrnamentDecorationType::class.java)
            "title_decoration_ornament_color" ->
                context.deserialize(json, TitleOrnamentDecorationColor::class.java)
            "title_decoration_ornament_size" ->
                context.deserialize(json, TitleOrnamentDecorationSize::class.java)
            else -> null
        }
    }
}
