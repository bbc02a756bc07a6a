package app.scan.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import app.core.logging.LogConfig
import e.c.b.b.e.d
import e.c.b.b.h.m.a5
import e.c.b.b.h.m.g4
import e.c.b.b.h.m.m3
import e.c.b.b.h.m.o2
import java.nio.ByteBuffer

/**
 * Singleton class for decoding an image to obtain a code, of any supported type, from it.
 */
class ImageCodeDecoder private constructor() {
    companion object {
        val instance = ImageCodeDecoder()
    }

    /**
     * Decodes a code, if any, in an image given as {@link Bitmap}
     *
     * @param context - Context from which this method is called
     * @param bitmap - The bitmap
     */
    fun extractResult(context: Context, bitmap: Bitmap): e.c.b.b.o.b.a? {
        "extractResultFromBitmap - original bitmap size - ${bitmap.width}x${bitmap.height}"
            .let { "[[ImageCodeHelper]]: $it" }
            .apply { if (LogConfig.isEnabled) Log.i("WordSearch", this) }

        // Small sizes are tried first: widths 50, 100, ... up to 1000, then the original size as a
        // last attempt.
        var result: e.c.b.b.o.b.a? = null
        repeat(20) {
            // The value is the longer side after scaling, so a 4000x3000 image at step 4 becomes
            // 200x150.
            result = scaleAndDecode(context, (it + 1) * 50, bitmap)

            if (result != null) return result
        }

        // -1 skips scaling and decodes the bitmap at full size.
        result = scaleAndDecode(context, -1, bitmap)

        return result
    }

    /**
     * scale the bitmap and try decoding
     */
    private fun scaleAndDecode(context: Context, width: Int, bitmap: Bitmap): e.c.b.b.o.b.a? {
        val inWidth = bitmap.width.toFloat()
        val inHeight = bitmap.height.toFloat()

        var scaledBitmap = bitmap

        // The aspect ratio is kept. For a portrait 3000x4000 image with width 200, the result is
        // 150x200.
        if (width != -1) {
            scaledBitmap = try {
                if (inWidth > inHeight) Bitmap.createScaledBitmap(
                    bitmap, width, (inHeight / inWidth * width).toInt(), false
                )
                else Bitmap.createScaledBitmap(
                    bitmap, (inWidth / inHeight * width).toInt(), width, false
                )
            } catch (e: Resources.NotFoundException) {
                "extractResultFromBitmap -exception - ${e.message}"
                    .let { "[[ImageCodeHelper]]: $it" }
                    .apply { if (LogConfig.isEnabled) Log.i("WordSearch", this) }

                // Only this exception yields null here; others propagate to the caller.
                return null
            }
        }

        LogConfig.log(
            "ImageCodeHelper",
            "extractResultFromBitmap - trying to decode ${scaledBitmap.width} x ${scaledBitmap.height} with rotation 0"
        )

        // Each size is tried at 0, 90, 180 and 270 degrees, so a full search makes up to 84
        // detector calls.
        decodeWithDetector(context, scaledBitmap)?.also { return it }

        // Every rotation starts from the unrotated scaled bitmap, not from the previous rotation.
        var rotated = rotate(scaledBitmap, 90f)

        LogConfig.log(
            "ImageCodeHelper",
            "extractResultFromBitmap - trying to decode ${rotated.width} x ${rotated.height} with rotation 90"
        )

        decodeWithDetector(context, rotated)?.also { return it }

        rotated = rotate(scaledBitmap, 180f)

        LogConfig.log(
            "ImageCodeHelper",
            "extractResultFromBitmap - trying to decode ${rotated.width} x ${rotated.height} with rotation 180"
        )

        decodeWithDetector(context, rotated)?.also { return it }

        rotated = rotate(scaledBitmap, 270f)

        LogConfig.log(
            "ImageCodeHelper",
            "extractResultFromBitmap - trying to decode ${rotated.width} x ${rotated.height} with rotation 270"
        )

        decodeWithDetector(context, rotated)?.also { return it }

        return null
    }

    /**
     * A new detector is created for every call; nothing is cached between attempts.
     */
    private fun decodeWithDetector(context: Context, bitmap: Bitmap): e.c.b.b.o.b.a? {
        val detector = g4(
            context,
            o2().apply { this.e_4 = 0 }
        )

        val outputFrame = e.c.b.b.o.a(null)
        val frameMetadata = a5()

        val width = bitmap.width
        val height = bitmap.height
        outputFrame.b = bitmap
        outputFrame.a.a = width
        outputFrame.a.b = height
        if (outputFrame.b == null) {
            throw IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image")
        }

        frameMetadata.e_4 = width
        frameMetadata.f = height
        frameMetadata.i = 0
        frameMetadata.g = 0
        frameMetadata.h = 0

        val frame = outputFrame.b

        val barcodes: Array<e.c.b.b.o.b.a> = if (frame != null) {
            // If b() is null the detector is unavailable, and the attempt returns no result.
            if (detector.b() == null) {
                arrayOf<e.c.b.b.o.b.a>()
            } else {
                try {
                    d(frame).let { objectWrapper ->
                        ((detector.b() as m3?) ?: throw NullPointerException("null reference")).D2(
                            objectWrapper,
                            frameMetadata
                        )
                    }
                } catch (e: RemoteException) {
                    // A failed remote call counts as no result, so the search moves on to the next
                    // attempt.
                    Log.e(
                        "BarcodeNativeHandle",
                        "Error calling native barcode detector",
                        e
                    )
                    arrayOf<e.c.b.b.o.b.a>()
                }
            } ?: throw IllegalArgumentException("Internal barcode detector error; check logcat output.")
        } else {
            // Grayscale conversion of the frame's bitmap
            val buffer = frame?.let { bitmap1 ->
                val numPixels = bitmap1.width * bitmap1.height
                val argbArray = IntArray(numPixels)
                outputFrame.b!!.getPixels(
                    argbArray, 0, bitmap1.width, 0, 0, bitmap1.width,
                    bitmap1.height
                )

                val byteArray = ByteArray(numPixels)
                for (i in 0 until numPixels) {
                    val r: Float = 0.299f * Color.red(argbArray[i])
                    val g: Float = 0.587f * Color.green(argbArray[i])
                    val b: Float = 0.114f * Color.blue(argbArray[i])
                    byteArray[i] = (r + g + b).toInt().toByte()
                }

                ByteBuffer.wrap(byteArray)
            }

            detector.c(buffer ?: throw NullPointerException("null reference"), frameMetadata)
        }

        val detectedItems = SparseArray<e.c.b.b.o.b.a>(barcodes.size)

        for (barcode in barcodes) {
            // Codes with equal f hashes collapse into one entry.
            detectedItems.append(barcode.f.hashCode(), barcode)
        }

        // valueAt(0) is the entry with the smallest key. When several codes are found, the one
        // returned depends on the hash, not on detection order.
        return if (detectedItems.size() == 0) null else detectedItems.valueAt(0)
    }

    /**
     * rotates the bitmap by a multiple of 90 degrees
     */
    private fun rotate(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        // For 90 and 270 degrees the output has width and height swapped.
        matrix.postRotate(degree)

        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }
}
