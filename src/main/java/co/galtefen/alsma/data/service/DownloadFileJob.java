/*
 * executeJobNow builds a DownloadManager request and enqueues it at once. scheduleJob flattens the
 * URL, the optional file name and the headers into persistable job extras. When the job runs,
 * onRunJob rebuilds them and calls executeJobNow. Headers are kept as prefixed extra keys, so any
 * number of them fit in the one flat bundle. A failed enqueue inside the job asks the scheduler to
 * retry it.
 */
package co.galtefen.alsma.data.service;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Downloads a file through the system DownloadManager, now or, after a network failure, as a job
 * that waits for a connection.
 */
public class DownloadFileJob extends Job {

    /**
     * Tag given to JobRequest.Builder; the job library uses it to pick which Job to create when
     * the request runs.
     */
    public static final String NAME = "DownloadFileJob";

    private static final String KEY_URL = "url";
    private static final String KEY_FILE_NAME = "file_name";
    /**
     * Header extras are stored as this prefix plus the header name, e.g. Accept is stored as
     * "header:Accept"; onRunJob strips the prefix again.
     */
    private static final String HEADER_PREFIX = "header:";

    /**
     * Queues the download and returns its DownloadManager id. The file goes to the public
     * Downloads folder under fileName, or under the last segment of the URL.
     */
    public static long executeJobNow(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> headers, @Nullable String fileName) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addRequestHeader(header.getKey(), header.getValue());
            }
        }
        // An empty fileName falls back to the URL's last path segment, e.g. ".../files/report.pdf"
        // gives "report.pdf"; a URL with no path gives "download".
        String name = !TextUtils.isEmpty(fileName) ? fileName : uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "download";
        }
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // getSystemService may return null; throwing lets onRunJob treat this like any other
        // failure and reschedule.
        if (manager == null) {
            throw new IllegalStateException("No DownloadManager");
        }
        return manager.enqueue(request);
    }

    /**
     * Runs the download once the device is connected, within a day.
     */
    public static void scheduleJob(@NonNull String url, @Nullable Map<String, String> headers, @Nullable String fileName) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString(KEY_URL, url);
        if (fileName != null) {
            extras.putString(KEY_FILE_NAME, fileName);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                extras.putString(HEADER_PREFIX + header.getKey(), header.getValue());
            }
        }
        // The job may start 100 ms after scheduling and must run within one day, and only while a
        // network connection exists.
        new JobRequest.Builder(NAME)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(100, TimeUnit.DAYS.toMillis(1))
                .setExtras(extras)
                .build()
                .schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        PersistableBundleCompat extras = params.getExtras();
        String url = extras.getString(KEY_URL, null);
        // Without a URL the job can never succeed, so it fails instead of rescheduling.
        if (url == null) {
            return Result.FAILURE;
        }
        Map<String, String> headers = new HashMap<>();
        for (String key : extras.keySet()) {
            if (key.startsWith(HEADER_PREFIX)) {
                headers.put(key.substring(HEADER_PREFIX.length()), extras.getString(key, ""));
            }
        }
        try {
            executeJobNow(getContext(), url, headers, extras.getString(KEY_FILE_NAME, null));
            return Result.SUCCESS;
        } catch (Exception e) {
            Timber.e(e, "Can't load file %s", url);
            return Result.RESCHEDULE;
        }
    }
}
