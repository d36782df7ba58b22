/*
 * Draws an outlined circle with an hour hand and a minute hand from its centre, sized by its
 * bounds and 16 dp square by default. setTime stores the time and asks for a redraw. Alpha and the
 * colour filter go to the single paint used for every stroke.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.utils.DeviceUtils;

/**
 * A small clock face whose hands show the time it is given.
 */
public class ClockDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    private int mHour;
    private int mMinute;

    public ClockDrawable(Context context) {
        mSize = DeviceUtils.convertDpToPixel(16, context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DeviceUtils.convertDpToPixel(1.2f, context));
        mPaint.setColor(Color.DKGRAY);
    }

    /** hour of day 0..23, minute 0..59. */
    public void setTime(int hour, int minute) {
        mHour = hour;
        mMinute = minute;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The stroke width is taken off the radius so the outline is not cut off at the edges of
        // the bounds.
        float r = Math.min(bounds.width(), bounds.height()) / 2f - mPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, mPaint);
        // The minute hand turns 6 degrees per minute. The hour hand turns 30 degrees per hour plus
        // half a degree per minute, so 3:30 gives 90 + 15 = 105 degrees. Hours past 12 wrap
        // through the modulo.
        double minuteAngle = Math.toRadians(mMinute * 6);
        double hourAngle = Math.toRadians((mHour % 12) * 30 + mMinute * 0.5);
        // Sine gives x and minus cosine gives y, so 0 degrees points straight up and angles turn
        // clockwise, since canvas y grows downwards. The hour hand is half the radius long; the
        // minute hand is 0.8 of it.
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(hourAngle) * r * 0.5), cy - (float) (Math.cos(hourAngle) * r * 0.5), mPaint);
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(minuteAngle) * r * 0.8), cy - (float) (Math.cos(minuteAngle) * r * 0.8), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
