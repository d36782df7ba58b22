/*
 * Reports a fling as a swipe only when it travels further sideways than vertically, covers enough
 * distance and is fast enough horizontally. It then calls onSwipeRight or onSwipeLeft on every
 * registered listener, chosen by the sign of the horizontal travel. Both thresholds are four times
 * the device's scaled system values, so they follow screen density.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Recognises horizontal swipes (flings that travel further sideways than up or down, far and fast
 * enough) and tells the registered listeners.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final int mMinDistance;
    private final int mMinVelocity;
    /**
     * A copy-on-write list, so a listener can add or remove listeners while a swipe is being
     * dispatched.
     */
    private final List<SwipeListener> mListeners = new CopyOnWriteArrayList<>();

    public SwipeGestureListener(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinDistance = configuration.getScaledPagingTouchSlop() * 4;
        mMinVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either event may be null; no swipe is reported then.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Example: dx -200 and dy 50 at enough speed is a left swipe. A dx of zero never gets past
        // this check, because it can never exceed |dy|.
        if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < mMinDistance || Math.abs(velocityX) < mMinVelocity) {
            return false;
        }
        for (SwipeListener listener : mListeners) {
            if (dx > 0) {
                listener.onSwipeRight();
            } else {
                listener.onSwipeLeft();
            }
        }
        // The fling is consumed only if at least one listener heard it.
        return !mListeners.isEmpty();
    }

    public interface SwipeListener {
        void onSwipeLeft();

        void onSwipeRight();
    }
}
