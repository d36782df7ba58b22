/*
 * Decides which remote participants of a group video call get one of the three video tiles and
 * which go into the horizontal list. It keeps both in step as peers join, update, leave or become
 * top speakers. A user's tile is found by matching its surface tag to the user id, so every
 * placement is a tag write and every lookup is a scan of the three tiles. The size of
 * mConnectedPeers above three decides whether the list shows, and the adapter is created the first
 * time more than three users need a place. The router supplies group members, the call, and
 * onSurfaceReadyForUser, which moves video between users.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video;

import androidx.collection.ArraySet;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.webrtc.ui.call_fragments.BasePresenter;
import co.galtefen.alsma.webrtc.ui.call_fragments.ButtonsCallbackHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list.GroupVideoCallersAdapter;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;

import rx.Subscription;

import timber.log.Timber;

import static com.annimon.stream.Collectors.toList;

/**
 * Presenter, executing main logic for {@link GroupVideoCallFragment}
 */

class GroupVideoCallPresenter extends BasePresenter<GroupVideoCallFragment, ICallVideoCallbacks> {

    /**
     * Maps peer id to user. It starts from the router's users to show and loses an entry on each
     * disconnect.
     */
    private Map<String, AlsmUser> mConnectedPeers;
    private final ButtonsCallbackHandler mHandler;
    private final Subscription mVideoButtonSubscription;
    /**
     * Null until more than three users need showing; after that it holds the users without a tile.
     */
    private GroupVideoCallersAdapter mAdapter;

    /**
     * Ids that connected before they appeared among the group's users; updateGroup moves them into
     * mConnectedPeers once they do.
     */
    private Set<String> mPendingUserIds = new ConcurrentSkipListSet<>();

    GroupVideoCallPresenter(GroupVideoCallFragment fragment) {
        super(fragment);
        mHandler = new ButtonsCallbackHandler(getRouter());
        mHandler.initCallbacks(getView().buttonEvents());
        mConnectedPeers = Stream.of(getRouter().getUsersToShow())
                .collect(ConcurrentHashMap::new, (map, item) -> map.put(item.getId(), item));
        // The own user is the group member whose id equals the current account id. get() throws if
        // the account is missing from the group list, so the group must contain it.
        final AlsmUser meUser = Stream.of(getRouter().getAllUsersFromGroup())
                .filter(u -> u.getId().equals(AlsmSDK.getInstance().getAccount().getId()))
                .findFirst().get();
        getView().setMyUser(meUser);

        // VIDEO_OFF and VIDEO_ON toggle only the own surface. END releases every surface and
        // clears the tags, so every tile counts as free afterwards.
        mVideoButtonSubscription = getView().buttonEvents().subscribe(event -> {
            if (event.equals(CallButtonsWidgetEvents.VIDEO_OFF)) {
                getView().getMyCallerView().setSurfaceVisible(false);
            } else if (event.equals(CallButtonsWidgetEvents.VIDEO_ON)) {
                getView().getMyCallerView().setSurfaceVisible(true);
            } else if (event.equals(CallButtonsWidgetEvents.END)) {
                getView().getMyCallerView().getSurface().setTag(null);
                getView().getMyCallerView().getSurface().release();
                Stream.of(getView().getCallerViews())
                        .forEach(c -> {
                            c.getSurface().release();
                            c.getSurface().setTag(null);
                        });
            }
        }, Timber::e);
    }

