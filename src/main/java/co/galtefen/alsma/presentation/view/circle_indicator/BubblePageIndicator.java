package co.galtefen.alsma.presentation.view.circle_indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.galtefen.alsma.utils.DeviceUtils;

/**
 * A row of page circles, the current page filled. At most MAX_VISIBLE circles are shown: they are a
 * window ("surface") over the pages that slides, animated, when the current page leaves it.
 * Page i is drawn at startX + i * (2 * radius + marginBetweenCircles), so moving the window by one
 * page shifts startX by one step. Subclasses tell the page count and move currentPage.
 */
public abstract class BubblePageIndicator extends View {

    public static final int ANIMATION_SHIFT_FORWARD = 2000;
    public static final int ANIMATION_SHIFT_BACKWARD = 2001;
    public static final int ANIMATION_NONE = 2002;
    public static final int SWIPE_BACKWARD = 1000;
    public static final int SWIPE_FORWARD = 1001;
    private static final int MAX_VISIBLE = 5;
    private static final long SHIFT_DURATION_MS = 200;

    protected float radius;
    protected float marginBetweenCircles;
    protected int startX;
    protected int currentPage;
    protected int surfaceStart;
    protected int surfaceEnd;
    protected int swipeDirection = SWIPE_FORWARD;
    protected int animationState = ANIMATION_NONE;

    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mShiftAnimator;

    public BubblePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = DeviceUtils.convertDpToPixel(3.5f, context);
        marginBetweenCircles = DeviceUtils.convertDpToPixel(8, context);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(DeviceUtils.convertDpToPixel(1, context));
        mStrokePaint.setColor(Color.GRAY);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.DKGRAY);
    }

    /** Number of pages. */
    public abstract int getCount();

    /** Puts the window at the start (or around the current page) and lays the circles out again. */
    public void forceLayoutChanges() {
        int count = getCount();
        currentPage = Math.max(0, Math.min(currentPage, count - 1));
        surfaceStart = 0;
        surfaceEnd = Math.min(count, MAX_VISIBLE) - 1;
        correctSurface();
        animationState = ANIMATION_NONE;
        startX = baseStartX();
        requestLayout();
        invalidate();
    }

    /** Moves the window the least needed to hold the current page. */
    protected void correctSurface() {
        int visible = Math.min(getCount(), MAX_VISIBLE);
        if (currentPage < surfaceStart) {
            surfaceStart = currentPage;
        } else if (currentPage > surfaceEnd) {
            surfaceStart = currentPage - visible + 1;
        }
        surfaceStart = Math.max(0, surfaceStart);
        surfaceEnd = surfaceStart + visible - 1;
    }

    /** Slides the circles: startX goes from `from` to `to`. */
    protected void animateShifting(int from, int to) {
        if (mShiftAnimator != null) {
            mShiftAnimator.cancel();
        }
        mShiftAnimator = ValueAnimator.ofInt(from, to);
        mShiftAnimator.setDuration(SHIFT_DURATION_MS);
        mShiftAnimator.addUpdateListener(animation -> {
            startX = (int) animation.getAnimatedValue();
            if (animation.getAnimatedFraction() >= 1f) {
                animationState = ANIMATION_NONE;
            }
            invalidate();
        });
        mShiftAnimator.start();
    }

    /** Outlines of the pages in the window; while sliding, also the page leaving it. */
    protected void drawStrokedCircles(Canvas canvas, int count, float y, int startX) {
        int first = surfaceStart;
        int last = Math.min(surfaceEnd, count - 1);
        if (animationState == ANIMATION_SHIFT_FORWARD) {
            first = Math.max(0, first - 1);
        } else if (animationState == ANIMATION_SHIFT_BACKWARD) {
            last = Math.min(count - 1, last + 1);
        }
        for (int page = first; page <= last; page++) {
            canvas.drawCircle(centerOf(page, startX), y, radius, mStrokePaint);
        }
    }

    protected void drawFilledCircle(Canvas canvas, float y, int startX) {
        canvas.drawCircle(centerOf(currentPage, startX), y, radius, mFillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + radius * 2 + 2);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startX = baseStartX();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mShiftAnimator != null) {
            mShiftAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private float step() {
        return radius * 2 + marginBetweenCircles;
    }

    private float centerOf(int page, int startX) {
        return startX + page * step();
    }

    /** startX that centres the window's circles in the view. */
    private int baseStartX() {
        int visible = Math.min(getCount(), MAX_VISIBLE);
        float rowWidth = visible * step() - marginBetweenCircles;
        float firstCenter = (getWidth() - rowWidth) / 2f + radius;
        return Math.round(firstCenter - surfaceStart * step());
    }
}
