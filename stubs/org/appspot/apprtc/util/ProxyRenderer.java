// Stand-in for the AppRTC client's proxy renderer (org.appspot.apprtc.util), which no registry here
// serves: a swappable holder of the view a stream is shown in.
package org.appspot.apprtc.util;

public class ProxyRenderer<T> {
    private T mTarget;

    public synchronized void setTarget(T target) {
        mTarget = target;
    }

    public synchronized T getTarget() {
        return mTarget;
    }
}
