/*
 * Gson-mapped result of a QR scan search: an optional view id, the matching item ids and the
 * searched value.
 */
package co.galtefen.alsma.data.models.device

import com.google.gson.annotations.SerializedName

data class QrScanSearchModel(
    @SerializedName("view_info")
    val viewInfo: SimpleIdModel?,

    @SerializedName("items")
    val items: List<SimpleIdModel>? = emptyList(),

    @SerializedName("search_value")
    val searchValue: String?
)
