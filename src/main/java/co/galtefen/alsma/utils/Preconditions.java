/*
 * Null checks that return their argument, so they can wrap an expression inline; a null reference
 * throws NullPointerException.
 */
package co.galtefen.alsma.utils;

import androidx.annotation.NonNull;

public class Preconditions {

    @NonNull
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    @NonNull
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into "null" instead of failing a second time.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
