/*
 * Contract for starting a file load from a URL, with optional headers and file name and a required
 * type label.
 */
package co.galtefen.alsma.interactor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface IDeviceDataProvider {
  void startLoadFile(@NonNull String url, @Nullable Map<String, String> headers,
      @Nullable String filename, @NonNull String fileType);
}
