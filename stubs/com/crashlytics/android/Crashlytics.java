// Stand-in for Crashlytics (com.crashlytics.android), a crash-reporting host service that is not
// served here and is not rebuilt: a kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
