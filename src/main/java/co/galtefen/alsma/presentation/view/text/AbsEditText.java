/*
 * Each constructor reads three AbsFont attributes (a style name, underline and noStroke) and picks
 * a typeface through FontsHelper; this step is skipped in the layout editor. text() and isEmpty()
 * cope with a null Editable, and setHintCompat hands an SR to BindingAdapters. The simple change
 * listener is a single TextWatcher kept in a field, so it can be removed before another is added.
 */
package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

/**
 * The app's edit text: the app's font (AbsFont attributes, as AbsTextView reads them), hints from
 * the UI texts, and a one-listener text change callback.
 */
public class AbsEditText extends AppCompatEditText {

    /**
     * Kept so the next call can remove it; there is at most one such watcher at a time.
     */
    @Nullable
    private TextWatcher mSimpleWatcher;

    public AbsEditText(@NonNull Context context) {
        super(context);
        // Every constructor funnels into init; views created in code pass null attributes.
        init(context, null);
    }

    public AbsEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AbsEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Values are read by index 0, 1 and 2, so they rely on the order of the attributes in the
        // AbsFont styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AbsFont);
        String style = typedArray.getString(0);
        boolean underline = typedArray.getBoolean(1, false);
        boolean noStroke = typedArray.getBoolean(2, false);
        // Recycled only after all three values have been copied out.
        typedArray.recycle();
        if (style == null) {
            // A missing style falls back to "regular".
            style = "regular";
        }
        if (underline) {
            // The OR keeps the existing paint flags and adds underlining.
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        // isInEditMode is true in the layout preview, so no typeface is set there.
        if (!isInEditMode()) {
            // noStroke picks getDefaultTypeFace, otherwise getTypeFace; both are keyed by the
            // style name.
            setTypeface(noStroke ? FontsHelper.getDefaultTypeFace(context, style) : FontsHelper.getTypeFace(context, style));
        }
    }

    /** The text as a plain string. */
    public String text() {
        // Returns an empty string rather than null when there is no Editable.
        return getText() != null ? getText().toString() : "";
    }

    /** True while the field holds no text. */
    public boolean isEmpty() {
        // True for both a null and a zero-length text.
        return TextUtils.isEmpty(getText());
    }

    public void setHintCompat(SR hint) {
        BindingAdapters.setHint(this, hint);
    }

    /** Calls the listener with the new text after every change; a new listener replaces the old one. */
    public void setOnSimpleTextChangeListener(@Nullable OnSimpleTextChangeListener listener) {
        // The old watcher is removed first; without this, both the old and the new listener would
        // be called.
        if (mSimpleWatcher != null) {
            removeTextChangedListener(mSimpleWatcher);
            mSimpleWatcher = null;
        }
        if (listener == null) {
            // A null listener only clears the previous one.
            return;
        }
        mSimpleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Receives the whole text after each change, including changes made by setText.
                listener.onTextChanged(s.toString());
            }
        };
        addTextChangedListener(mSimpleWatcher);
    }

    public interface OnSimpleTextChangeListener {
        void onTextChanged(String text);
    }
}
