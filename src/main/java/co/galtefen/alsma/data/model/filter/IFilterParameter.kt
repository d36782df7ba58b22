package co.galtefen.alsma.data.model.filter

import co.galtefen.alsma.data.model.IItemIdentificable

/**
 * One value of a filter: the id sent to the server and the name shown. As an identifiable item
 * (a picked or removed value) its id is the value id.
 */
interface IFilterParameter : IItemIdentificable {

    val valueId: String?

    val name: String?

    override fun getId(): String? = valueId

    override fun getItemId(): String? = valueId
}
