/*
 * Keeps the participant list of the group audio fragment in step with call events. The constructor
 * subscribes a ButtonsCallbackHandler to the view's button events. It seeds an id-to-user map and
 * the adapter from the router's users to show, and hands the adapter and group name to the view.
 * Peer connect, update, disconnect, lost connection and speaking events then become adapter calls
 * keyed by user id. onDestroy releases the button handler before the base presenter.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.webrtc.ui.call_fragments.BasePresenter;
import co.galtefen.alsma.webrtc.ui.call_fragments.ButtonsCallbackHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallControlCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.list.GroupAudioCallParticipantsAdapter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GroupAudioCallPresenter extends BasePresenter<GroupAudioCallFragment, ICallControlCallbacks> {

    private final ButtonsCallbackHandler mCallbackHandler;
    private final GroupAudioCallParticipantsAdapter mAdapter;
    private Map<String, AlsmUser> mConnectedUsers;

    public GroupAudioCallPresenter(GroupAudioCallFragment voiceCallFragment) {
        super(voiceCallFragment);

        mCallbackHandler = new ButtonsCallbackHandler(getRouter());
        mCallbackHandler.initCallbacks(getView().buttonsEvents());
        // Keyed by user id, so duplicate ids in getUsersToShow collapse to one entry. The
        // adapter's first row order follows the map's iteration order, not the router's list
        // order.
        mConnectedUsers = Stream.of(getRouter().getUsersToShow())
            .collect(ConcurrentHashMap::new, (map, user) -> {
                map.put(user.getId(), user);
            });
        mAdapter = new GroupAudioCallParticipantsAdapter(new ArrayList<>(mConnectedUsers.values()));

        getView().setAdapter(mAdapter);
        getView().setCallTitle(getView().getChatGroup().getGroupName());
    }

    void onPeerDisconnected(String userId) {
        // The row and the map entry are dropped together so both stay keyed by the same set of
        // ids.
        mAdapter.removeUser(userId);
        mConnectedUsers.remove(userId);
    }

    void onPeerUpdated(String userId) {
        mAdapter.onUserConnected(userId);
    }

    void onPeerConnected(String userId) {
        // Searches every user except the local one, not only the users to show, so a peer missing
        // from the first list can still be added; unknown ids are ignored.
        Optional<AlsmUser> findUserById = findUserById(userId);
        if (findUserById.isPresent()) {
            mConnectedUsers.put(findUserById.get().getId(), findUserById.get());
            // addUser skips ids already in the list, so a repeated connect for the same peer does
            // not add a second row.
            mAdapter.addUser(findUserById.get());
        }
    }

    void onGroupUpdated(SynergyStream syn) {
        // Builds fresh rows from the router's current users and diffs them against the shown rows;
        // the new rows start unhighlighted and not connected.
        mAdapter.updateGroup(getRouter().getUsersToShow());
    }

    @Override
    public void onDestroy() {
        mCallbackHandler.onDestroy();
        super.onDestroy();
    }

    void onTopUsers(List<String> usersId) {
    }

    void onLosingConnection(String userId) {
        mAdapter.userLostConnection(userId);
    }

    void onUserSpeakingChanged(String userId, boolean isSpeaking) {
        if (mAdapter != null)
            mAdapter.onSpeakingChanged(userId, isSpeaking);
    }

    private Optional<AlsmUser> findUserById(String userId) {
        return Stream.of(getRouter().getAllUsersWithoutMe()).filter(user -> user.getId().equals(userId)).findFirst();
    }
}