    /**
     * Places a newly connected peer. A tagged tile that is not yet connected is refreshed;
     * otherwise the peer claims the first free tile, and with none free it goes to the list.
     * Example: tiles hold A, B and C, and D connects. D finds no tile, enters the adapter (which
     * is created holding D if absent, since four peers exceed three), and the list turns visible.
     */
    synchronized void onPeerConnected(String remoteId) {
        final Optional<AlsmUser> userOpt = getUserById(remoteId);
        // Peers not yet among the group's users are parked here, and updateGroup resolves them
        // later.
        if (!userOpt.isPresent()) {
            mPendingUserIds.add(remoteId);
            return;
        }
        final AlsmUser user = userOpt.get();
        mConnectedPeers.put(user.getId(), user);
        final Optional<WidgetCallerView> viewOpt = getCallerViewByUserId(remoteId);
        if (viewOpt.isPresent() && !viewOpt.get().isConnected()) {
            viewOpt.get().show();
            viewOpt.get().setSurfaceVisible(false);
            getView().updateCallerViewInfo(user, viewOpt.get());
            viewOpt.get().post(() -> viewOpt.get().setConnectedStatus(false));
            getRouter().getCall().updateSurfaceForConnection(remoteId, remoteId);
        } else if (!viewOpt.isPresent()) {
            final WidgetCallerView view = getView().provideFirstFreeCallerView();
            if (view != null) {
                view.setSurfaceVisible(false);
                // The tag claims the tile; from here on getCallerViewByUserId finds it.
                view.getSurface().setTag(remoteId);
                getView().updateCallerViewInfo(user, view);
                view.setConnectedStatus(false);
                view.show();
            }
        }
        // Only users left without a tile enter the list.
        if (mAdapter != null && !getCallerViewByUserId(remoteId).isPresent()) mAdapter.addUser(user);
        if (mAdapter == null && mConnectedPeers.size() > 3 && !getCallerViewByUserId(remoteId).isPresent()) {
            final List<AlsmUser> usersToFill = new ArrayList<>();
            usersToFill.add(user);
            mAdapter = new GroupVideoCallersAdapter(usersToFill);
            getView().setAdapter(mAdapter);
        }
        // updateList and the visibility update run on every path, even when no tile or list entry
        // changed.
        updateList();
        getView().setListVisibility(mConnectedPeers.size() > 3);
    }

    void updateGroup(SynergyStream group) {
        final List<AlsmUser> users = getRouter().getAllUsersWithoutMe();
        // Holds every member id except the user's own, taken from group membership.
        final Set<String> allConnected = Stream.of(users).map(AlsmUser::getId).collect(ArraySet::new, ArraySet::add);
        // Stale ids are collected into a list first, so onPeerDisconnected, which removes them
        // from mConnectedPeers, does not run while that map is being streamed.
        Stream.of(Stream.of(mConnectedPeers)
                .filterNot(e -> allConnected.contains(e.getKey()))
                .map(Map.Entry::getKey)
                .collect(toList()))
                .forEach(this::onPeerDisconnected);
        // Every member goes through onPeerConnected. A member already on a connected tile is only
        // put into mConnectedPeers again.
        Stream.of(allConnected).forEach(this::onPeerConnected);
        Stream.of(users).filter(u -> mPendingUserIds.contains(u.getId())).forEach(u -> {
            mPendingUserIds.remove(u.getId());
            mConnectedPeers.put(u.getId(), u);
        });
        // A new adapter gets only the users to show that hold no tile; once it exists, later
        // updates go through onGroupUpdated with the same filter.
        if (mAdapter == null && getRouter().getUserIdsToShow().size() > 3) {
            final List<AlsmUser> usersToShow = Stream.of(getRouter().getUsersToShow())
                    .filter(u -> !getCallerViewByUserId(u.getId()).isPresent())
                    .collect(toList());
            mAdapter = new GroupVideoCallersAdapter(usersToShow);
            getView().setAdapter(mAdapter);
            getView().setListVisibility(true);
        } else if (mAdapter != null) {
            mAdapter.onGroupUpdated(getRouter().getUsersToShow(),
                    u -> !getCallerViewByUserId(u.getId()).isPresent()
            );
        }

    }

    private Optional<AlsmUser> getUserById(String remoteId) {
        return Stream.of(getRouter().getAllUsersWithoutMe()).filter(u -> u.getId().equals(remoteId)).findFirst();
    }

    /**
     * Matches with remoteId.equals(tag), so free tiles with null tags never match; remoteId must
     * not be null.
     */
    Optional<WidgetCallerView> getCallerViewByUserId(String remoteId) {
        return Stream.of(getView().getCallerViews()).filter(callerView ->
                remoteId.equals(callerView.getSurface().getTag()))
                .findFirst();
    }

