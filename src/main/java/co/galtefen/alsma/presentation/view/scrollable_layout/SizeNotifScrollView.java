/*
 * Forwards the framework's onSizeChanged callback to one optional listener, passing on only the
 * previous width and height; the new size is not handed over.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

/**
 * A ScrollView that tells its listener each time its size changes.
 */
public class SizeNotifScrollView extends ScrollView {

    /**
     * Holds at most one listener: setting another replaces it, and null removes it.
     */
    @Nullable
    private OnSizeChangeListener mSizeChangeListener;

    public SizeNotifScrollView(Context context) {
        super(context);
    }

    public SizeNotifScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeNotifScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeChangeListener(@Nullable OnSizeChangeListener listener) {
        mSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Super runs first, so the view's own size handling is done before the listener is told.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChanged(oldw, oldh);
        }
    }
}
