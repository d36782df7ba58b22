package co.galtefen.alsma.presentation.model;

import android.content.res.ColorStateList;

/**
 * Colours of a menu: its background, the text colours of its items by state and their background
 * colours by state, and whether item texts are shown in capitals.
 */
public class MenuStyle {

    private final int mBackgroundColor;
    private final ColorStateList mTextColorSelector;
    private final ColorStateList mItemBackgroundColorSelector;
    private boolean mTextAllCaps;

    public MenuStyle(int backgroundColor, ColorStateList textColorSelector, ColorStateList itemBackgroundColorSelector) {
        mBackgroundColor = backgroundColor;
        mTextColorSelector = textColorSelector;
        mItemBackgroundColorSelector = itemBackgroundColorSelector;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public ColorStateList getTextColorSelector() {
        return mTextColorSelector;
    }

    public ColorStateList getItemBackgroundColorSelector() {
        return mItemBackgroundColorSelector;
    }

    public boolean isTextAllCaps() {
        return mTextAllCaps;
    }

    /**
     * The same as isTextAllCaps, under the getter name that Kotlin's textAllCaps property reads.
     */
    public boolean getTextAllCaps() {
        return mTextAllCaps;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        mTextAllCaps = textAllCaps;
    }
}
