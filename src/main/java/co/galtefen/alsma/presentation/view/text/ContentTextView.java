package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * The text view for a field's content (its value), as opposed to its label; styles bind to the two
 * kinds separately.
 */
public class ContentTextView extends AbsTextView {

    public ContentTextView(@NonNull Context context) {
        super(context);
    }

    public ContentTextView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentTextView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
