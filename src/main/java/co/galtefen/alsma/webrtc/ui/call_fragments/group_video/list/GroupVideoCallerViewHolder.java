/*
 * Shows one caller of a group video call as a list row. The adapter creates holders through
 * newInstance, calls bind on every rebind and calls release when the row is recycled. The holder
 * keeps the last bound user so that the avatar is only reset when the row switches to a different
 * user id.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.databinding.ItemGroupVideoCallerViewBinding;

class GroupVideoCallerViewHolder extends RecyclerView.ViewHolder {

    private ItemGroupVideoCallerViewBinding mBinding;

    private AlsmUser mUser;

    static GroupVideoCallerViewHolder newInstance(ViewGroup parent) {
        ItemGroupVideoCallerViewBinding binding =
                ItemGroupVideoCallerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new GroupVideoCallerViewHolder(binding);
    }

    private GroupVideoCallerViewHolder(ItemGroupVideoCallerViewBinding binding) {
        super(binding.getRoot());

        this.mBinding = binding;
    }

    void bind(GroupVideoCallersAdapter.VideoCallerViewModel callerViewModel) {

        // The avatar is reloaded on the first bind (mUser null) or when the user id changes.
        // Rebinding the same id leaves it as it is, while the frame and the animation are
        // refreshed every time.
        if (mUser == null || !mUser.getId().equals(callerViewModel.getUser().getId())) {
            mUser = callerViewModel.getUser();
            mBinding.userImage.setData(mUser);
        }

        boolean isFrameVisible = callerViewModel.isHighlighted();
        mBinding.setIsFrameVisible(isFrameVisible);

        // The avatar keeps animating until the caller's connection is established.
        if (callerViewModel.isConnectionEstablished()) {
            mBinding.userImage.stopAnimation();
        }
        else {
            mBinding.userImage.startAnimation();
        }
    }

    /**
     * Stops any running animation before the row is reused.
     */
    void release() {
        if (mBinding != null) {
            mBinding.userImage.stopAnimation();
        }
    }
}
