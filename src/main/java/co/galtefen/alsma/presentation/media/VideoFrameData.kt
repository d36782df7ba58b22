/*
 * Holds an optional relative image URL for a video frame, compares and hashes frames by that URL
 * alone, and turns it into a full URL through a FileUrlProvider.
 */
package co.galtefen.alsma.presentation.media

import co.galtefen.alsma.data.FileUrlProvider

class VideoFrameData private constructor(val imageRelativeUrl: String? = null) {
    /**
     * Gives an empty string when no URL is held.
     */
    val usedId: String
        get() = imageRelativeUrl ?: ""

    fun getFullUrl(fileUrlProvider: FileUrlProvider): String? {
        // Returns null without calling the provider when no URL is held; otherwise it passes -1
        // for both size arguments.
        return if (imageRelativeUrl == null) null else fileUrlProvider.provideFullImageUrl(imageRelativeUrl, -1, -1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoFrameData

        if (imageRelativeUrl != other.imageRelativeUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return imageRelativeUrl?.hashCode() ?: 0
    }

    companion object {
        fun ofRelativeUrl(relativeUrl: String): VideoFrameData = VideoFrameData(relativeUrl)
    }
}
