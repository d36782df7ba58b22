package co.galtefen.alsma.utils;

import androidx.annotation.NonNull;

public class StringsUtils {

    /**
     * The string itself, or "" for null.
     */
    @NonNull
    public static String nonNull(String value) {
        return value != null ? value : "";
    }
}
