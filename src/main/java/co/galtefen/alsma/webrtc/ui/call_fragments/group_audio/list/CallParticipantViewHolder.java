/*
 * Renders one call participant row: the user and avatar, a frame while the participant is
 * highlighted, and an avatar animation that runs until the participant is marked connected.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.databinding.ItemCallParticipantBinding;

class CallParticipantViewHolder extends RecyclerView.ViewHolder {

    /**
     * The last user bound here; lets bind skip resetting user data and avatar when a recycled
     * holder shows the same id again.
     */
    private AlsmUser mUser;

    private ItemCallParticipantBinding mBinding;

    public static CallParticipantViewHolder newInstance(ViewGroup parent) {

        ItemCallParticipantBinding binding = ItemCallParticipantBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new CallParticipantViewHolder(binding);
    }

    private CallParticipantViewHolder(ItemCallParticipantBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(GroupAudioCallParticipantsAdapter.AudioViewModel viewModel) {
        AlsmUser user = viewModel.getUser();

        // Rebind user data only when the holder shows a different user
        if (mUser == null || !mUser.getId().equals(user.getId())) {
            mUser = user;
            mBinding.setUser(user);
            mBinding.callerAvatar.setData(user);
        }

        boolean isHighlighted = viewModel.isHighlighted();

        // The highlight comes from speaking events in the adapter, so the frame marks a speaking
        // participant.
        mBinding.setIsFrameVisible(isHighlighted);
        // Posted to the root view, so the animation start or stop runs on the UI thread after bind
        // returns rather than during it.
        mBinding.getRoot().post(() -> {

            if (viewModel.isConnected()) {
                mBinding.callerAvatar.stopAnimation();
            } else {
                mBinding.callerAvatar.startAnimation();
            }

        });
    }
}
