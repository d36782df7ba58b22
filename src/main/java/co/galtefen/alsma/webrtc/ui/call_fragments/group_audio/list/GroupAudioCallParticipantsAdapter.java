/*
 * RecyclerView adapter that keeps one AudioViewModel per participant, wrapping an AlsmUser with
 * highlighted, connected and marked-for-update flags. Bulk changes (updateGroup, onTopUsers) build
 * a new list and apply it through updateData, which diffs it against the old list with DiffUtil.
 * Single-user events (lost connection, connect, add, remove, speaking) change mData in place and
 * notify one position. Every lookup matches rows by user id, and the first matching row is the one
 * changed.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.AlsmUser;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class GroupAudioCallParticipantsAdapter extends RecyclerView.Adapter<CallParticipantViewHolder> {

    /**
     * Rows in display order; notify positions are indexes into this list, and updateData replaces
     * it as a whole.
     */
    private List<AudioViewModel> mData;
    /**
     * Set after an empty top-user list has cleared highlights, so later empty lists return without
     * another diff; a non-empty list resets it.
     */
    private boolean mIsChecked;

    public GroupAudioCallParticipantsAdapter(List<AlsmUser> data) {
        mData = Stream.of(data)
                .map(AudioViewModel::new)
                .collect(ArrayList::new, ArrayList::add);
    }

    @Override
    public CallParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CallParticipantViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(CallParticipantViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    public void updateGroup(List<AlsmUser> users) {
        List<AudioViewModel> newData = Stream.of(users)
                .map(AudioViewModel::new)
                .collect(ArrayList::new, ArrayList::add);

        // New models start with every flag false; for example, a row that was connected and
        // speaking comes back unhighlighted and animating.
        updateData(mData, newData);
    }

    @Deprecated
    public void onTopUsers(List<String> userIds) {
        // Copies the list but shares the AudioViewModel objects, so the flag changes below also
        // change the models still held in mData before the diff runs.
        List<AudioViewModel> newData = new ArrayList<>(mData);
        if (userIds.isEmpty()) {
            if (mIsChecked) {
                return;
            } else {
                Stream.of(newData).forEach((model) -> {
                    // Only rows that were highlighted get marked for update, but every row's
                    // highlight is cleared.
                    if (model.isHighlighted()) {
                        model.setMarkedForUpdate(true);
                    }
                    model.setIsHighlighted(false);
                });
                mIsChecked = true;
            }
        } else {
            for (AudioViewModel model : newData) {
                // Example: ids ["a"] with rows for users a and b leaves a highlighted and b not,
                // with both rows marked for update.
                Optional<String> topUser = Stream.of(userIds).filter(val -> val.equals(model.getUser().getId())).findFirst();
                model.setMarkedForUpdate(true);
                model.setIsHighlighted(topUser.isPresent());

            }
            mIsChecked = false;
        }
        updateData(mData, newData);
    }

    public void userLostConnection(String userId) {
        Stream.of(mData)
                .indexed()
                .filter((p) -> p.getSecond().getUser().getId().equals(userId))
                .findFirst()
                .ifPresent(it -> {
                    // Clearing the flag and notifying that one row makes its holder restart the
                    // avatar animation; unknown ids are ignored.
                    it.getSecond().mIsConnected = false;
                    notifyItemChanged(it.getFirst());
                });
    }

    public void addUser(AlsmUser user) {
        // Appends only when no row has this user's id, so repeated adds for one user leave a
        // single row.
        Stream.of(mData)
                .map(AudioViewModel::getUser)
                .filter(alsmUser -> alsmUser.getId().equals(user.getId()))
                .findFirst()
                .executeIfAbsent(() -> {
                    AudioViewModel audioModel = new AudioViewModel(user);
                    mData.add(audioModel);
                    // After the append the new row is the last one, at size - 1.
                    notifyItemInserted(mData.size() - 1);
                });
    }

    public void onUserConnected(String userId) {
        Stream.of(mData)
                .filter(p -> p.getUser().getId().equals(userId))
                .findFirst()
                .executeIfPresent(it -> {
                    it.mIsConnected = true;
                    // indexOf finds the row through AudioViewModel.equals, which compares the user
                    // and the highlight flag.
                    notifyItemChanged(mData.indexOf(it));
                });
    }

    public void removeUser(String userId) {
        Stream.of(mData)
                .map(AudioViewModel::getUser)
                .indexed()
                .filter(p -> p.getSecond().getId().equals(userId))
                .findFirst()
                .executeIfPresent(it -> {
                    // Index of the row in mData at the moment of the search; the row is removed
                    // first and then notified at the same position, so the adapter and
                    // RecyclerView agree on positions.
                    int index = it.getFirst();

                    // index is an int, so this removes by position, not by object.
                    mData.remove(index);

                    notifyItemRemoved(index);


                });
    }

    static public class AudioViewModel {

        private AlsmUser mUser;
        private boolean mIsHighlighted;
        private boolean mIsMarkedForUpdate;
        /**
         * Starts false, so a new row animates its avatar until onUserConnected sets it.
         */
        private boolean mIsConnected;

        public AudioViewModel(AlsmUser user) {
            mUser = user;
        }

        public AlsmUser getUser() {
            return mUser;
        }

        public boolean isHighlighted() {
            return mIsHighlighted;
        }

        public void setIsHighlighted(boolean isHighlighted) {
            mIsHighlighted = isHighlighted;
        }

        public boolean isConnected() {
            return mIsConnected;
        }

        public boolean isMarkedForUpdate() {
            return mIsMarkedForUpdate;
        }

        public void setMarkedForUpdate(boolean markedForUpdate) {
            mIsMarkedForUpdate = markedForUpdate;
        }

        /**
         * Only the user and the highlight flag take part; the connected and marked-for-update
         * flags do not affect equality or hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AudioViewModel that = (AudioViewModel) o;

            if (mIsHighlighted != that.mIsHighlighted) return false;
            return mUser != null ? mUser.equals(that.mUser) : that.mUser == null;
        }

        @Override
        public int hashCode() {
            int result = mUser != null ? mUser.hashCode() : 0;
            result = 31 * result + (mIsHighlighted ? 1 : 0);
            return result;
        }
    }

    private void updateData(List<AudioViewModel> oldData, List<AudioViewModel> newData) {
        // The diff is computed against the old list before mData is swapped; updates are
        // dispatched after the swap, so item counts read during dispatch come from the new list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtilCallbacks(oldData, newData));
        mData = newData;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void onSpeakingChanged(String userId, boolean isSpeaking) {
        Stream.of(mData)
                .indexed()
                .filter((p) -> p.getSecond().getUser().getId().equals(userId))
                .findFirst()
                .ifPresent(it -> {
                    // Speaking sets the highlight, which the holder shows as the frame around the
                    // avatar.
                    it.getSecond().setIsHighlighted(isSpeaking);
                    notifyItemChanged(it.getFirst());
                });
    }
}
