/*
 * Picks at most one player to play. Each time, it rebuilds a map keyed by visible area offset in
 * descending order and returns the player with the largest offset, but only while on Wi-Fi.
 */
package co.galtefen.alsma.presentation.fragment.chat.video

import co.galtefen.alsma.utils.NetworkUtil

import im.ene.toro.PlayerSelector
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.widget.Container

import java.util.NavigableMap
import java.util.TreeMap

class CustomPlayerSelector : PlayerSelector {
    // Largest visible area offset first
    private var areas: NavigableMap<Float, ToroPlayer> =
            TreeMap(Comparator<Float> { first, second -> second.compareTo(first) })

    /**
     * Returns itself, so the ordering is never flipped.
     */
    override fun reverse(): PlayerSelector = this

    override fun select(container: Container,
                        items: MutableList<ToroPlayer>): Collection<ToroPlayer> {
        areas.clear()
        var itemCount = items.size

        when {
            itemCount > 0 -> {
                items.forEach {
                    if (!areas.containsValue(it))
                        // Players with equal offsets share one key, so the later one overwrites
                        // the earlier.
                        areas[ToroUtil.visibleAreaOffset(it, container)] =
                                it
                }
                // From here on, itemCount is the number of distinct offsets.
                itemCount = areas.size
            }
        }

        val list = when {
            itemCount > 0 && NetworkUtil.isWiFi(container.context) -> listOf(areas.firstEntry().value)
            else -> emptyList()
        }

        return list
    }

}
