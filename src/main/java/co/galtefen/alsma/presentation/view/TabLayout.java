package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The top menu's tab strip: a Material TabLayout that scrolls when its tabs do not fit.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabMode(MODE_SCROLLABLE);
    }
}
