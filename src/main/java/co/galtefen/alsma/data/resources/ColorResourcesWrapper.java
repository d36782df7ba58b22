/*
 * Resolves a colour for each CR key. Values read from the instance settings come first, and the
 * app's colour resource of the same name comes next. The constructor fills mColors once by
 * reflection, and update() replaces that whole map from another IColorResources. getColorInt()
 * checks the map before it looks up resources, and it ends at black when nothing matches.
 */
package co.galtefen.alsma.data.resources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.resources.CR;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Colours from the instance settings: a key such as mobile_navigation_bar_color is read from the
 * settings' getter of the same name (getMobileNavigationBarColor) when it holds a colour; any other
 * key takes the app's colour resource of that name.
 */
public class ColorResourcesWrapper implements IColorResources {

    /**
     * Holds only the keys whose setting gave a colour. A key missing here is left to the resource
     * lookup in getColorInt.
     */
    private final Map<CR, Integer> mColors = new HashMap<>();

    public ColorResourcesWrapper(@Nullable InstancePreferences preferences) {
        if (preferences == null) {
            return;
        }
        for (CR key : CR.values()) {
            Integer color = readColor(preferences, key);
            if (color != null) {
                mColors.put(key, color);
            }
        }
    }

    @Override
    public Integer getColorInt(CR key) {
        Integer color = mColors.get(key);
        if (color != null) {
            return color;
        }
        Context context = AbsContext.getInstance().getContext();
        int id = context.getResources().getIdentifier(key.name(), "color", context.getPackageName());
        // A zero id means the application package has no colour resource by that name, so the
        // lookup is retried in R's package.
        if (id == 0) {
            // The application id (co.galtefen.rdbs) can differ from the resources' package (R's).
            id = context.getResources().getIdentifier(key.name(), "color", R.class.getPackage().getName());
        }
        // Black is returned when neither package has the resource, so this method never returns
        // null.
        return id != 0 ? context.getResources().getColor(id) : Color.BLACK;
    }

    @Override
    public void update(IColorResources colorResources) {
        mColors.clear();
        // null (no instance settings yet) leaves the app's colour resources alone in force.
        if (colorResources == null) {
            return;
        }
        if (colorResources instanceof ColorResourcesWrapper) {
            mColors.putAll(((ColorResourcesWrapper) colorResources).mColors);
        } else {
            for (CR key : CR.values()) {
                // Any other implementation is asked key by key, so every CR key ends up in the
                // map, including colours that implementation took from resources or its black
                // default.
                mColors.put(key, colorResources.getColorInt(key));
            }
        }
    }

    @Nullable
    private static Integer readColor(InstancePreferences preferences, CR key) {
        Method getter = findGetter(key.name());
        if (getter == null) {
            return null;
        }
        try {
            Object value = getter.invoke(preferences);
            if (value instanceof Integer) {
                return (Integer) value;
            }
            // The string is trimmed and then parsed. Color.parseColor throws
            // IllegalArgumentException on an unreadable value; the catch below logs it and the key
            // stays unset.
            if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                return Color.parseColor(((String) value).trim());
            }
        } catch (Exception e) {
            Timber.w(e, "No colour for %s", key);
        }
        return null;
    }

    @Nullable
    private static Method findGetter(String name) {
        // Builds the getter name. For mobile_navigation_bar_color, each of mobile, navigation, bar
        // and color gets an upper-case first letter, giving getMobileNavigationBarColor. Empty
        // parts, such as those from doubled underscores, are skipped.
        StringBuilder getter = new StringBuilder("get");
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                getter.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            return InstancePreferences.class.getMethod(getter.toString());
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
