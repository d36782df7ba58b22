/*
 * The step starts at 26dp. updateTextView can only widen it, to the width of "00. " in the view's
 * paint. The margin is step times level. The number is drawn only on the span's first line: its
 * left edge sits at the start of the innermost step for left-to-right text, and its right edge at
 * the end of that step for right-to-left text.
 */
package co.galtefen.alsma.presentation.view.spans.bullet_spans;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.widget.TextView;

import co.galtefen.alsma.presentation.view.spans.TextViewDependableSpan;

/**
 * An ordered list item's number ("3."), indented one step per nesting level; a step is wide enough
 * for a two-digit number in the TextView's font.
 */
public class NumberBulletSpan implements LeadingMarginSpan, TextViewDependableSpan {

    private final int mLevel;
    private final String mNumber;
    /**
     * Only ever grows: Math.max keeps a wider step that was already set.
     */
    private int mStep;

    public NumberBulletSpan(int level, String number) {
        mLevel = Math.max(level, 1);
        // The dot is appended once here, so "3" is drawn as "3.".
        mNumber = number + ".";
        mStep = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, Resources.getSystem().getDisplayMetrics()));
    }

    @Override
    public void updateTextView(TextView textView) {
        // Example: on a 2x screen the start is 52px; if "00. " measures 30px, the step stays 52.
        mStep = Math.max(mStep, Math.round(textView.getPaint().measureText("00. ")));
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return mStep * mLevel;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        float width = p.measureText(mNumber);
        // Right to left, the number's right edge lands at x - (level-1)*step. Example: x=1000,
        // level 2, step 52, width 20 gives left 928, so the number ends at 948.
        float left = dir > 0 ? x + (mLevel - 1) * mStep : x - mLevel * mStep + (mStep - width);
        c.drawText(mNumber, left, baseline, p);
    }
}
