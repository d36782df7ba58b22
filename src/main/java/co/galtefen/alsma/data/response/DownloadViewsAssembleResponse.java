package co.galtefen.alsma.data.response;

/**
 * Answer of the deprecated views download; nothing reads more than the base fields.
 */
public class DownloadViewsAssembleResponse extends BaseResponse {
}
