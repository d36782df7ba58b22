// Stand-in for the AppRTC client's mirrored SurfaceViewRenderer (org.appspot.apprtc.util), a WebRTC
// video renderer that is not served here and is not rebuilt: a SurfaceView that keeps its
// initialised state, mirrors itself on request and shows no video.
package org.appspot.apprtc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

public class MirrorSurfaceViewRenderer extends SurfaceView {
    private boolean mInitialized;

    public MirrorSurfaceViewRenderer(Context context) {
        super(context);
    }

    public MirrorSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void release() {
        mInitialized = false;
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        // No video is drawn, so there is nothing to scale.
    }

    public void setEnableHardwareScaler(boolean enabled) {
        // No video is scaled here.
    }
}
