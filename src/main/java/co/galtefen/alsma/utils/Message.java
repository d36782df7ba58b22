/*
 * Shows a short toast with the given text in the given context.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.widget.Toast;

public class Message {

    public static void shortToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
