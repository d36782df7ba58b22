/*
 * Gson deserializer that builds a BorderDecoration from the string under the "value" key of a JSON
 * object.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BorderDecorationDeserializer : JsonDeserializer<BorderDecoration> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BorderDecoration? {
        return if (json?.isJsonObject == true) {
            val deco = json.asJsonObject.getAsJsonPrimitive("value")
            // If "value" is missing, the let is skipped and the if branch ends as null, as it does
            // for non-object input; the inner return leaves the method directly with the
            // decoration.
            deco?.asString?.let {
                return BorderDecoration(it)
            }
        } else
            null
    }
}
