// Stand-in for Toro's ToroUtil (im.ene.toro3, not served here).
package im.ene.toro;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {

    private ToroUtil() {
    }

    /**
     * Share (0..1) of the player's view that is visible on screen; 0 when it is not laid out or not
     * inside the given parent.
     */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View playerView = player.getPlayerView();
        if (playerView == null || parent == null || !isDescendant(playerView, parent)) {
            return 0f;
        }
        Rect drawRect = new Rect();
        playerView.getDrawingRect(drawRect);
        int drawArea = drawRect.width() * drawRect.height();
        Rect visibleRect = new Rect();
        if (drawArea <= 0 || !playerView.getGlobalVisibleRect(visibleRect, new Point())) {
            return 0f;
        }
        return Math.min(1f, visibleRect.width() * visibleRect.height() / (float) drawArea);
    }

    private static boolean isDescendant(View view, ViewParent parent) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }
}
