/*
 * Creates and caches one camera capturer. It uses the Camera2 enumerator when the device supports
 * it and Camera1 otherwise, and within either enumerator it tries front-facing cameras before any
 * other camera.
 */
package co.galtefen.alsma.webrtc.call;

import android.content.Context;

import androidx.annotation.Nullable;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

import timber.log.Timber;

class VideoCapturerProvider {

    private VideoCapturer mCapturer;

    @Nullable
    VideoCapturer getVideoCapturer(Context context){
        // Only a non-null capturer is cached, so after a failed creation the next call tries
        // again.
        if(mCapturer != null) return mCapturer;
        if (Camera2Enumerator.isSupported(context)) {
            Timber.d("Creating capturer using camera 2 API");
            mCapturer = createCameraCapturer(new Camera2Enumerator(context));
        } else {
            mCapturer = createCameraCapturer(new Camera1Enumerator(true));
        }

        return mCapturer;
    }

    @Nullable
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Timber.d("looking for front facing cameras");
        // A front camera whose capturer comes back null is skipped and the next one is tried.
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Timber.d("Creating front facing camera");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        Timber.d ("Looking for other cameras");
        // Second pass over the same device list, used only when no front-facing camera produced a
        // capturer.
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Timber.d("Creating other camera");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Reached when there are no devices or none of them produced a capturer.
        return null;
    }
}
