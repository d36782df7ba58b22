/*
 * Holds optional search, group, paging, auth and time filters for a streams query, all null by
 * default.
 */
package co.galtefen.alsma.data.request.models

data class GetSynergyStreamsRequest(
    var searchQuery: String? = null,
    var groupId: String? = null,
    var itemsPerPage: Int? = null,
    var notAuth: Boolean? = null,
    var sinceTime: Long? = null,
    var networkIdQuery: String? = null
)
