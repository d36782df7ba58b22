/*
 * Routes every touch in this layout through its own gesture detector. onInterceptTouchEvent claims
 * each event, so children never receive touches directly. onTouchEvent feeds the detector and,
 * when the detector does not consume an event, passes it to the first child. Scroll gestures
 * become scrollBy calls on that child, and single taps fire this view's click listener. The flag
 * set by setScrollEnabled decides whether the parent is asked to stay out of the gesture.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class InterceptTouchFrameLayout extends FrameLayout implements GestureDetector.OnGestureListener {

    private GestureDetector mDetector;
    private boolean isScrollEnabled;

    public InterceptTouchFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mDetector = new GestureDetector(getContext(), this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs for every event, so the parent's permission to intercept is re-decided from the
        // current flag each time; with scrolling disabled the parent may take over a drag.
        getParent().requestDisallowInterceptTouchEvent(isScrollEnabled);
        // Returning true for every event, ACTION_DOWN included, sends the whole stream to
        // onTouchEvent here instead of to the children.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown returns false, so a down is not consumed by the detector and reaches the first
        // child; later moves that the detector turns into scrolls are consumed and do not.
        if(!mDetector.onTouchEvent(event)){
            View child = getChildAt(0);
            if(child != null)
                child.onTouchEvent(event);
        }
        // Always true, so this view keeps getting the rest of the gesture even when neither the
        // detector nor a child handled it.
        return true;
    }

    /**
     * Only children present at call time get the scrollbar setting; children added later keep
     * their own.
     */
    public void setScrollEnabled(boolean enabled) {
        this.isScrollEnabled = enabled;
        setVerticalScrollBarEnabled(enabled);
        setHorizontalScrollBarEnabled(enabled);

        for (int i = 0 ; i < getChildCount() ; i++) {
            View child = getChildAt(i);
            child.setVerticalScrollBarEnabled(enabled);
            child.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(hasOnClickListeners())
            callOnClick();
        // Returning false leaves the up event unconsumed, so onTouchEvent also forwards it to the
        // first child.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
        View child = getChildAt(0);
        if(child != null){
            // The detector's distances are the change since the previous scroll callback; each is
            // truncated to whole pixels before the child scrolls.
            child.scrollBy((int)x, (int)y);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }
}
