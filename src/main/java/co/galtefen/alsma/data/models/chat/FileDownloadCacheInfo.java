/*
 * Links a download id to the file it fetches, kept in Realm with one record per file id.
 */
package co.galtefen.alsma.data.models.chat;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class FileDownloadCacheInfo extends RealmObject {

    /**
     * Matches the indexed downloadId field, so records can be queried by download id.
     */
    public static final String DOWNLOAD_ID_FIELD_NAME = "downloadId";

    @PrimaryKey
    @Index
    private String fileId;

    @Index
    private long downloadId;

    public FileDownloadCacheInfo() {
    }

    public FileDownloadCacheInfo(long downloadId, String fileId) {
        this.downloadId = downloadId;
        this.fileId = fileId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getFileId() {
        return fileId;
    }
}
