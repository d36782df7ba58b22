// Stand-in for the WebRTC library (org.webrtc), a native media engine that no registry here serves
// and that is not rebuilt: the cameras of Android's camera2 API.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class Camera2Enumerator implements CameraEnumerator {
    private final CameraManager mCameraManager;

    public Camera2Enumerator(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /** camera2 is taken when the device has a camera manager that lists cameras. */
    public static boolean isSupported(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            return manager != null && manager.getCameraIdList().length > 0;
        } catch (CameraAccessException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return mCameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        try {
            Integer facing = mCameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException | IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer(this, deviceName, eventsHandler);
    }
}
