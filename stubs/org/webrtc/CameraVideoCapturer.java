// Stand-in for the WebRTC library (org.webrtc), a native media engine that no registry here serves
// and that is not rebuilt: a camera capturer; it names its camera and switches between the
// enumerator's cameras, and captures no frames.
package org.webrtc;

public class CameraVideoCapturer implements VideoCapturer {

    public interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraOpening(String cameraName);
    }

    private final CameraEnumerator mEnumerator;
    private final CameraEventsHandler mEventsHandler;
    private String mDeviceName;

    CameraVideoCapturer(CameraEnumerator enumerator, String deviceName, CameraEventsHandler eventsHandler) {
        mEnumerator = enumerator;
        mDeviceName = deviceName;
        mEventsHandler = eventsHandler;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (mEventsHandler != null) {
            mEventsHandler.onCameraOpening(mDeviceName);
        }
    }

    @Override
    public void stopCapture() {
    }

    /** Moves to the next camera the enumerator lists. */
    public void switchCamera() {
        String[] names = mEnumerator.getDeviceNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(mDeviceName)) {
                mDeviceName = names[(i + 1) % names.length];
                return;
            }
        }
    }

    @Override
    public void dispose() {
    }
}
