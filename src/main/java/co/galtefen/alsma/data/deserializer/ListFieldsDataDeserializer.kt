/*
 * Reads a list-fields payload and keeps only its "agenda_calendar" section, wrapped in
 * ListFieldsData.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.response.extra.AgendaCalendarData
import co.galtefen.alsma.data.response.extra.ListFieldsData

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class ListFieldsDataDeserializer : JsonDeserializer<ListFieldsData?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ListFieldsData? {
        // A non-null value that is not a JSON object, such as an array or a string, returns null
        // at once.
        if(json != null && json !is JsonObject)
            return null

        if(json!!.asJsonObject.has("agenda_calendar")) {
            // Gson's context maps the nested object to AgendaCalendarData.
            val calendarData: AgendaCalendarData = context!!.deserialize(json!!.asJsonObject.get("agenda_calendar"), AgendaCalendarData::class.java)
            return  ListFieldsData(calendarData)
        }

        // An object without "agenda_calendar" also yields null.
        return null
    }
}
