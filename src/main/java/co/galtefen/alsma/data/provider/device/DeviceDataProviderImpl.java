/*
 * Starts file downloads through DownloadFileJob on an I/O thread and handles the outcome on the
 * main thread. On success, the returned download id is paired with the chat message id and handed
 * to the chat data provider from the app component, linking the download to its message. A
 * NetworkError reschedules the download as a job. Any other error shows a toast.
 */
package co.galtefen.alsma.data.provider.device;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo;
import co.galtefen.alsma.data.service.DownloadFileJob;
import co.galtefen.alsma.interactor.IDeviceDataProvider;

import java.util.Map;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DeviceDataProviderImpl implements IDeviceDataProvider, IFileLoadReceiver {

    private final Application mApplication;

    @Inject
    public DeviceDataProviderImpl(final Application application) {
        mApplication = application;
    }

    @Override
    public void startLoadFile(@NonNull final String fileName,
                              @Nullable final Map<String, String> headers,
                              @Nullable final String destDir,
                              @NonNull final String messageId) {
        // defer delays the job call until subscription, so it runs on the io scheduler. The catch
        // turns anything thrown into an error signal for the handler below.
        Single.defer(() -> {
            try {
                final long id = DownloadFileJob.executeJobNow(mApplication, fileName, headers, destDir);
                return Single.just(id);
            } catch (final Throwable e) {
                return Single.error(e);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
            // The id is stored only when the application is the App subclass. Otherwise it is only
            // logged.
            if (mApplication instanceof App) {
                final App app = (App) mApplication;

                app.getAppComponent()
                   .provideChatDataProvider()
                   .addFileDownloadIdInfo(new FileDownloadCacheInfo(aLong, messageId));
            }

            Timber.i("Successfully add task to DownloadManager, task id '%s'", aLong);
        }, throwable -> {
            Timber.e(throwable, "Error loading file with url '%s'", fileName);
            if(throwable instanceof NetworkError){
                // Network failures are rescheduled with the same file name, headers and directory
                // instead of being reported to the user.
                DownloadFileJob.scheduleJob(fileName, headers, destDir);
            } else {
                Toast.makeText(mApplication, "Can't load file", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Does nothing when a download finishes.
     */
    @Override
    public void onFileLoadComplete(long downloadId) {

    }
}
