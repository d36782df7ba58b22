/*
 * Paints a drawable behind each line it covers, from the margin's start x to the layout's width
 * and from line top to bottom, and indents the text by the drawable's intrinsic width plus mPad.
 */
package co.galtefen.alsma.presentation.view.spans.margin_spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class DrawableBgSpan implements LeadingMarginSpan {

    private int mPad;
    private Drawable mDrawable;

    public DrawableBgSpan(Drawable drawable) {
        mDrawable = drawable;
    }

    public DrawableBgSpan(Drawable drawable, int pad) {
        mDrawable = drawable;
        mPad = pad;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The one-argument constructor leaves mPad at 0, so the indent is then just the intrinsic
        // width, the same for first and later lines.
        return mDrawable.getIntrinsicWidth() + mPad;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        mDrawable.setBounds(x, top, layout.getWidth(), bottom);
        mDrawable.draw(c);
    }

}
