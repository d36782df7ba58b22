/*
 * Paints a filled circle, an optional stroked ring around it, and the initials in white bold text
 * centred on top, all scaled to the bounds and 40 dp square by default. The background colour
 * comes from the caller or, in the shorter constructors, from a hash of the trimmed, upper-cased
 * initials into a fixed palette, so equal initials get equal colours. The two-argument form has no
 * ring: its width is 0 and its colour transparent.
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
 * A round avatar placeholder: the initials in white on a filled circle, optionally inside a ring.
 * Without a background colour, the colour is picked from the initials, so one person always gets
 * the same colour.
 */
public class InitialsDrawable extends Drawable {

    /**
     * Eight colours, indexed by colorFor through the hash of the initials.
     */
    private static final int[] PALETTE = {
            0xFF5C6BC0, 0xFF26A69A, 0xFFEF5350, 0xFFAB47BC, 0xFF42A5F5, 0xFFFFA726, 0xFF8D6E63, 0xFF66BB6A
    };

    private final String mInitials;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRingWidth;
    private final int mSize;

    public InitialsDrawable(Context context, @Nullable String initials) {
        this(context, initials, Color.TRANSPARENT, 0);
    }

    public InitialsDrawable(Context context, @Nullable String initials, int ringColor, int ringWidth) {
        this(context, initials, ringColor, ringWidth, colorFor(initials));
    }

    public InitialsDrawable(Context context, @Nullable String initials, int ringColor, int ringWidth, int backgroundColor) {
        // Null becomes empty text, which draw skips. Trimming and upper-casing here match the key
        // that colorFor uses.
        mInitials = initials != null ? initials.trim().toUpperCase() : "";
        mRingWidth = ringWidth;
        mSize = DeviceUtils.convertDpToPixel(40, context);
        mBackgroundPaint.setColor(backgroundColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(ringWidth);
        mRingPaint.setColor(ringColor);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    private static int colorFor(@Nullable String initials) {
        String key = initials != null ? initials.trim().toUpperCase() : "";
        // hashCode can be negative, and so can its remainder; Math.abs brings the index into 0..7.
        // Empty initials always take the first colour.
        return key.isEmpty() ? PALETTE[0] : PALETTE[Math.abs(key.hashCode() % PALETTE.length)];
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float outer = Math.min(bounds.width(), bounds.height()) / 2f;
        // The fill stops inside the ring. For 100 px bounds and a 4 px ring, outer is 50 and inner
        // is 46, and the ring is stroked at radius 48 so its 4 px span from 46 to 50.
        float inner = outer - mRingWidth;
        canvas.drawCircle(cx, cy, Math.max(inner, 0), mBackgroundPaint);
        if (mRingWidth > 0) {
            canvas.drawCircle(cx, cy, outer - mRingWidth / 2f, mRingPaint);
        }
        if (!mInitials.isEmpty()) {
            // The text is 0.8 of the inner radius for one or two letters and 0.6 for longer
            // strings; an inner radius of 46 px gives 36.8 px text.
            mTextPaint.setTextSize(inner * (mInitials.length() > 2 ? 0.6f : 0.8f));
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down to centre the glyphs on cy.
            canvas.drawText(mInitials, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        }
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
        mBackgroundPaint.setAlpha(alpha);
        mRingPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Only the fill takes the filter; the ring and the text keep their colours.
        mBackgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
