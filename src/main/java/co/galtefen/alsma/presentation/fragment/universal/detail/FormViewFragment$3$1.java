package co.galtefen.alsma.presentation.fragment.universal.detail;

import pl.tajchert.nammu.PermissionCallback;

/**
 * Starts the file load only after storage permission is granted. Refusal does nothing.
 */
class FormViewFragment$3$1 implements PermissionCallback {

    final String fileId;
    final FormViewFragment$3 handler;

    FormViewFragment$3$1(FormViewFragment$3 handler, String fileId) {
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
