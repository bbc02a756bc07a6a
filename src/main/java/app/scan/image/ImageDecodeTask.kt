package app.scan.image

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import app.log.LogConfig
import com.google.android.gms.vision.barcode.Barcode

/**
 * Decodes a code, if any, in the image at the given Uri and posts the result to the main thread
 *
 * @param context - Context from which this method is called
 * @param uri - Uri of the image
 * @param callback - Result callback
 */
class ImageDecodeTask(
    private val context: Context,
    private val uri: Uri,
    private val callback: (result: Barcode?) -> Unit
) : Runnable {
    /**
     * Meant to run off the main thread, because loading and decoding the bitmap can be slow.
     */
    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            }
                .let { ImageCodeDecoder.instance.extractResult(context, it) }
        } catch (e: Exception) {
            "Decoding failed - $e"
                .let { "[[ImageCodeHelper]]: $it" }
                .let { if (LogConfig.enabled) Log.i("WordSearch", it) }

            // Any failure to load or decode is logged and delivered as a null result, so the
            // callback always runs exactly once.
            null
        }.let { result ->
            Handler(Looper.getMainLooper()).post {
                // The callback always runs on the main thread.
                callback(result)
            }
        }
    }
}
