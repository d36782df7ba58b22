/*
 * The margin is gap times level. The bullet is a filled circle centred in the innermost gap, drawn
 * only on the span's first line, with its top edge mTopGap below the line top. The paint's colour
 * and style are swapped in and restored afterwards.
 */
package co.galtefen.alsma.presentation.view.spans.bullet_spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A list item's round bullet, indented one gap per nesting level.
 */
public class CustomBulletSpan implements LeadingMarginSpan {

    private final int mLevel;
    private final int mGapWidth;
    private final int mColor;
    private final int mRadius;
    private final int mTopGap;

    public CustomBulletSpan(int level, int gapWidth, int color, int radius, int topGap) {
        // Levels below 1 count as 1, so the margin is never zero or negative.
        mLevel = Math.max(level, 1);
        mGapWidth = gapWidth;
        mColor = color;
        mRadius = radius;
        mTopGap = topGap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return mGapWidth * mLevel;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Draws only on the line where the span begins, so a wrapped item gets a single bullet.
        if (!(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        int oldColor = p.getColor();
        Paint.Style oldStyle = p.getStyle();
        p.setColor(mColor);
        p.setStyle(Paint.Style.FILL);
        // dir is +1 or -1, so one formula mirrors for right-to-left text. Example with gap 40 and
        // level 2: x=0 gives cx=60, and x=1000 with dir -1 gives 940.
        float cx = x + dir * ((mLevel - 1) * mGapWidth + mGapWidth / 2f);
        // The centre is top + topGap + radius, so the circle's top edge lies exactly topGap below
        // the line top.
        c.drawCircle(cx, top + mTopGap + mRadius, mRadius, p);
        p.setColor(oldColor);
        p.setStyle(oldStyle);
    }
}
