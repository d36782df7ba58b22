/*
 * Gson deserializer that turns a JSON array into an ExploreDataFormDataModelCollection. It hands
 * the whole array back to the Gson context as a list of IFormDataModel, so each element is decoded
 * by whatever handling the context has for that type.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.data.model.IFormDataModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ExploreDataFormDataModelCollectionDeserializer : JsonDeserializer<ExploreDataFormDataModelCollection> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ExploreDataFormDataModelCollection? {
        // Null input and non-array input both give null.
        return json?.let {
            if(!json.isJsonArray)
                null
            else {
                // The anonymous TypeToken subclass keeps the generic List<IFormDataModel> type at
                // runtime; context must be non-null here or the !! throws.
                val token = object : TypeToken<List<IFormDataModel>>() {}
                val elements: List<IFormDataModel> = context!!.deserialize(json, token.type)
                return ExploreDataFormDataModelCollection(elements)
            }
        }
    }
}
