package co.galtefen.alsma.presentation.view.scrollable_layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A size-reporting ScrollView whose content is stretched to at least the view's height, so a form
 * shorter than the screen still fills it.
 */
public class MatchableScrollView extends SizeNotifScrollView {

    public MatchableScrollView(Context context) {
        super(context);
        setFillViewport(true);
    }

    public MatchableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }

    public MatchableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
    }
}
