// Stand-in for Toro's ToroExo (im.ene.toro3, not served here): one per application, it hands out
// one ExoCreator per Config.
package im.ene.toro.exoplayer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Toro's ToroExo, which also pools released players per creator and offers a default
 * creator, this stub only caches one DefaultExoCreator per Config.
 */
public final class ToroExo {
    private static ToroExo sInstance;

    final Context context;
    private final Map<Config, ExoCreator> mCreators = new HashMap<>();

    private ToroExo(Context context) {
        this.context = context;
    }

    public static synchronized ToroExo with(Context context) {
        if (sInstance == null) {
            sInstance = new ToroExo(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public synchronized ExoCreator getCreator(Config config) {
        ExoCreator creator = mCreators.get(config);
        if (creator == null) {
            creator = new DefaultExoCreator(this, config);
            mCreators.put(config, creator);
        }
        return creator;
    }
}
