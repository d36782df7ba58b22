/*
 * Starts file downloads through IDeviceDataProvider after choosing the URL and the type label to
 * pass. A file id is turned into a URL by the SDK's file URL provider, and a relative URL can be
 * resolved the same way. The id- and URL-based methods start the load at once, while downloadFile
 * defers all work until its Completable is subscribed.
 */
package co.galtefen.alsma.interactor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;

import java.util.Map;

import javax.inject.Inject;

import rx.Completable;

public class FilesInteractor {

  private final AlsmSDK mAlsmSDK;
  private final IDeviceDataProvider mDeviceDataProvider;

  @Inject
  public FilesInteractor(AlsmSDK alsmSDK, final IDeviceDataProvider deviceDataProvider) {
    mAlsmSDK = alsmSDK;
    mDeviceDataProvider = deviceDataProvider;
  }

  public void startFileLoad(String fileId) {
    // The file id is also passed on as the fileType argument, with null headers and file name.
    String fileUrl = mAlsmSDK.getFileUrlProvider().provideFileUrlById(fileId);
    mDeviceDataProvider.startLoadFile(fileUrl, null, null, fileId);
  }

  public void startFileLoadByUrl(String fileUrl, @NonNull String type, @Nullable String fileName) {
    mDeviceDataProvider.startLoadFile(fileUrl, null, fileName, type);
  }

  /**
   * Loads the file at url (a path relative to the file server when relativeUrl is set) under
   * fileName once subscribed.
   */
  public Completable downloadFile(String url, @Nullable Map<String, String> headers, @Nullable String fileName, boolean relativeUrl) {
    // fromAction runs nothing until subscribed, and runs the whole lookup and start again on each
    // subscription.
    return Completable.fromAction(() -> {
      String fileUrl = relativeUrl ? mAlsmSDK.getFileUrlProvider().provideFileUrlWithRelativeUrl(url) : url;
      // The type label falls back to the resolved URL when no name is given: url "docs/a.pdf",
      // relative, fileName null gives the full server URL as both url and type.
      mDeviceDataProvider.startLoadFile(fileUrl, headers, fileName, fileName != null ? fileName : fileUrl);
    });
  }
}
