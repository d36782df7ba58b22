/*
 * Holds the header row's stream list under a fixed id. update changes that list in place by stream
 * idLong, while merge builds the same combination as a new list.
 */
package co.galtefen.alsma.presentation.adapter.streams.data

import co.galtefen.alsma.data.models.chat.SynergyStream

class NoAuthHeaderData(private var mData: MutableList<SynergyStream>, val unreadCount: Int) : IStreamsListDataHolder<List<SynergyStream>> {

    companion object {
        /**
         * Every instance shares this id, so equals and hashCode treat any two headers as equal
         * whatever they hold.
         */
        const val ID = "-1"
    }

    override fun getData(): List<SynergyStream> = mData
    override fun getId() = ID

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as NoAuthHeaderData).id
    }

    /**
     * Mutates mData in place: entries with a matching idLong are dropped and the incoming ones are
     * appended at the end.
     */
    override fun update(data: List<SynergyStream>) {
        val toCopy = ArrayList(data)
        mData.removeAll { existing ->
            toCopy.any { existing.idLong == it.idLong }
        }
        mData.addAll(toCopy)
    }

    /**
     * List equality compares elements in order, so the same streams in a different order count as
     * changed.
     */
    override fun compareWith(dataHolder: IStreamsListDataHolder<*>): Boolean {
        return mData == dataHolder.data
    }

    /**
     * Leaves mData untouched; e.g. mData [A1, B2] merged with [B2', C3] returns [A1, B2', C3].
     */
    fun merge(otherList: List<SynergyStream>): List<SynergyStream> {
        val newList = ArrayList(otherList)
        val result = ArrayList(mData)
        result.removeAll { existing ->
            newList.any { existing.idLong == it.idLong }
        }
        result.addAll(newList)
        return result
    }
    override fun hashCode() = ID.hashCode()
}
