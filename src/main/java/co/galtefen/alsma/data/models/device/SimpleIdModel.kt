/*
 * Wraps a single string id, used for the view and item entries above.
 */
package co.galtefen.alsma.data.models.device

data class SimpleIdModel(
    val id: String
)
