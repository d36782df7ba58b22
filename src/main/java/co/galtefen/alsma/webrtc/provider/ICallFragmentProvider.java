package co.galtefen.alsma.webrtc.provider;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.webrtc.ui.CallFragment;

/**
 * Makes the call screen and keeps it while the call lasts; at most one call runs at a time.
 */
public interface ICallFragmentProvider {

    /**
     * A new call screen for the group, kept as the current one.
     *
     * @param chat the chat screen the call was started from, if any
     * @param isIncomeCall true for an answered incoming call (MainActivity passes it on as its
     *                     isOutgoingCall argument: true on answer, false from the chat's call button)
     */
    CallFragment provideCallFragment(SynergyStream chatGroup, boolean isVideo, @Nullable ChatFragment chat,
                                     boolean isIncomeCall);

    /** The call screen of the running call, or null. */
    @Nullable
    CallFragment getExistingCallFragment();

    boolean isCallActive();

    /** Forgets the call screen once the call is closed. */
    void clear();
}
