// Stand-in for the WebRTC library (org.webrtc), a native media engine that no registry here serves
// and that is not rebuilt: renderer scaling types and events.
package org.webrtc;

public class RendererCommon {

    private RendererCommon() {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
