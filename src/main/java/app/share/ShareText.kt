/*
 * Shares a code's raw text through a plain-text send intent; a null code does nothing.
 */
package app.share

import android.content.Context
import android.content.Intent
import app.codes.data.CodeEntity

class ShareText(private val context: Context) : (CodeEntity?) -> Unit {

    override operator fun invoke(code: CodeEntity?) {

        code?.also {

            val text = it.rawCode

            Intent(Intent.ACTION_SEND).apply {

                // A null rawCode still launches the intent, only without text.
                text?.also {

                    this.putExtra(Intent.EXTRA_TEXT, it)
                }

                this.type = "text/plain"

                // The new-task flag allows starting from a context that is not an activity.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            }.also {

                try {

                    context.startActivity(it)

                } catch (ex: Exception) {
                    // Sharing is best effort; failures are ignored
                }
            }
        }
    }
}
