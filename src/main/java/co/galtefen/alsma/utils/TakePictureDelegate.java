/*
 * Starts a camera capture that writes the photo to a file, then returns that file once the result
 * arrives. dispatchTakePhotoIntent picks the file, stores its path in mCurrentPath and passes it
 * to the camera app through a FileProvider URI. handleResult must be called later on the same
 * instance with the request code, and it reads that stored path back.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class TakePictureDelegate {
    /**
     * Request code shared by both launch paths; handleResult returns null for any other code.
     */
    private static final int REQUEST_TAKE_PHOTO = 7459;
    private String mCurrentPath;
    private Uri mPhotoUri;

    private File createImageFile(Context context) throws IOException {
        File imageFile = FileUtils.getExternalSharedPicturesLocation(context);

        mCurrentPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    public void dispatchTakePhotoIntent(Fragment fragment) throws IOException {
        dispatchTakePhotoIntent(fragment.getActivity(), fragment);
    }

    public void dispatchTakePhotoIntent(Activity activity) throws IOException {
        dispatchTakePhotoIntent(activity, null);
    }

    private void dispatchTakePhotoIntent(Activity activity, @Nullable Fragment fragment) throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles ACTION_IMAGE_CAPTURE, nothing is launched, no exception is thrown and
        // mCurrentPath keeps its old value.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile(activity);

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the package name plus a fixed suffix. It must match a
                // FileProvider the app declares, or getUriForFile throws.
                mPhotoUri = FileProvider.getUriForFile(activity,
                        activity.getApplicationContext().getPackageName() + ".easyphotopicker.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                // Launching through the fragment sends the result to the fragment's
                // onActivityResult rather than the activity's.
                if (fragment != null) {
                    fragment.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                } else {
                    activity.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                }
            }
        }
    }

    @Nullable
    public File handleResult(Context context, int requestCode, boolean copyToGallery) {
        if (requestCode == REQUEST_TAKE_PHOTO) {
            File file = BitmapOrientationHelper.INSTANCE.normalizeOrientation(new File(mCurrentPath));
            if (copyToGallery) {
                addToGallery(file, context);
            }
            return file;
        } else {
            return null;
        }
    }

    private void addToGallery(File file, Context context) {
        // The media scanner indexes the file so that other apps can see it; the callback only logs
        // the path and URI.
        MediaScannerConnection.scanFile(context, new String[] { file.toString() }, null,
                (path, uri1) -> Timber.i("path: %s, uri: %s", path, uri1));
    }
}
