package co.galtefen.alsma.presentation.view.spans.line_spans;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.style.LineHeightSpan;
import android.util.TypedValue;

/**
 * Gives each line of the paragraph at least the given height in dp, adding the room below the
 * text.
 */
public class CustomLineHeightSpan implements LineHeightSpan {

    private final int mHeight;

    public CustomLineHeightSpan(int heightDp) {
        mHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                Resources.getSystem().getDisplayMetrics()));
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int current = fm.descent - fm.ascent;
        if (current < mHeight) {
            fm.descent += mHeight - current;
            fm.bottom = Math.max(fm.bottom, fm.descent);
        }
    }
}
