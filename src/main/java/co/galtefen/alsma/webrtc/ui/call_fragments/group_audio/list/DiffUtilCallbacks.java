package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff of two participant lists: rows are the same user when the ids match, and unchanged when
 * the models are equal and the new one is not marked for an update.
 */
class DiffUtilCallbacks extends DiffUtil.Callback {

    private final List<GroupAudioCallParticipantsAdapter.AudioViewModel> mOld;
    private final List<GroupAudioCallParticipantsAdapter.AudioViewModel> mNew;

    DiffUtilCallbacks(List<GroupAudioCallParticipantsAdapter.AudioViewModel> oldData,
                      List<GroupAudioCallParticipantsAdapter.AudioViewModel> newData) {
        mOld = oldData;
        mNew = newData;
    }

    @Override
    public int getOldListSize() {
        return mOld.size();
    }

    @Override
    public int getNewListSize() {
        return mNew.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String oldId = mOld.get(oldItemPosition).getUser().getId();
        String newId = mNew.get(newItemPosition).getUser().getId();
        return oldId != null && oldId.equals(newId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        GroupAudioCallParticipantsAdapter.AudioViewModel newItem = mNew.get(newItemPosition);
        return !newItem.isMarkedForUpdate() && mOld.get(oldItemPosition).equals(newItem);
    }
}
