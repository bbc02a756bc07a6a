/*
 * A function object that renders a stored code to a bitmap and hands it to the system print flow
 * under the job name code.png. A null code prints nothing.
 */
package app.qrcode

import android.content.Context
import android.util.Log
import androidx.print.PrintHelper
import app.barcode.CodeBitmapRenderer
import app.codes.data.CodeEntity
import app.log.LogConfig

/**
 * As a (CodeEntity?) -> Unit it fits wherever such a callback is taken.
 */
class CodePrinter(private val context: Context) : (CodeEntity?) -> Unit {

    override operator fun invoke(code: CodeEntity?) {

        try {

            code?.also {

                val base = it.toBaseCode()

                val bmp = CodeBitmapRenderer.render(base)

                // If render returns null, the !! throws and the catch below handles it, so nothing
                // is printed.
                PrintHelper(context).printBitmap("code.png", bmp!!)
            }

        } catch (ex: Exception) {

            // Failures are only logged, and only when logging is enabled.
            ex.message.toString().also {

                if (LogConfig.enabled) {

                    // Same tag and format as LogConfig.log, written inline.
                    Log.i("WordSearch", "[[Error]]: $it")
                }
            }
        }
    }
}
