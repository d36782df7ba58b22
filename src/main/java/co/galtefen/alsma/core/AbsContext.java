package co.galtefen.alsma.core;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own (form views).
 */
public class AbsContext {

    private static AbsContext sInstance;

    private final Context mContext;

    private AbsContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void initialize(Context context) {
        sInstance = new AbsContext(context);
    }

    /**
     * Only usable after initialize.
     */
    public static AbsContext getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AbsContext is not initialized");
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
