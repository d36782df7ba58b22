package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.FileUrlProvider;

/**
 * A picture or video that the media screen can show: its type, a preview image and the address of
 * the full file.
 */
public interface IMediaContainer {

    MediaType getMediaType();

    IImaginable getPreview();

    String getFileUri(FileUrlProvider provider);
}
