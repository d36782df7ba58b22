/*
 * Pinch-zoom and pan container for its first child. A ScaleGestureDetector scales the child
 * between MIN_ZOOM and MAX_ZOOM. Drags while zoomed in move the child through its translation,
 * clamped to the space the extra scale creates. The shared scale, dx, dy, prevDx, prevDy and mode
 * values are updated from both onInterceptTouchEvent and onTouchEvent. When the child is a
 * RecyclerView, scroll and fling gestures are passed to it, adjusted for the zoom. No touch is
 * handled until setActive(true) is called.
 */
package co.galtefen.alsma.presentation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("ClickableViewAccessibility")
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnGestureListener {
    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }
    // constants
    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 8.0f;

    // Can be Mode.NONE, Mode.DRAG or Mode.ZOOM
    private Mode mode = Mode.NONE;

    // Scale and translation values
    private float scale = 1.0f;
    /**
     * The factor from the previous onScale call, or 0 after a reset in onScale.
     */
    private float lastScaleFactor = 0f;
    /**
     * Touch position minus the translation kept from the previous drag, so dx = current position -
     * startX resumes from where the last drag ended.
     */
    private float startX = 0f;
    private float startY = 0f;
    private float dx = 0f;
    private float dy = 0f;
    /**
     * Translation saved on ACTION_UP and used as the base of the next drag.
     */
    private float prevDx = 0f;
    private float prevDy = 0f;
    private Float prevFocusX = null;
    private Float prevFocusY = null;
    /**
     * Focus point of the first onScale call in a pinch, in the scaled coordinates computed in
     * onScale; reset to null when a pinch begins and when it ends.
     */
    private Float initialFocusX = null;
    private Float initialFocusY = null;

    // Gesture detectors
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    /**
     * True while a pinch runs, which makes onInterceptTouchEvent claim every event.
     */
    private boolean mShouldIntercept;
    /**
     * Set by onSingleTapUp and cleared by the next intercept check, so that tap reaches the
     * children.
     */
    private boolean mOnChildTap;
    private boolean mIsActive;

    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attaching detectors
        mScaleDetector = new ScaleGestureDetector(context, this);
        mGestureDetector = new GestureDetector(context, this);
    }

    /**
     * Inactive means every event passes straight to the children and the parent may intercept;
     * active asks the parent not to intercept right away.
     */
    public void setActive(boolean active) {
        mIsActive = active;
        disallowParent(active);
    }

    private void disallowParent(boolean disallowIntercept) {
        // The parent is null before attach, so the request is skipped then.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsActive) {
            disallowParent(false);
            return false;
        }
        View child = child();
        if (child == null) {
            disallowParent(false);
            return false;
        }

        // Detectors are fed here so a pinch is seen before any child claims the events. Once this
        // method returns true, later events of the gesture go to onTouchEvent instead, which feeds
        // the detectors itself.
        mScaleDetector.onTouchEvent(ev);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(ev);
        }

        // The flag is set during this same up event, so returning false lets the tap's up reach
        // the child as a click.
        if (mOnChildTap) {
            mOnChildTap = false;
            return false;
        }
        // Handles the events on touch and intercept the touch to the children of this layout

        boolean intercept = false;

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (scale > MIN_ZOOM) {
                mode = Mode.DRAG;
                // Example: prevDx 30 and a touch at x = 100 give startX 70; moving to x = 120 then
                // gives dx 50.
                startX = ev.getX() - prevDx;
                startY = ev.getY() - prevDy;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == Mode.DRAG) {
            dx = ev.getX() - startX;
            dy = ev.getY() - startY;

            // Equals width × (scale - 1) / 2. Example: a 1000px-wide child at scale 2 allows
            // ±500px; at scale 1 the limit is 0, so no panning.
            float maxDx = (child.getWidth() - (child.getWidth() / scale)) / 2 * scale;
            float maxDy = (child.getHeight() - (child.getHeight() / scale)) / 2 * scale;

            // The gesture is intercepted only while both dx and dy stay within range. A drag past
            // an edge leaves the events with the children.
            if (dx < -maxDx || dx > maxDx) {
                intercept = false;
            } else {
                intercept = true;
            }

            if (dy < -maxDy || dy > maxDy) {
                intercept = false;
            }


            dx = Math.min(Math.max(dx, -maxDx), maxDx);
            dy = Math.min(Math.max(dy, -maxDy), maxDy);

            applyScaleAndTranslation();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            mode = Mode.NONE;
            prevDx = dx;
            prevDy = dy;
        }
        return mShouldIntercept || intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = child();
        if (child == null) {
            disallowParent(false);
            return false;
        }

        // Handles intercepted touch events.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (scale > MIN_ZOOM) {
                    mode = Mode.DRAG;
                    startX = event.getX() - prevDx;
                    startY = event.getY() - prevDy;
                }
                // Touching stops a running RecyclerView fling.
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).stopScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == Mode.DRAG) {
                    dx = event.getX() - startX;
                    dy = event.getY() - startY;
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = Mode.NONE;
                prevDx = dx;
                prevDy = dy;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                mode = Mode.ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = Mode.DRAG;
                break;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // scale is clamped to at least MIN_ZOOM, so any DRAG or ZOOM mode blocks the parent and
        // reapplies the clamped translation.
        if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
            disallowParent(true);
            float maxDx = (child.getWidth() - (child.getWidth() / scale)) / 2 * scale;
            float maxDy = (child.getHeight() - (child.getHeight() / scale)) / 2 * scale;

            dx = Math.min(Math.max(dx, -maxDx), maxDx);
            dy = Math.min(Math.max(dy, -maxDy), maxDy);

            applyScaleAndTranslation();
        }
        // Always true, so this view keeps the whole gesture once it has it.
        return true;
    }

    /*
     * ScaleGestureDetector
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mShouldIntercept = true;
        disallowParent(true);
        initialFocusY = null;
        initialFocusX = null;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        if (lastScaleFactor != 0 && Math.signum(mScaleFactor) != Math.signum(lastScaleFactor)) {
            lastScaleFactor = 0;
        } else {
            // Multiplies the running scale, then clamps it. Example: scale 6 and factor 1.5 give
            // 9, clamped to 8.
            scale *= mScaleFactor;
            scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
            lastScaleFactor = mScaleFactor;
        }

        // The focus is negated, offset by the current translation and divided by the new scale.
        // The first call of a pinch stores it, and later calls shift the translation by its change
        // from that stored value.
        float focusX = -detector.getFocusX();
        float focusY = -detector.getFocusY();

        focusX += dx;
        focusY += dy;


        focusX /= scale;
        focusY /= scale;
        float ddx = 0;
        float ddy = 0;
        if (initialFocusX == null && initialFocusY == null) {
            initialFocusX = focusX;
            initialFocusY = focusY;
        } else if (initialFocusY != null && initialFocusX != null) {
            ddx = initialFocusX - focusX;
            ddy = initialFocusY - focusY;
        }
        // Translation is clamped against the scale already updated above, before that scale is
        // applied to the child.
        applyTranslation(ddx, ddy);


        applyScale();

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        mShouldIntercept = false;
        // After a pinch, the parent stays blocked only while the child is still zoomed in.
        disallowParent(scale > MIN_ZOOM);
        initialFocusX = null;
        initialFocusY = null;
    }

    /*
     * GestureDetector
     */

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        View child = child();
        if (child == null) return false;
        if (child instanceof RecyclerView) {
            // Only the larger velocity component is used. The sign is flipped because the
            // detector's velocity follows the finger, while RecyclerView.fling takes the scroll
            // direction.
            if (Math.abs(vx) > Math.abs(vy)) {
                ((RecyclerView) child).fling((int) -vx, 0);
            } else {
                ((RecyclerView) child).fling(0, (int) -vy);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        View child = child();
        if (child == null) return false;
        if (child instanceof RecyclerView) {
            // Dividing by scale keeps the content under the finger. Example: at scale 2 a 40px
            // finger move scrolls 20px, and fractions are truncated.
            child.scrollBy((int) (distanceX / scale), (int) (distanceY / scale));
            return true;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returns false so the detector does not consume the tap; the flag lets
        // onInterceptTouchEvent hand it to the children.
        mOnChildTap = true;
        return false;
    }

    private void applyScale() {
        View child = child();
        if (child == null) return;
        // Scaling to the view
        child.setScaleX(scale);
        child.setScaleY(scale);

        // Zoomable children are told the new scale after the view transform is set.
        if (child instanceof Zoomable) ((Zoomable) child).updateScale(scale);
    }

    private void applyScaleAndTranslation() {
        applyScale();
        applyTranslation();
    }

    private void applyTranslation() {
        applyTranslation(0, 0);
    }

    private void applyTranslation(float dx, float dy) {
        View child = child();
        if (child == null) return;
        // Calculating the maximum values in the x and y directions
        float maxDx = (child.getWidth() - (child.getWidth() / scale)) / 2 * scale;
        float maxDy = (child.getHeight() - (child.getHeight() / scale)) / 2 * scale;

        // The increment is added to the stored translation, then the sum is clamped to the limit
        // for the current scale.
        this.dx = Math.min(Math.max(this.dx + dx, -maxDx), maxDx);
        this.dy = Math.min(Math.max(this.dy + dy, -maxDy), maxDy);

        child.setTranslationX(this.dx);
        child.setTranslationY(this.dy);
    }

    @Nullable
    private View child() {
        if (isChildless()) return null;
        return getChildAt(0);
    }

    private boolean isChildless() {
        return getChildCount() == 0;
    }
}
