/*
 * Keeps the call screen that provideCallFragment last built, so other code can fetch it later and
 * treat a call as running until clear drops it; each new provideCallFragment call replaces the
 * screen held before.
 */
package co.galtefen.alsma.webrtc.provider;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.webrtc.ui.CallFragment;

/**
 * Holds the call screen of the running call, from provideCallFragment until clear.
 */
public class CallFragmentProvider implements ICallFragmentProvider {

    @Nullable
    private CallFragment mCallFragment;

    @Override
    public CallFragment provideCallFragment(SynergyStream chatGroup, boolean isVideo, @Nullable ChatFragment chat,
                                            boolean isIncomeCall) {
        CallFragment fragment = CallFragment.newInstance(chatGroup, isVideo, isIncomeCall);
        fragment.setChatFragment(chat);
        mCallFragment = fragment;
        return fragment;
    }

    @Nullable
    @Override
    public CallFragment getExistingCallFragment() {
        return mCallFragment;
    }

    @Override
    public boolean isCallActive() {
        // Active means only that a screen is held; nothing here watches the screen itself, so
        // clear must be called when the call ends.
        return mCallFragment != null;
    }

    @Override
    public void clear() {
        mCallFragment = null;
    }
}
