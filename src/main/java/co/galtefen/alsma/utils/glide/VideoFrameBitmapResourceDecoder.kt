/*
 * Glide decoder that turns a stream holding either an image or a video into a Bitmap. decode
 * copies the stream into a temporary file in the cache directory, tries BitmapFactory on it and
 * falls back to videoFrame, which reads a frame through MediaMetadataRetriever. The result is
 * wrapped in a BitmapResource tied to Glide's bitmap pool. The temporary file and the retriever
 * are released in finally blocks whether decoding succeeds or throws.
 */
package co.galtefen.alsma.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import java.io.File

import com.bumptech.glide.Glide
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ImageVideoWrapper
import com.bumptech.glide.load.resource.bitmap.BitmapResource

import co.galtefen.alsma.utils.FileUtils

class VideoFrameBitmapResourceDecoder(val context: Context) : ResourceDecoder<ImageVideoWrapper, Bitmap> {

    override fun decode(source: ImageVideoWrapper?, width: Int, height: Int): Resource<Bitmap> {
        val bitmapPool = Glide.get(context).bitmapPool
        // Throws if source is null. The stream is copied to a temporary file and decoded at full
        // size, ignoring width and height; if it is not an image, the first video frame is taken.
        val file = File.createTempFile("frame", null, context.cacheDir)
        try {
            FileUtils.copyToFile(source!!.stream, file)
            val bitmap = BitmapFactory.decodeFile(file.path) ?: videoFrame(file.path)
            return BitmapResource.obtain(bitmap, bitmapPool)
        } finally {
            // Runs even when copying or decoding throws, so a failed decode leaves no temporary
            // file in the cache directory.
            file.delete()
        }
    }

    /**
     * Returns whatever frameAtTime gives, which can be null when no frame is found; setDataSource
     * throws for a file the retriever cannot open.
     */
    private fun videoFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            return retriever.frameAtTime
        } finally {
            retriever.release()
        }
    }

    /**
     * Glide uses this id as part of its cache keys, so it has to change whenever the decoded
     * output would change.
     */
    override fun getId(): String {
        return "com.example.MyImageGenerator.v1"
    }

    private fun rescale(inImage: Bitmap?, outImage: Bitmap, width: Int, height: Int): Bitmap {
        val matrix = Matrix()
        val scale: Float
        if (outImage.width * height > outImage.height * width) scale = height.toFloat() / outImage.height
        else scale = width.toFloat() / outImage.width
        matrix.setScale(scale, scale)
        val newBitmap = inImage ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(outImage, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        return newBitmap
    }
}
