// Stand-in for Toro's PlayerSelector (im.ene.toro3, not served here): picks, among the players
// that want to play, those the Container starts.
package im.ene.toro;

import java.util.Collection;
import java.util.List;

import im.ene.toro.widget.Container;

public interface PlayerSelector {

    Collection<ToroPlayer> select(Container container, List<ToroPlayer> items);

    PlayerSelector reverse();
}
