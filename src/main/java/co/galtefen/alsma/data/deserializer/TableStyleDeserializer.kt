/*
 * Turns one table style entry into a typed ITableStyle. The entry's key picks the concrete class,
 * and the Gson context passed in builds that class from the JSON value. It covers eight keys for
 * background, title colour, separators, tiles and flexible content. Any other key returns null.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.data.model.form.style.table.ITableStyle
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle
import co.galtefen.alsma.data.model.form.style.table.separator.TableSeparatorColorStyle
import co.galtefen.alsma.data.model.form.style.table.separator.TableSeparatorSizeStyle
import co.galtefen.alsma.data.model.form.style.table.tableTitle.TableTitleColor
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileBorderColor
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileColor
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileNoShadow

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * Has no fields, so calls do not affect one another.
 */
class TableStyleDeserializer : IModularStyleDeserializer<ITableStyle> {
    override fun deserialize(
        key: String,
        json: JsonElement,
        context: JsonDeserializationContext
    ): ITableStyle? {

        // The match is exact. "content_flexible" has no "table_" prefix, so
        // "table_content_flexible" would return null. The separator and tile keys each map to
        // their own class, so "table_tile_color" and "table_tile_border_color" give different
        // style objects.
        return when (key) {
            "table_bg_color" -> context.deserialize(json, TableBgColorStyle::class.java)
            "table_title_color" -> context.deserialize(json, TableTitleColor::class.java)
            "table_separator_color" ->
                context.deserialize(json, TableSeparatorColorStyle::class.java)
            "content_flexible" -> context.deserialize(json, FlexibleContentStyle::class.java)
            "table_tile_color" ->
                context.deserialize(json, TableTileColor::class.java)
            "table_separator_size" ->
                context.deserialize(json, TableSeparatorSizeStyle::class.java)
            "table_tile_border_color" ->
                context.deserialize(json, TableTileBorderColor::class.java)
            "table_tile_no_shadow" -> context.deserialize(json, TableTileNoShadow::class.java)
            else -> null
        }
    }
}
