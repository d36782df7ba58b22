// Stand-in for Fabric's Kit (io.fabric.sdk.android), a crash-reporting host service that is not
// served here and is not rebuilt: kits are only collected by Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
