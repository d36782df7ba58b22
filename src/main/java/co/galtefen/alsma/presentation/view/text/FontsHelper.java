package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.graphics.Typeface;

import co.galtefen.alsma.data.model.form.style.ad.FontWeight;

import java.util.Hashtable;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Caches typefaces by file name. When a weight's file is missing, it steps toward weight 400 until
 * a file loads.
 */
public class FontsHelper {

    private static final String DEFAULT_FONT_NAME = "Roboto";

    private static Hashtable<String, Typeface> sTypeFaces = new Hashtable<>(4);

    // Font name attached to <variationName>-<weight>
    // Ex: Roboto-bold, Roboto-medium, etc..
    private static String sCurrentFontNameBase = DEFAULT_FONT_NAME;

    /**
     * The weight string is an enum name, optionally followed by "-italic", e.g. "bold-italic".
     * valueOf throws IllegalArgumentException for unknown names.
     */
    public static Typeface getTypeFace(Context context, String weight) {
        String resultWeight = sCurrentFontNameBase + "-" + weight;

        // Look up the cache
        Typeface result = sTypeFaces.get(resultWeight);

        if (result != null)
            return result;

        return provideFontWeight(context, FontWeight.Weight.valueOf(weight.replace("-italic", "").toUpperCase()), weight.contains("-italic"));
    }

    public static Typeface getDefaultTypeFace(Context context, String weight) {
        String resultWeight = DEFAULT_FONT_NAME + "-" + weight;

        // Look up the cache
        Typeface result = sTypeFaces.get(resultWeight);

        if (result != null)
            return result;

        return provideFontWeight(context, FontWeight.Weight.valueOf(weight.replace("-italic", "").toUpperCase()), weight.contains("-italic"), true);
    }

    public static Typeface getSpecificTypeFace(Context context, String fontName) {
        // Look up the cache
        Typeface result = sTypeFaces.get(fontName);

        if (result != null)
            return result;

        // Unlike searchForWeight, a missing asset here is not caught.
        result = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
        sTypeFaces.put(fontName, result);

        return result;
    }

    /**
     * Null resets the base name to Roboto. Cache keys include the base name, so entries for other
     * bases remain.
     */
    public static void updateCurrentFontName(@Nullable String fontName) {
        sCurrentFontNameBase = fontName == null ? DEFAULT_FONT_NAME : fontName;
    }

    public static Typeface provideFontWeight(Context context, FontWeight.Weight weight, boolean italic) {
        return provideFontWeight(context, weight, italic, false);
    }

    /**
     * The result is cached under the requested name even when it was found at another weight, so
     * later calls skip the search.
     */
    public static Typeface provideFontWeight(Context context, FontWeight.Weight weight, boolean italic, boolean forceDefaultName) {

        String name = getFileName(weight, italic, forceDefaultName);
        Typeface result = sTypeFaces.get(name);

        if(result == null) {
            result = searchForWeight(context, weight, italic, forceDefaultName);
        }

        if (result != null) {
            sTypeFaces.put(name, result);
        }

        return result;
    }

    private static Typeface searchForWeight(Context context, FontWeight.Weight weight, boolean italic, boolean forceDefaultName) {

        int delta = 0;

        // Weights above 400 step down and weights below 400 step up.
        if(weight.weight > 400) {
            delta = -100;
        } else if(weight.weight < 400) {
            delta = 100;
        }

        Typeface result = null;

        String filename = getFileName(weight, italic, forceDefaultName);
        try {
            result = Typeface.createFromAsset(context.getAssets(), "fonts/" + filename + ".ttf");
        } catch (Exception e) {
            Timber.e(e);
        }

        if(result != null)
            return result;

        // Step one weight closer to 400 and try again
        int index = ((weight.weight + delta) / 100) - 1;

        return searchForWeight(context, FontWeight.Weight.values()[index], italic, forceDefaultName);
    }

    private static String getFileName(FontWeight.Weight weight, boolean italic, boolean forceDefaultName) {
        String name = (forceDefaultName ? DEFAULT_FONT_NAME : sCurrentFontNameBase) + "-" + weight.name;

        if (italic)
            name += "-italic";

        return name;
    }
}
