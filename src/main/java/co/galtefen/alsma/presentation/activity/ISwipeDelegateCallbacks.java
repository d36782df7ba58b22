package co.galtefen.alsma.presentation.activity;

import co.galtefen.alsma.presentation.view.SwipeGestureListener;

/**
 * An activity that recognises swipes over its whole window and tells the listeners its screens
 * register.
 */
public interface ISwipeDelegateCallbacks {

    void addOnSwipeListener(SwipeGestureListener.SwipeListener listener);

    void removeOnSwipeListener(SwipeGestureListener.SwipeListener listener);
}
