// Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting host service that is not served
// here and is not rebuilt: with() starts no kit and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
