/*
 * Shares a code as an image. It renders the entity's base code to a bitmap, writes it as PNG to
 * share.png in the app files directory, and starts a send intent carrying a FileProvider URI. A
 * null code or a null bitmap does nothing. Write or launch errors are only logged.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.FileProvider
import app.barcode.CodeBitmapRenderer
import app.codes.data.CodeEntity
import java.io.File
import java.io.FileOutputStream

class ShareBitmap(private val context: Context) : (CodeEntity?) -> Unit {

    override operator fun invoke(code: CodeEntity?) {

        code?.also {

            val baseCode = it.toBaseCode()

            val bitmap = CodeBitmapRenderer.render(baseCode)

            bitmap?.also {

                // The fixed name means each share overwrites the previous image.
                val shareFile = File(context.applicationContext.filesDir, "share.png")

                try {

                    FileOutputStream(shareFile).use { out ->

                        it.compress(Bitmap.CompressFormat.PNG, 100, out)

                        out.flush()
                    }

                    Intent().apply {

                        this.action = Intent.ACTION_SEND

                        // Read permission lets the receiving app open the content URI.
                        this.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                        // The authority must match this app's FileProvider declaration; otherwise
                        // this throws and the catch below logs it.
                        val uri = FileProvider.getUriForFile(context, "com.example.codemanager", shareFile)

                        putExtra(Intent.EXTRA_STREAM, uri)

                        this.type = "image/*"

                    }.also {

                        context.startActivity(it)
                    }

                } catch (ex: Exception) {

                    ShareBitmap::class.java.simpleName.also {

                        Log.e(it, "Error writing bitmap", ex)
                    }
                }
            }
        }
    }
}
