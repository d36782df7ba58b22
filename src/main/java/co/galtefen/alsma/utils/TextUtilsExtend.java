package co.galtefen.alsma.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextUtilsExtend {

    /**
     * Used with String.matches, so the whole string must match. The domain part allows lowercase
     * letters only, and the dots may repeat.
     */
    public static String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    public static String firstCharToUp(@Nullable String s){
        // Null and empty input are returned unchanged.
        if (!TextUtils.isEmpty(s))
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        return s;
    }

    /**
     * This method does:
     *
     * - Replaces all next line to single.
     * - Remove last new line
     *
     * @param str -- string which should be modified
     * @return     -- formatted string
     */
    @NonNull
    public static String formatSpaces(@Nullable String str) {
        if(str == null) {
            return "";
        }
        // Example: "a\n\n\nb\n\n" becomes "a\nb\n" here, and then "a\nb" after one trailing
        // newline is removed.
        String result = str.replaceAll("\n+", "\n");
        return result.endsWith("\n") ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * Converts given input string to first char result string.
     *
     * E.g : given input   John Adam Smith, max number of first characters 2; result - J A
     *
     * @param line - the string which should be converted
     * @param splitDelimiter - splits given string by splitDelimiter
     * @param maxNumberOfFirstCharInOutput - max number of first characters
     */
    public static String convertToFirstChars(String line, String splitDelimiter, int maxNumberOfFirstCharInOutput) {
        String result = "";

        if (line != null && !line.isEmpty()) {
            // splitDelimiter is a regular expression. Empty parts produce no letter but still
            // count toward the maximum.
            String[] parts = line.split(splitDelimiter);

            int partsCount = maxNumberOfFirstCharInOutput >= parts.length ? parts.length : maxNumberOfFirstCharInOutput;

            for (int k = 0; k < partsCount; k++) {
                if (!parts[k].isEmpty()) {
                    result += parts[k].substring(0, 1).toUpperCase() + " ";
                }
            }
        }

        return result.trim();
    }

    /**
     * Validates given email
     *
     * @return  true if string fits pattern
     */
    public static boolean isEmailValid(String email){
        // A null email throws NullPointerException.
        return email.matches(emailPattern);
    }
}
