package co.galtefen.alsma.interactor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;

import javax.inject.Inject;

public class FilesInteractor {

  private final AlsmSDK mAlsmSDK;
  private final IDeviceDataProvider mDeviceDataProvider;

  @Inject
  public FilesInteractor(AlsmSDK alsmSDK, final IDeviceDataProvider deviceDataProvider) {
    mAlsmSDK = alsmSDK;
    mDeviceDataProvider = deviceDataProvider;
  }

  /**
   * Resolves the id to a download URL through the SDK; no headers or file name are passed.
   */
  public void startFileLoad(String fileId) {
    String fileUrl = mAlsmSDK.getFileUrProvider().provideFileUrlById(fileId);
    mDeviceDataProvider.startLoadFile(fileUrl, null, null, fileId);
  }

  /**
   * Skips the SDK lookup and loads the given URL as is.
   */
  public void startFileLoadByUrl(String fileUrl, @NonNull String type, @Nullable String fileName) {
    mDeviceDataProvider.startLoadFile(fileUrl, null, fileName, type);
  }
}
