/*
 * The box size starts at 14sp from the system display metrics. updateTextView replaces it with the
 * TextView's text size. The indent and the drawing both derive from that size, so updateTextView
 * must run before layout for the margin to match. Each level takes a step of 1.8 box sizes. The
 * box sits at the start of the innermost step and is drawn only on the span's first line.
 */
package co.galtefen.alsma.presentation.view.spans.bullet_spans;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.widget.TextView;

import co.galtefen.alsma.presentation.view.spans.TextViewDependableSpan;

/**
 * A checklist item's box, ticked when checked, as tall as the TextView's text and indented one step
 * per nesting level.
 */
public class CheckboxSpan implements LeadingMarginSpan, TextViewDependableSpan {

    private final int mLevel;
    private final boolean mChecked;
    /**
     * Not final, because updateTextView overwrites it with the view's text size.
     */
    private float mBoxSize;

    public CheckboxSpan(int level, boolean checked) {
        // Levels below 1 count as 1, so the margin is never zero or negative.
        mLevel = Math.max(level, 1);
        mChecked = checked;
        mBoxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void updateTextView(TextView textView) {
        mBoxSize = textView.getTextSize();
    }

    private int step() {
        // Example: a 20px text size gives round(36.0) = 36, so a level-2 item has a 72px margin.
        return Math.round(mBoxSize * 1.8f);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return step() * mLevel;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Draws only on the line where the span begins, so a wrapped item gets one box and not one
        // per line.
        if (!(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        // The paint is shared with the text, so its style and stroke width are saved here and
        // restored at the end.
        Paint.Style oldStyle = p.getStyle();
        float oldWidth = p.getStrokeWidth();
        // Example with step 36 and level 2: left to right with x=0, the box starts at 36. Right to
        // left, x is the right edge and the box starts at x - 72.
        float left = dir > 0 ? x + (mLevel - 1) * step() : x - mLevel * step();
        // The box top sits 0.85 box sizes above the baseline, so the box dips 0.15 of its size
        // below the baseline.
        float boxTop = baseline - mBoxSize * 0.85f;
        p.setStyle(Paint.Style.STROKE);
        // The stroke is a tenth of the box size and at least 1px; a 20px box gets a 2px stroke.
        p.setStrokeWidth(Math.max(1f, mBoxSize / 10f));
        c.drawRect(left, boxTop, left + mBoxSize, boxTop + mBoxSize, p);
        if (mChecked) {
            Path tick = new Path();
            // The tick is three points placed at fixed fractions of the box, so it scales with the
            // text size.
            tick.moveTo(left + mBoxSize * 0.2f, boxTop + mBoxSize * 0.5f);
            tick.lineTo(left + mBoxSize * 0.42f, boxTop + mBoxSize * 0.75f);
            tick.lineTo(left + mBoxSize * 0.8f, boxTop + mBoxSize * 0.25f);
            c.drawPath(tick, p);
        }
        p.setStyle(oldStyle);
        p.setStrokeWidth(oldWidth);
    }
}
