/*
 * The bold typeface is built once, in the constructor. Both the measure pass and the draw pass set
 * it, so the text's width is measured in the same face it is drawn in. The colour is set only when
 * drawing, because it does not change the size.
 */
package co.galtefen.alsma.presentation.view.spans;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Marks the recipient's name at the start of the chat composer: bold, in the accent colour.
 */
public class ComposerRecipientSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;
    private final int mColor;

    public ComposerRecipientSpan(Context context, @Nullable Typeface typeface) {
        // A null typeface gives the default family in bold.
        mTypeface = Typeface.create(typeface, Typeface.BOLD);
        mColor = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        // Colour is set only here: measuring does not depend on it.
        paint.setColor(mColor);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        paint.setTypeface(mTypeface);
    }
}
