package co.galtefen.alsma.data.resources;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.resources.SR;

/**
 * The UI texts of the current language, looked up by key (SR) or by translation id.
 */
public interface IStringResources {

    /**
     * Used before any texts are loaded: every key gives an empty text.
     */
    IStringResources EMPTY = new IStringResources() {
        @Override
        public CharSequence getString(SR key) {
            return "";
        }

        @Override
        public CharSequence getString(@Nullable String key) {
            return "";
        }

        @Override
        public CharSequence getString(SR key, Object... args) {
            return "";
        }

        @Nullable
        @Override
        public CharSequence getStringNullable(SR key) {
            return null;
        }

        @Override
        public CharSequence getStringSpannable(SR key, CharSequence... args) {
            return "";
        }

        @Nullable
        @Override
        public CharSequence getStringTranslation(long translationId) {
            return null;
        }
    };

    /**
     * Never null; a missing text gives "".
     */
    CharSequence getString(SR key);

    /**
     * The text whose symbolic name is key (as the server names it); never null, a missing text or
     * key gives "".
     */
    CharSequence getString(@Nullable String key);

    /**
     * The text with its %s / %d placeholders filled in order.
     */
    CharSequence getString(SR key, Object... args);

    @Nullable
    CharSequence getStringNullable(SR key);

    /**
     * Like getString with arguments, but each %s takes the argument with its spans (links).
     */
    CharSequence getStringSpannable(SR key, CharSequence... args);

    /**
     * The text whose id is translationId, null when there is none.
     */
    @Nullable
    CharSequence getStringTranslation(long translationId);
}
