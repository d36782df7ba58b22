/*
 * Wraps one stream as a list row holder. getId exposes the stream id, while equals, hashCode and
 * compareWith all defer to the stream's own equality.
 */
package co.galtefen.alsma.presentation.adapter.streams.data;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyStream;

public class StreamItemData implements IStreamsListDataHolder<SynergyStream>{
    private SynergyStream mData;

    public StreamItemData(@NonNull SynergyStream data) {
        this.mData = data;
    }

    @Override
    public SynergyStream getData() {
        return mData;
    }

    @Override
    public String getId() {
        return mData.getId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so another holder type never equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        StreamItemData that = (StreamItemData) o;

        return mData.equals(that.mData);
    }

    @Override
    public void update(SynergyStream data) {
        // Replaces the wrapped stream in place; hashCode follows the new stream.
        this.mData = data;
    }

    @Override
    public int hashCode() {
        return mData.hashCode();
    }

    @Override
    public boolean compareWith(IStreamsListDataHolder other) {
        // Unlike equals, this accepts any holder type and compares only the wrapped objects, so a
        // different holder wrapping an equal stream also matches.
        return mData.equals(other.getData());
    }
}
