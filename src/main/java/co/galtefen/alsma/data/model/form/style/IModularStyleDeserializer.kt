/*
 * Contract for turning one keyed JSON element into a style, or null when it yields none.
 */
package co.galtefen.alsma.data.model.form.style

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

interface IModularStyleDeserializer<out T: IStyle> {

    fun deserialize(key: String, json: JsonElement, context: JsonDeserializationContext): T?

}
