/*
 * Adapts the shared streams adapter into a list of not-authorized streams with no header row.
 * Loads go through a delegate built with NotAuthStreamListTransformer, and both loaded pages and
 * inserted streams reach onData, which merges them into mData by stream id. Only streams still
 * marked NOT_AUTH stay, and the list is sorted and then diffed against a snapshot.
 */
package co.galtefen.alsma.presentation.adapter.streams

import co.galtefen.alsma.data.models.chat.SynergyStream
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder
import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData

import com.bumptech.glide.RequestManager

class SynergyNotAuthStreamsAdapter(
        dataProvider: IStreamsDataProvider,
        callback: SynergyStreamsAdapter.IStreamsListCallbacks,
        requestManager: RequestManager
) : SynergyStreamsAdapter(dataProvider, callback, requestManager) {

    override fun hasHeader(): Boolean {
        return false
    }

    override fun provideLoadDelegate(dataProvider: IStreamsDataProvider): StreamsLoadDelegate {
        return StreamsLoadDelegate(this, dataProvider, NotAuthStreamListTransformer())
    }

    override fun onData(synergyStreams: List<IStreamsListDataHolder<*>>, isFirstLoad: Boolean, forceUpdate: Boolean) {
        // The snapshot is taken before any change so updateData can diff old against new contents.
        val dataCopy = ArrayList(mData!!)

        // The casts below need every entry in mData and buffer to be a StreamItemData, otherwise
        // they throw ClassCastException.
        val buffer = ArrayList(synergyStreams.filter { it is StreamItemData })
        // Replace existing entries that refer to the same stream id
        mData?.removeAll { exist ->
            buffer.any { (it as StreamItemData).data.idLong == (exist as StreamItemData).data.idLong }
        }
        mData?.addAll(buffer)
        // Only streams that are still not authorized stay in this list
        mData?.removeAll { (it as StreamItemData).data.notAuthStatus != SynergyStream.NotAuthStatus.NOT_AUTH }
        // After sorting, distinctBy keeps the first item for each id, so among duplicates the
        // earliest in sort order survives.
        mData = mData?.sortedWith(streamComparator)?.distinctBy { it.id }?.toMutableList()

        updateData(dataCopy, mData!!)
        mCallbacks.onDataUpdated()
    }

    override fun insertOrUpdate(streams: List<SynergyStream>) {
        val dataHolders = streams.map { StreamItemData(it) }.toList()
        // Inserted streams go through the same merge path; this onData ignores both flags.
        onData(dataHolders, false, false)
    }
}
