/*
 * Holds one table's layout, tile and ad settings as read from JSON through Gson names, plus views
 * derived from the raw fields. The flexible flag and the de-duplicated child list are worked out
 * on first read and cached in private fields, so they reflect the styles and children present at
 * that moment.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import com.google.gson.annotations.SerializedName

class TableParam {
    @SerializedName("space_type")
    val spaceType: IAdIdea.SpaceType? = null

    @SerializedName("view_type_sn")
    val viewTypeSn: String? = null

    @SerializedName("tile_height")
    val tileHeight: Int = 0

    @SerializedName("tile_width")
    val tileWidth: Int = 0

    @SerializedName("rows_height")
    val rowsHeight: Float = 0F

    val columns: IntArray? = null

    @SerializedName("sp_object_type")
    private val sp_object_type: String? = null

    @SerializedName("space_item_editor_on_click_view_id")
    val spaceItemEditorOnClickViewId: String? = null

    @SerializedName("ad_item_id")
    val adItemId: String? = null

    @SerializedName("ad")
    val isAd: Boolean = false

    @SerializedName("ad_placement_option_name_sn")
    val adPlacementOptionNameSn: String? = null

    val name: String? = null

    private val show_in_list_mode: Boolean = false

    private val show_in_grid_mode: Boolean = false

    /**
     * Null means not yet computed; isFlexible fills it on first read.
     */
    private var __isFlexible: Boolean? = null

    @SerializedName("media_item_id")
    val mediaItemId: String? = null

    @SerializedName("children")
    private var mChildren: List<TableLayoutElement>? = null

    private var distinctChildren: List<TableLayoutElement>? = null

    @SerializedName("styles")
    private var mStyles: List<IStyle> = listOf()

    val styles: List<IStyle>
        get() = mStyles

    private fun setStyles(styles: List<IStyle>) {
        this.mStyles = styles
    }

    /**
     * True as soon as any style is a FlexibleContentStyle, false otherwise, including for an empty
     * style list.
     */
    val isFlexible: Boolean get() {
        if (__isFlexible == null){
            for (style in styles) {
                if (style is FlexibleContentStyle) {
                    return true.also { __isFlexible = it }
                }
            }
            false.also { __isFlexible = it }
        }
        return __isFlexible!!
    }

    /**
     * Only the list flag is checked, so anything not marked for list mode, even with neither flag
     * set, counts as grid.
     */
    val supportedDisplayType: DisplayType get() =
            if (show_in_list_mode)
                DisplayType.LIST
            else
                DisplayType.GRID

    val spObjectType: String
        get() = sp_object_type ?: ""

    val children: List<TableLayoutElement> get() {
        when {
            // A table with no children in the JSON gives an empty list, and nothing is cached for
            // it.
            mChildren == null -> return emptyList()
            distinctChildren != null -> return distinctChildren!!
            else -> {
                val ids = HashSet<String?>()
                val distinctChildren = ArrayList<TableLayoutElement>()
                for (child in mChildren!!) {
                    // Keeps the first child for each adItemId; for example, ids a, b, a, null,
                    // null give a, b, null, since null counts as one id.
                    if (ids.add(child.adItemId)) {
                        distinctChildren.add(child)
                    }
                }
                this.distinctChildren = distinctChildren
                return  this.distinctChildren!!
            }
        }
    }
}
