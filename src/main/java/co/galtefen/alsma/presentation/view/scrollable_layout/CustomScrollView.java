/*
 * Turning scrolling off makes both touch hooks return false, so the view neither takes drags from
 * its children nor handles touches itself. It also hides the vertical scrollbar and jumps back to
 * the top.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off; switched off, touches go to its content.
 */
public class CustomScrollView extends ScrollView {

    /**
     * Starts true, so the view scrolls like a plain ScrollView until setScrollable(false) is
     * called.
     */
    private boolean mScrollable = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
        setVerticalScrollBarEnabled(scrollable);
        if (!scrollable) {
            // Resets to the top so the content is not left part-scrolled while the user cannot
            // scroll it back.
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, super is never called, so ScrollView cannot start a drag and each
        // touch goes on to the children.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
