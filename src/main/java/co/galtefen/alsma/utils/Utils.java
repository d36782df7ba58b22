/*
 * Small static helpers: an exact class-name check, a view-id generator and a predicate that
 * accepts everything.
 */
package co.galtefen.alsma.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.function.Predicate;

import java.util.concurrent.atomic.AtomicInteger;

public class Utils {

    /**
     * Compares class names only, so an instance of a subclass of cls gives false.
     */
    public static boolean isSameClass(@Nullable Object o, @NonNull Class cls) {
        if(o == null) return false;
        return TextUtils.equals(o.getClass().getName(), cls.getName());
    }

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            // At JELLY_BEAN_MR1 and below, ids come from a shared counter. compareAndSet retries
            // the loop when another thread moved the counter first, so callers get distinct ids
            // until it wraps. Example: when 0x00FFFFFF is returned, the counter rolls over to 1.
            for (;;) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    public static <T> Predicate<T> truePredicate() {
        return o -> true;
    }


}
