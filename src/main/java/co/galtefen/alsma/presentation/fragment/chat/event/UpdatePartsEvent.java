/*
 * Carries an updated stream as an event; it is marked non-null at the constructor and getter but
 * never checked, and is set only at construction.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyStream;

public class UpdatePartsEvent {

    private SynergyStream mUpdatedStream;

    public UpdatePartsEvent(@NonNull SynergyStream synergyStream) {
        mUpdatedStream = synergyStream;
    }

    @NonNull
    public SynergyStream getUpdatedStream() {
        return mUpdatedStream;
    }
}
