package co.galtefen.alsma.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * The app's key-value store. Every value is kept as text (objects as JSON), so a value saved as a
 * number can be read back as a string under the same key.
 */
public class Preferences {

    private static final String FILE_NAME = "alsma_preferences";

    private static SharedPreferences sPreferences;
    private static final Gson sGson = new Gson();

    public static void initialize(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, @Nullable String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    @Nullable
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, @Nullable String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        saveString(key, Long.toString(value));
    }

    public static void saveInteger(String key, int value) {
        saveString(key, Integer.toString(value));
    }

    /**
     * The default when nothing is stored or the text is no number.
     */
    public static int getInteger(String key, int defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void saveBoolean(String key, boolean value) {
        saveString(key, Boolean.toString(value));
    }

    public static void saveObject(String key, @Nullable Object value) {
        saveString(key, value == null ? null : sGson.toJson(value));
    }

    /**
     * Null when nothing is stored or the stored JSON does not fit the type.
     */
    @Nullable
    public static <T> T getObject(String key, Type type) {
        String json = getString(key);
        if (json == null) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (JsonParseException e) {
            Timber.w(e, "Stored %s is not a %s", key, type);
            return null;
        }
    }

    public static void clear(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
