/*
 * Wraps one stream as an invite event in a public final field set once by the constructor.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyStream;

public class ChatInviteEvent {

    @NonNull public final SynergyStream data;

    public ChatInviteEvent(@NonNull SynergyStream data) {
        this.data = data;
    }
}
