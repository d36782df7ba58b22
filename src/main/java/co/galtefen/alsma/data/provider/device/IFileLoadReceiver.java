package co.galtefen.alsma.data.provider.device;

/**
 * Told when a download queued with the DownloadManager has finished.
 */
public interface IFileLoadReceiver {

    void onFileLoadComplete(long downloadId);
}
