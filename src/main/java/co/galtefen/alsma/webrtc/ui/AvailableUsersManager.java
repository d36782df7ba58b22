package co.galtefen.alsma.webrtc.ui;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The users a call shows: the peers connected so far that still belong to the call's group
 * (without the current user). A peer that connects before the group lists it is kept aside and
 * shown once the group does.
 */
class AvailableUsersManager {

    private final Set<String> mConnected = new LinkedHashSet<>();
    private final Set<String> mGroupUsers = new HashSet<>();
    private boolean mHasGroup;

    AvailableUsersManager() {
    }

    void updateGroup(SynergyStream group) {
        mGroupUsers.clear();
        mHasGroup = group != null;
        if (group != null && group.getParticipantsWithOutMe() != null) {
            for (AlsmUser user : group.getParticipantsWithOutMe()) {
                mGroupUsers.add(user.getId());
            }
        }
    }

    void onConnectionAdded(String userId) {
        if (userId != null) {
            mConnected.add(userId);
        }
    }

    void onDisconnect(String userId) {
        mConnected.remove(userId);
    }

    /** The connected peers of the group, in the order they connected. */
    Set<String> getCurrentUsers() {
        Set<String> current = new LinkedHashSet<>();
        for (String id : mConnected) {
            if (!mHasGroup || mGroupUsers.contains(id)) {
                current.add(id);
            }
        }
        return Collections.unmodifiableSet(current);
    }
}
