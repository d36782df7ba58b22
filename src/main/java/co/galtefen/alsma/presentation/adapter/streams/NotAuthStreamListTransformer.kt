/*
 * Keeps each stream whose not-authorized status is anything other than NORMAL, wrapping it as a
 * list item and appending it to the holder list the load delegate supplies.
 */
package co.galtefen.alsma.presentation.adapter.streams

import co.galtefen.alsma.data.models.chat.SynergyStream
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder
import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData

class NotAuthStreamListTransformer : StreamListDataTransformer() {
    override fun transform(synergyStreams: List<SynergyStream>, iStreamsListDataHolders: MutableList<IStreamsListDataHolder<Any>>) {
        // Items are appended after whatever the list already holds; nothing is cleared or
        // deduplicated here.
        synergyStreams
                .filter { it.notAuthStatus != SynergyStream.NotAuthStatus.NORMAL }
                .map { StreamItemData(it) }
                .forEach { iStreamsListDataHolders.add(it as IStreamsListDataHolder<Any>) }
    }
}
