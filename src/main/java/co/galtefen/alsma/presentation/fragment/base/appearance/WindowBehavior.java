/*
 * Holds the window settings for a screen: soft-input adjust mode, status bar behaviour, and a
 * background given either as a drawable resource id or as a Drawable. All fields are nullable, so
 * null means "not set". The fluent Builder fills them in. build() returns the same instance the
 * builder keeps changing, so later builder calls also change an object that was already built.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import co.galtefen.alsma.presentation.fragment.base.appearance.navigation.WindowNavigationBehaviour;

public class WindowBehavior {

    public Integer adjustSoftInputMode;
    public WindowNavigationBehaviour navigationBehaviour;
    public Integer windowBackgroundDrawableRes;
    public Drawable windowBackgroundDrawable;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private WindowBehavior mWindowBehavior = new WindowBehavior();

        public Builder adjustSoftInput(int mode) {
            mWindowBehavior.adjustSoftInputMode = mode;
            return this;
        }

        public Builder windowNavigationBehavior(WindowNavigationBehaviour navigationBehaviour) {
            mWindowBehavior.navigationBehaviour = navigationBehaviour;
            return this;
        }

        /**
         * Clears the Drawable form, so at most one of the two background fields is non-null;
         * whichever setter runs last wins.
         */
        public Builder windowBackground(@DrawableRes int drawableRes) {
            mWindowBehavior.windowBackgroundDrawableRes = drawableRes;
            mWindowBehavior.windowBackgroundDrawable = null;
            return this;
        }

        /**
         * Clears the resource-id form, the mirror of the overload above.
         */
        public Builder windowBackground(Drawable windowBackgroundDrawable) {
            mWindowBehavior.windowBackgroundDrawable = windowBackgroundDrawable;
            mWindowBehavior.windowBackgroundDrawableRes = null;
            return this;
        }

        public WindowBehavior build() {
            return mWindowBehavior;
        }

    }

}
