// Stand-in for Toro's Container (im.ene.toro3, not served here): a RecyclerView that plays the
// ToroPlayer items its PlayerSelector picks among those that want to play, pauses the others when
// scrolling settles, and keeps each player's position (by player order) across recycling.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

/**
 * Unlike Toro's Container, which keeps playback positions across recycling only through a
 * CacheManager set on it, this stub always stores them, keyed by player order.
 */
public class Container extends RecyclerView {

    /** Picks the first player that wants to play. */
    private static final PlayerSelector FIRST = new PlayerSelector() {
        @Override
        public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return items.isEmpty() ? Collections.emptyList() : Collections.singletonList(items.get(0));
        }

        // Returns this same selector, unlike Toro's default selector, whose reverse picks the last
        // player that wants to play instead of the first.
        @Override
        public PlayerSelector reverse() {
            return this;
        }
    };

    private final Set<ToroPlayer> mAttached = new LinkedHashSet<>();
    private final Set<ToroPlayer> mInitialized = new LinkedHashSet<>();
    private final Map<Integer, PlaybackInfo> mPlaybackInfos = new HashMap<>();
    private PlayerSelector mSelector = FIRST;

    public Container(@NonNull Context context) {
        super(context);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlayerSelector(@Nullable PlayerSelector selector) {
        mSelector = selector != null ? selector : FIRST;
        dispatchUpdate();
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            mAttached.add((ToroPlayer) holder);
            post(this::dispatchUpdate);
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            ToroPlayer player = (ToroPlayer) holder;
            mAttached.remove(player);
            releasePlayer(player);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            dispatchUpdate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ToroPlayer player : new ArrayList<>(mInitialized)) {
            releasePlayer(player);
        }
        super.onDetachedFromWindow();
    }

    private void releasePlayer(ToroPlayer player) {
        if (mInitialized.remove(player)) {
            mPlaybackInfos.put(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
            player.release();
        }
    }

    /** Starts the selected players and pauses every other one. */
    private void dispatchUpdate() {
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        List<ToroPlayer> candidates = new ArrayList<>();
        for (ToroPlayer player : mAttached) {
            if (player.wantsToPlay()) {
                candidates.add(player);
            }
        }
        Collections.sort(candidates, (a, b) -> Integer.compare(a.getPlayerOrder(), b.getPlayerOrder()));
        Collection<ToroPlayer> selected = mSelector.select(this, candidates);
        for (ToroPlayer player : mAttached) {
            if (!selected.contains(player) && player.isPlaying()) {
                mPlaybackInfos.put(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                player.pause();
            }
        }
        for (ToroPlayer player : selected) {
            if (mInitialized.add(player)) {
                PlaybackInfo info = mPlaybackInfos.remove(player.getPlayerOrder());
                player.initialize(this, info != null ? info : new PlaybackInfo());
            }
            if (!player.isPlaying()) {
                player.play();
            }
        }
    }
}
