package co.galtefen.alsma.presentation.view.spans;

import android.widget.TextView;

/**
 * A span that measures itself from the TextView showing it; the view hands itself over after each
 * text update.
 */
public interface TextViewDependableSpan {

    void updateTextView(TextView textView);
}
