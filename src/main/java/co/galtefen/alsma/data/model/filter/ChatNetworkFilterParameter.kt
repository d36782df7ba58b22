/*
 * Adapts a nullable network id and name to IFilterParameter; name shows the literal "NULL" when no
 * name was given.
 */
package co.galtefen.alsma.data.model.filter

class ChatNetworkFilterParameter(private val networkId: String?, private val networkName: String?) : IFilterParameter {

    override val valueId: String?
            get() = networkId

    override val name: String
            get() = networkName ?: "NULL"

    companion object {
        const val ALL_STREAMS = "ALL"
    }

}
