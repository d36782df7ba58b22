/*
 * Rewrites an image file so its pixels stand upright according to its EXIF orientation tag.
 * normalizeOrientation decodes the file and reads the tag. When the tag asks for 90, 180 or 270
 * degrees, it rotates the bitmap through rotateImage. It then overwrites the same file as JPEG at
 * quality 90. It returns a File for the same path on success, and null when the file is missing or
 * any step throws; errors are logged with Timber.
 */
package co.galtefen.alsma.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import timber.log.Timber

/**
 * This class fixes the bitmap orientation from metadata of an image
 */
object BitmapOrientationHelper {

    fun normalizeOrientation(file: File): File? {
        var out: FileOutputStream? = null
        var rotatedBitmap: Bitmap? = null

        val filePath = file.absolutePath
        var resultFile: File? = null

        if (file.exists()) {
            try {
                val bitmap = BitmapFactory.decodeFile(filePath)

                val ei = ExifInterface(filePath)
                // A missing tag yields 0, which falls to the else branch together with normal and
                // flipped values, so that image is re-encoded without rotation.
                val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

                rotatedBitmap = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90f)

                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180f)

                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270f)

                    else -> bitmap
                }

                val decoded = rotatedBitmap!!
                // Opening this stream truncates the original file, so decoding and reading EXIF
                // must happen first.
                out = FileOutputStream(file)
                decoded.compress(Bitmap.CompressFormat.JPEG, 90, out)
                bitmap.recycle()
                resultFile = File(filePath)

            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                try {
                    // Runs even after a failure; a close error is logged rather than thrown, so
                    // the method still returns resultFile.
                    out?.close()
                } catch (e1: IOException) {
                    Timber.e(e1)
                }

            }
        }

        return resultFile
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)


        // Filtering is on for smoother resampling. A 90 degree turn of a 400x300 bitmap gives
        // 300x400.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
                matrix, true)
    }
}
