/*
 * Permission callback for file downloads: once the permission is granted it asks the owning
 * fragment's file interactor to load the stored file id, and refusal does nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import pl.tajchert.nammu.PermissionCallback;

class FileLoadPermissionCallback implements PermissionCallback {

    final String fileId;
    final FormViewEventsHandler handler;

    FileLoadPermissionCallback(FormViewEventsHandler handler, String fileId) {
        this.handler = handler;
        this.fileId = fileId;
    }

    public void permissionGranted()
    {
        handler.formFragment.mFilesInteractor.startFileLoad(this.fileId);
    }

    public void permissionRefused()
    {
    }
}
