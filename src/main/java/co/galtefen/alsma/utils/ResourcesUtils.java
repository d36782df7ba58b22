package co.galtefen.alsma.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import co.galtefen.R;

public class ResourcesUtils {

    /** Resource types looked up by name; the names are aapt's type names. */
    public enum ResourceType {
        drawable, raw
    }

    public static int getColorCompat(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    @Nullable
    public static Drawable getDrawableCompat(Context context, @DrawableRes int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    public static ColorStateList getColorStateList(Context context, @Nullable Resources.Theme theme, @ColorRes int colorRes) {
        return ResourcesCompat.getColorStateList(context.getResources(), colorRes, theme);
    }

    /** The id of the app's resource of that type and name, or 0 when there is none. */
    public static int getResourceId(Context context, ResourceType type, String name) {
        if (name == null) {
            return 0;
        }
        // The resources stay under R's package, which can differ from the application id.
        return context.getResources().getIdentifier(name, type.name(), R.class.getPackage().getName());
    }

    public static void setBackgroundCompat(View view, @Nullable Drawable background) {
        ViewCompat.setBackground(view, background);
    }

    public static void setBackgroundCompat(View view, @DrawableRes int backgroundRes) {
        ViewCompat.setBackground(view, getDrawableCompat(view.getContext(), backgroundRes));
    }
}
