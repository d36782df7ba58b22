/*
 * Keeps the callers of a group video call as RecyclerView rows. Each caller's view model is held
 * both in a map keyed by user id and in a SortedList that backs the rows. Every change first finds
 * the model through the map, then goes through the SortedList, whose callback is built with this
 * adapter. Speaking and connection events change a model in place and then call updateItemAt so
 * that the row rebinds. The add and remove methods change the map and the list together.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.AlsmUser;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupVideoCallersAdapter extends RecyclerView.Adapter<GroupVideoCallerViewHolder> {

    /**
     * Lookup from user id to its model, and the source that getUsers reads from.
     */
    private final Map<String, VideoCallerViewModel> mUsersMap;

    /**
     * Row contents in row order; the order comes from SortedListCallback.
     */
    private final SortedList<VideoCallerViewModel> mUsers;

    public GroupVideoCallersAdapter(@NonNull List<AlsmUser> chatGroup) {
        // Both the map and the sorted list are seeded. For a repeated id the last user wins. Ids
        // seeded here count as present, so addUser ignores them.
        mUsersMap = Stream.of(chatGroup).map(VideoCallerViewModel::new).collect(HashMap::new, (map, viewModel) -> {
            VideoCallerViewModel prev = map.put(viewModel.getUser().getId(), viewModel);
        });

        mUsers = new SortedList<>(VideoCallerViewModel.class, new SortedListCallback(this));
        mUsers.addAll(mUsersMap.values());
    }


    @Override
    public GroupVideoCallerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GroupVideoCallerViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(GroupVideoCallerViewHolder holder, int position) {
        holder.bind(mUsers.get(position));
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    /**
     * Ignores the signed-in account's own user and any id already in the map, so this method never
     * adds a user twice.
     */
    public void addUser(AlsmUser user) {
        if (AlsmSDK.getInstance().getAccount().getId().equals(user.getId())) {
            return;
        }

        if (!mUsersMap.containsKey(user.getId())) {
            VideoCallerViewModel viewModel = new VideoCallerViewModel(user);
            mUsersMap.put(user.getId(), viewModel);
            mUsers.add(viewModel);
        }
    }

    public void onTopUsers(List<String> userIds) {
        // Ids with no model are skipped, and each model that is found leaves both the list and the
        // map.
        Stream.of(userIds).map(mUsersMap::get).filter(vm -> vm != null).forEach(vm -> {
            mUsers.remove(vm);
            mUsersMap.remove(vm.getUser().getId());
        });
    }

    public void updateUser(AlsmUser user) {

        VideoCallerViewModel callerModel = mUsersMap.get(user.getId());
        if (callerModel == null) {
            return;
        }

        // The model is changed in place, then updateItemAt at its current index reports the change
        // so that the row rebinds and its animation stops.
        callerModel.isConnectionEstablished = true;
        int pos = mUsers.indexOf(callerModel);
        mUsers.updateItemAt(pos, callerModel);
    }


    public void removeUser(String userId) {
        VideoCallerViewModel vm = mUsersMap.remove(userId);
        mUsers.remove(vm);
    }

    public void onLosingConnectionWithUser(String userId) {
        VideoCallerViewModel callerModel = mUsersMap.get(userId);
        if (callerModel == null) {
            return;
        }

        // The reverse of updateUser: the row goes back to the animated, connecting look.
        callerModel.isConnectionEstablished = false;
        int pos = mUsers.indexOf(callerModel);
        mUsers.updateItemAt(pos, callerModel);
    }

    public void onGroupUpdated(List<AlsmUser> chatGroup, Predicate<AlsmUser> predicate) {
        // Only members that pass the predicate are wrapped. Each one is put into the map under its
        // id, replacing any model already stored there, and all of them are added to the
        // SortedList in one batch.
        List<VideoCallerViewModel> users = Stream
                .of(chatGroup)
                .filter(predicate)
                .map(VideoCallerViewModel::new)
                .collect(ArrayList::new, (list, user) -> {
                    list.add(user);
                    mUsersMap.put(user.getUser().getId(), user);
                });

        mUsers.addAll(users);
    }


    /**
     * Read from the map. Order follows HashMap iteration.
     */
    public List<AlsmUser> getUsers() {
        return Stream.of(mUsersMap)
                .map(Map.Entry::getValue)
                .map(VideoCallerViewModel::getUser)
                .collect(ArrayList::new, ArrayList::add);
    }

    public void onUserSpeakingChanged(String userId, boolean isSpeaking) {
        VideoCallerViewModel callerModel = mUsersMap.get(userId);
        if (callerModel == null) {
            return;
        }

        // The highlight flag drives the frame drawn by the holder, and the changed model is
        // written back at its index.
        callerModel.setHighlighted(isSpeaking);
        int pos = mUsers.indexOf(callerModel);
        mUsers.updateItemAt(pos, callerModel);
    }

    @Override
    public void onViewRecycled(GroupVideoCallerViewHolder holder) {
        // Stops the avatar animation of the row that is leaving the screen.
        holder.release();
        super.onViewRecycled(holder);
    }



    /**
     * Mutable row state for one caller. Equality and hashCode use only the user and the highlight
     * flag, so the connection state and the update mark never make two models differ.
     */
    public static class VideoCallerViewModel {

        private AlsmUser mUser;

        private boolean isHighlighted = false;

        private boolean isMarkedForUpdate;

        private boolean isConnectionEstablished;


        VideoCallerViewModel(AlsmUser user) {
            mUser = user;
        }

        public AlsmUser getUser() {
            return mUser;
        }

        public void setUser(AlsmUser user) {
            mUser = user;
        }

        boolean isHighlighted() {
            return isHighlighted;
        }

        void setHighlighted(boolean highlighted) {
            isHighlighted = highlighted;
        }

        boolean isMarkedForUpdate() {
            return isMarkedForUpdate;
        }

        void setMarkedForUpdate(boolean markedForUpdate) {
            isMarkedForUpdate = markedForUpdate;
        }

        boolean isConnectionEstablished() { return isConnectionEstablished; }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            VideoCallerViewModel that = (VideoCallerViewModel) obj;

            return isHighlighted == that.isHighlighted && this.mUser.equals(that.mUser);
        }

        @Override
        public int hashCode() {
            return mUser.hashCode() * 31 + (isHighlighted? 1 : 0);
        }
    }
}
