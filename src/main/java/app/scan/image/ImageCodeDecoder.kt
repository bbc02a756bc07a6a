/*
 * Searches a bitmap for a barcode, trying many sizes and four rotations, each with a newly built
 * barcode detector. extractResult runs the size loop, scaleAndDecode makes one resized copy and
 * tries rotations of 0, 90, 180 and 270 degrees, and decodeWithDetector runs a single detection.
 * The first hit ends the search, so a smaller size or an earlier rotation wins over later ones.
 * The class keeps no fields, so calls share no state.
 */
package app.scan.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import android.util.SparseArray
import app.log.LogConfig
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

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
    fun extractResult(context: Context, bitmap: Bitmap): Barcode? {
        "extractResultFromBitmap - original bitmap size - ${bitmap.width}x${bitmap.height}"
            .let { "[[ImageCodeHelper]]: $it" }
            .apply { if (LogConfig.enabled) Log.i("WordSearch", this) }

        var result: Barcode? = null
        // The longer side is tried at 50, 100 and so on up to 1000 pixels, which means up to 80
        // detector runs before the full-size pass.
        repeat(20) {
            result = scaleAndDecode(context, (it + 1) * 50, bitmap)

            if (result != null) return result
        }

        // -1 skips scaling, so the unscaled bitmap is the last attempt.
        result = scaleAndDecode(context, -1, bitmap)

        return result
    }

    /**
     * scale the bitmap and try decoding
     */
    private fun scaleAndDecode(context: Context, width: Int, bitmap: Bitmap): Barcode? {
        val inWidth = bitmap.width.toFloat()
        val inHeight = bitmap.height.toFloat()

        var scaledBitmap = bitmap

        if (width != -1) {
            scaledBitmap = try {
                // The longer side becomes width and the other side keeps the ratio, with a minimum
                // of 1 pixel. For example, 4000x3000 at 200 gives 200x150, and 3000x4000 gives
                // 150x200. A square takes the else branch, and images smaller than width are
                // enlarged.
                if (inWidth > inHeight) Bitmap.createScaledBitmap(
                    bitmap, width, (inHeight / inWidth * width).toInt().coerceAtLeast(1), false
                )
                else Bitmap.createScaledBitmap(
                    bitmap, (inWidth / inHeight * width).toInt().coerceAtLeast(1), width, false
                )
            } catch (e: Resources.NotFoundException) {
                "extractResultFromBitmap -exception - ${e.message}"
                    .let { "[[ImageCodeHelper]]: $it" }
                    .apply { if (LogConfig.enabled) Log.i("WordSearch", this) }

                // This gives up on this size only; extractResult goes on with the next one.
                return null
            }
        }

        LogConfig.log(
            "ImageCodeHelper",
            "extractResultFromBitmap - trying to decode ${scaledBitmap.width} x ${scaledBitmap.height} with rotation 0"
        )

        decodeWithDetector(context, scaledBitmap)?.also { return it }

        // Every rotation starts from the scaled, unrotated bitmap, so the angles do not add up.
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

    private fun decodeWithDetector(context: Context, bitmap: Bitmap): Barcode? {
        // A new detector is built for each attempt and released before returning.
        val detector = BarcodeDetector.Builder(context)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()

        val frame = Frame.Builder().setBitmap(bitmap).build()

        // If the detector is not operational, the attempt returns no result.
        val detectedItems: SparseArray<Barcode> = if (detector.isOperational) {
            // Codes with equal rawValue hashes collapse into one entry.
            detector.detect(frame)
        } else {
            SparseArray()
        }
        detector.release()

        // Only the entry at index 0 is returned; any other codes found in the frame are dropped.
        return if (detectedItems.size() == 0) null else detectedItems.valueAt(0)
    }

    /**
     * rotates the bitmap by a multiple of 90 degrees
     */
    private fun rotate(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)

        // At 90 and 270 degrees, width and height swap; for example, 200x150 becomes 150x200.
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