    /**
     * Reassigns tiles to the ranked ids. A tile is replaceable when it is free or shows someone
     * outside the ranking. Each ranked id that is neither the user nor already on a tile takes the
     * next replaceable tile in tile order, and leftover ids stay in the list. Example: tiles hold
     * A, B and C, and ids are [B, D]. A and C are replaceable, D takes A's tile, A moves to the
     * list, and C keeps its tile.
     */
    synchronized void onTopUsers(List<String> ids) {
        if (ids == null || ids.isEmpty()) return;
        final GroupVideoCallFragment view = getView();
        final List<WidgetCallerView> callerViewsToReplace = Stream.of(view.getCallerViews())
                .filter((callerView) -> {
                    final Object tag = callerView.getSurface().getTag();
                    return tag == null || !ids.contains(tag);
                })
                .collect(toList());
        final List<String> idsToShow = Stream.of(ids)
                .filterNot(id -> id.equals(AlsmSDK.getInstance().getAccount().getId()))
                .filterNot(id -> getCallerViewByUserId(id).isPresent())
                .collect(toList());
        // The adapter gets the full ranking, including the user's own id and ids already on tiles.
        if (mAdapter != null) mAdapter.onTopUsers(ids);

        Stream.of(idsToShow).forEach(id -> {
            if (callerViewsToReplace.size() > 0) {
                final WidgetCallerView free = callerViewsToReplace.remove(0);
                if (free.getSurface().getTag() == null) {
                    free.getSurface().setTag(id);
                    // A null old id tells the router that the tile had no previous user.
                    getRouter().onSurfaceReadyForUser(null, id);
                } else {
                    final String oldId = (String) free.getSurface().getTag();
                    if (mAdapter != null) {
                        // The displaced user goes back into the list and the promoted user leaves
                        // it, before the router moves the video from oldId to id.
                        getUserById(oldId).ifPresent(mAdapter::addUser);
                        mAdapter.removeUser(id);
                    }
                    free.getSurface().setTag(id);
                    getRouter().onSurfaceReadyForUser(oldId, id);
                }
            }
        });
    }

    /**
     * Frees the peer's tile. If at least three peers remain and the list has a user without a
     * tile, the first such user is promoted through the router. Example: A, B and C are on tiles
     * and D is in the list. A leaves and three peers remain, so D is removed from the list and the
     * router hands A's surface to D.
     */
    synchronized void onPeerDisconnected(String remoteId) {
        mConnectedPeers.remove(remoteId);
        if (mAdapter != null) mAdapter.removeUser(remoteId);
        final Optional<WidgetCallerView> viewOpt = getCallerViewByUserId(remoteId);
        if (viewOpt.isPresent()) {
            viewOpt.get().getSurface().release();
            viewOpt.get().getSurface().setTag(null);
            viewOpt.get().hide();
            if (mConnectedPeers.size() >= 3 && mAdapter != null) {
                Stream.of(mAdapter.getUsers())
                        .filter(u -> !getCallerViewByUserId(u.getId()).isPresent())
                        .findFirst()
                        .ifPresent((u) -> {
                            mAdapter.removeUser(u.getId());
                            getRouter().onSurfaceReadyForUser(remoteId, u.getId());
                        });
            }
        }
        updateList();
        getView().setListVisibility(mConnectedPeers.size() > 3);
    }

