package co.galtefen.alsma.data.model

/**
 * Model Interface which provides with file id and file url values
 */
interface IFileContaineable {

    /**
     * Both values are nullable, so an implementer may supply neither an id nor a url.
     */
    val fileId: String?

    val fileUrl: String?

}
