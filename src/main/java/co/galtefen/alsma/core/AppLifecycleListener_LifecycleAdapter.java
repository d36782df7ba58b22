/*
 * Relays lifecycle events to an AppLifecycleListener: ON_START calls onStart and ON_STOP calls
 * onStop. When a call logger is supplied, each call runs only if the logger approves it.
 */
package co.galtefen.alsma.core;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {

    final AppLifecycleListener mReceiver;

    AppLifecycleListener_LifecycleAdapter(AppLifecycleListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass calls nothing; only the event-specific pass reaches the listener.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            return;
        }
    }
}