    /**
     * Refreshes a peer whose media state changed. Name and avatar come from mConnectedPeers first,
     * with the group list as fallback.
     */
    synchronized void onPeerUpdated(String remoteId, boolean hasVideo) {
        final Optional<WidgetCallerView> viewOpt = getCallerViewByUserId(remoteId);
        AlsmUser updatedUser = mConnectedPeers.get(remoteId);
        if (updatedUser == null) {
            final Optional<AlsmUser> userOpt = getUserById(remoteId);
            if (userOpt.isPresent()) updatedUser = userOpt.get();
        }
        if (viewOpt.isPresent()) {
            viewOpt.get().show();
            if (updatedUser != null) {
                getView().updateCallerViewInfo(updatedUser, viewOpt.get());
            }
            viewOpt.get().setConnectedStatus(true);
            // The surface is shown only when the peer sends video. Otherwise the tile keeps its
            // placeholder.
            viewOpt.get().setSurfaceVisible(hasVideo);
        } else {
            // A peer without a tile claims the first free one directly, already marked connected;
            // with no free tile it stays off the tiles.
            final WidgetCallerView free = getView().provideFirstFreeCallerView();
            if (free != null) {
                free.getSurface().setTag(remoteId);
                free.show();
                free.setConnectedStatus(true);
                free.setSurfaceVisible(hasVideo);
                if (updatedUser == null) {
                    final Optional<AlsmUser> userOpt = getUserById(remoteId);
                    if (userOpt.isPresent()) {
                        getView().updateCallerViewInfo(userOpt.get(), free);
                    }
                } else getView().updateCallerViewInfo(updatedUser, free);
            }
        }
        updateList();
        updateUserInAdapterIfNeeded(updatedUser);
    }

    /**
     * A null user means there is nothing to refresh. The list is created holding only this user
     * when more than three users are to be shown, and its visibility follows that count rather
     * than mConnectedPeers.
     */
    private void updateUserInAdapterIfNeeded(AlsmUser user) {
        if (user == null) return;
        final int count = getRouter().getUserIdsToShow().size();
        if (mAdapter == null && count > 3) {
            final List<AlsmUser> usersList = new ArrayList<>();
            usersList.add(user);
            mAdapter = new GroupVideoCallersAdapter(usersList);
            getView().setAdapter(mAdapter);
        } else if (mAdapter != null) mAdapter.updateUser(user);
        getView().setListVisibility(count > 3);
    }

    void onSpeakingChanged(String userId, boolean isSpeaking) {
        if (mAdapter != null) mAdapter.onUserSpeakingChanged(userId, isSpeaking);
    }


    @Override
    public void onDestroy() {
        mVideoButtonSubscription.unsubscribe();
        mHandler.onDestroy();
        super.onDestroy();
    }

    /**
     * The first free tile is read before onPeerConnected, which claims that same tile for a known
     * user; read afterwards, it would be the next tile. For a parked unknown user, the free
     * surface is returned untagged. With no free tile, the result comes from provideRenderer(),
     * which returns null.
     */
    MirrorSurfaceViewRenderer provideRenderer(String remoteId) {
        final Optional<WidgetCallerView> view = getCallerViewByUserId(remoteId);
        if (view.isPresent()) return view.get().getSurface();
        final WidgetCallerView free = getView().provideFirstFreeCallerView();
        onPeerConnected(remoteId);
        if (free == null) return provideRenderer();
        else return free.getSurface();
    }

    void updateRenderer(String remoteId, boolean hasVideo) {
    }

    MirrorSurfaceViewRenderer provideRenderer() {
        return null;
    }

    /**
     * Marks the peer as reconnecting: the tile shows a disconnected status and hides its surface,
     * and onPeerUpdated sets both back.
     */
    void onLosingConnectionWithUser(String id) {
        if (mAdapter != null) mAdapter.onLosingConnectionWithUser(id);
        getCallerViewByUserId(id).ifPresent(view -> {
            view.setConnectedStatus(false);
            view.setSurfaceVisible(false);
        });
    }

    void onMaximized() {
        getView().setListVisibility(mConnectedPeers.size() > 3);
    }

    /**
     * Passes the ids that currently hold tiles to the adapter as its top users; does nothing
     * before the adapter exists.
     */
    private void updateList() {
        if (mAdapter == null) return;
        final List<WidgetCallerView> callers = getView().getCallerViews();
        final List<String> ids = Stream.of(callers).filter(callerView -> callerView.getSurface().getTag() != null)
                .map(callerView -> (String) callerView.getSurface().getTag())
                .collect(toList());
        mAdapter.onTopUsers(ids);
    }
}
