package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * The text view for a field's label (title), as opposed to its content; label styles bind to it.
 */
public class LabelTextView extends AbsTextView {

    public LabelTextView(@NonNull Context context) {
        super(context);
    }

    public LabelTextView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
