package co.galtefen.alsma.utils;

import android.content.Context;
import android.view.View;

import java.util.Locale;

public class LocaleUtils {

    /**
     * The ISO 639-1 language code of the locale ("en", "he", "id"), with the legacy codes Java
     * may report ("iw", "in", "ji") mapped to the current ones.
     */
    public static String getLocaleId(Locale locale) {
        String language = locale.getLanguage();
        switch (language) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            default:
                return language;
        }
    }

    /** Whether the context lays out right to left. */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
