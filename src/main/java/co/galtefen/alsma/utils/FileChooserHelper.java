/*
 * Starts the document picker or the camera once the storage and camera permissions are granted,
 * and later turns the activity result into a File passed to the IFileChooserResults callback. The
 * flow needs two calls: first open the picker or camera, then forward the host activity's
 * onActivityResult to handleActivityResult. Picked files are resolved through FileUtils, and image
 * files have their orientation normalized. Camera results go through TakePictureDelegate. Failures
 * reach onError; denied permissions and cancelled results produce no callback.
 */
package co.galtefen.alsma.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class FileChooserHelper {
    
    /**
     * Request codes that handleActivityResult checks for; an activity result with any other code
     * is ignored.
     */
    private static final int RESULT_OPEN = 7460;
    private static final int RESULT_FILE_PICKED = 7457;
    private static final int RESULT_IMAGE_PICKED = 7458;
    private static final int RESULT_TAKE_PICTURE = 7459;

    private TakePictureDelegate mTakePictureDelegate;

    @NonNull
    private IFileChooserResults mCallback;

    public FileChooserHelper(@NonNull IFileChooserResults callback) {
        mCallback = callback;
        mTakePictureDelegate = new TakePictureDelegate();
    }

    public void openFileChooser(Fragment fragment, boolean pickOnlyImages){
        // The picker is started from the fragment's activity, so its result arrives in that
        // activity's onActivityResult and must be passed on from there.
        openFileChooser(fragment.getActivity(), pickOnlyImages);
    }

    public void openFileChooser(final Activity activity, final boolean pickOnlyImages){

        // Both permissions are requested even for file picking. If they are refused, nothing
        // happens and the callback is not called.
        Nammu.askForPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        try {
                            final Intent chooserIntent = FileChooserHelper.createChooserIntent(pickOnlyImages);
                            activity.startActivityForResult(chooserIntent, RESULT_OPEN);
                        }
                        catch (IOException e) {
                            mCallback.onError(e);
                        }
                    }

                    @Override
                    public void permissionRefused() {
                    }
                });
    }

    public void openCamera(Fragment fragment){
        openCamera(fragment.getActivity());
    }

    /**
     * Needs the same permissions before TakePictureDelegate sends the capture intent; an
     * IOException from it goes to onError.
     */
    public void openCamera(final Activity activity) {
        Nammu.askForPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        try {
                            mTakePictureDelegate.dispatchTakePhotoIntent(activity);
                        } catch (IOException e) {
                            mCallback.onError(e);
                        }
                    }

                    @Override
                    public void permissionRefused() {

                    }
                });
    }

    /**
     * Only RESULT_OK results with one of the four codes are handled. RESULT_OPEN, the code used by
     * openFileChooser, ends up in the last branch and is treated as a document pick.
     */
    public void handleActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        if ((requestCode == RESULT_OPEN
                || requestCode == RESULT_IMAGE_PICKED
                || requestCode == RESULT_TAKE_PICTURE
                || requestCode == RESULT_FILE_PICKED)
                && resultCode == Activity.RESULT_OK) {

            if (requestCode == RESULT_FILE_PICKED) {
                onPictureReturnedFromDocuments(data, context, mCallback);
            }
            else if (requestCode == RESULT_IMAGE_PICKED) {
                onPictureReturnedFromGallery(data, context, mCallback);
            }
            else if (requestCode == RESULT_TAKE_PICTURE) {
                // A null file from the delegate means no callback is made.
                File photoFile = mTakePictureDelegate.handleResult(context, requestCode, true);
                if (photoFile != null) {
                    mCallback.onOk(photoFile);
                }
            }
            else {
                onPictureReturnedFromDocuments(data, context, mCallback);
            }
        }
    }

    private static Intent createChooserIntent(boolean pickOnlyImages) throws IOException {

        final Intent imagePickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        imagePickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        imagePickIntent.setType(pickOnlyImages ? "image/*" : "*/*");
        if (pickOnlyImages) {
            imagePickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        return imagePickIntent;
    }

    /**
     * Any exception from resolving the Uri or normalizing orientation is passed to onError instead
     * of being thrown to the activity.
     */
    private static void onPictureReturnedFromDocuments(Intent data, Activity context, IFileChooserResults mCallback) {

        try {
            File src = FileUtils.pickedExistingPicture(context, data.getData());

            if(FileUtils.isImageFile(src)){
                src = BitmapOrientationHelper.INSTANCE.normalizeOrientation(src);
            }

            mCallback.onOk(src);
        }
        catch (Exception e) {
            mCallback.onError(e);
        }
    }

    /**
     * Runs the same steps as onPictureReturnedFromDocuments: resolve the Uri, normalize image
     * orientation, then call onOk or onError.
     */
    private static void onPictureReturnedFromGallery(Intent data, Activity context, IFileChooserResults mCallback) {
        try {
            File src = FileUtils.pickedExistingPicture(context, data.getData());

            if(FileUtils.isImageFile(src)){
                src = BitmapOrientationHelper.INSTANCE.normalizeOrientation(src);
            }

            mCallback.onOk(src);
        }
        catch (Exception e) {
            mCallback.onError(e);
        }
    }



    /**
     * Receives the resolved File on success, or the exception from a failed pick, photo or intent
     * setup.
     */
    public interface IFileChooserResults {
        void onOk(final File file);

        void onError(Exception e);
    }
}
