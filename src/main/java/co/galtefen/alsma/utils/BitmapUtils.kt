/*
 * Renders a string as a square QR code bitmap using ZXing, mapping each set matrix cell to a black
 * pixel and every other cell to a white one.
 */
package co.galtefen.alsma.utils

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

import timber.log.Timber

object BitmapUtils {
    @Throws(WriterException::class)
    fun stringToQrImage(value: String?, size: Int): Bitmap? {
        var bitMatrix: BitMatrix? = null

        try {
            // Asks for size by size with no hints. An IllegalArgumentException is logged and leads
            // to a null return, while a WriterException propagates to the caller.
            bitMatrix = MultiFormatWriter().encode(
                    value,
                    BarcodeFormat.QR_CODE,
                    size, size, null)

        } catch (illegalArgumentException: IllegalArgumentException) {
            Timber.e(illegalArgumentException)
        }

        if (bitMatrix == null) return null

        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)

        for (y in 0 until bitMatrixHeight) {
            // Pixels are stored row-major; with width 200, cell (5, 2) lands at index 405.
            val offset = y * bitMatrixWidth

            for (x in 0 until bitMatrixWidth) {
                pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        // The bitmap takes the matrix dimensions, which can differ from the requested size.
        return Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444)
                .apply {
                    setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)
                }

    }
}
