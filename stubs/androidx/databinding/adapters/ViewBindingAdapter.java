// Stand-in for androidx.databinding.adapters.ViewBindingAdapter of the data-binding adapters
// library (androidx.databinding:databinding-adapters), which is not served: the View adapter the
// app's binding classes call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** android:paddingLeft given in pixels as a float; rounded like a dimension pixel size. */
    public static void setPaddingLeft(View view, float paddingFloat) {
        view.setPadding(pixelsToDimensionPixelSize(paddingFloat), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int pixelsToDimensionPixelSize(float pixels) {
        final int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
