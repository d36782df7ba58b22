/*
 * Builds a QrScanSearchModel from a QR search response that comes in either of two shapes. A bare
 * primitive is treated as the search value alone. An object may carry "view_info", "items" and
 * "search_value", and each of these is optional.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.models.device.QrScanSearchModel
import co.galtefen.alsma.data.models.device.SimpleIdModel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import timber.log.Timber

class QrSearchModelDeserializer: JsonDeserializer<QrScanSearchModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): QrScanSearchModel? {
        // The raw JSON is logged before it is parsed.
        if (json == null) return null
        Timber.i("qr json: %s", json.toString())
        // For example, the primitive "ABC" becomes QrScanSearchModel(null, null, "ABC").
        if (json.isJsonPrimitive) {
            return QrScanSearchModel(null, null, json.asString)
        }
        if (json.isJsonObject) {
            // If the key is missing or there is no context, info stays null.
            val info = if (json.asJsonObject.has("view_info") && context != null)
                context.deserialize<SimpleIdModel>(json.asJsonObject.get("view_info"), SimpleIdModel::class.java)
            else null
            val items = if (json.asJsonObject.has("items") && context != null)
                // The TypeToken keeps the List element type at runtime, so each item is built as a
                // SimpleIdModel.
                context.deserialize<List<SimpleIdModel>>(json.asJsonObject.get("items"),
                    object : TypeToken<List<SimpleIdModel>>() {}.type)
            else null
            // An explicit JSON null is checked first, because getAsJsonPrimitive cannot cast
            // JsonNull. Such a null leaves searchValue null.
            val searchValue = if (json.asJsonObject.has("search_value") &&
                !json.asJsonObject.get("search_value").isJsonNull)
                json.asJsonObject.getAsJsonPrimitive("search_value").asString
            else null
            return QrScanSearchModel(info, items, searchValue)
        }
        // Arrays and JSON null fall through to here and return null.
        return null
    }
}
