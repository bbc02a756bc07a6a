/*
 * Opens a web search for the code's text on click, using the owning fragment's context and reading
 * the text at click time.
 */
package app.ui.type.generalbar

import android.content.Intent
import android.view.View

import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode

class GeneralBarSearchListener(
    private val fragment : GeneralBarTypeFragment,
    private val code : GeneralBarCode,
) : View.OnClickListener {

    override fun onClick(v : View) {
        val context = fragment.requireContext()
        val query = code.text
        val intent = Intent(Intent.ACTION_WEB_SEARCH)

        intent.putExtra("query", query)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // If no app handles web searches, the exception is caught and the click has no visible
        // effect.
        try {
            context.startActivity(intent)
        } catch (e : Exception) {
        }
    }
}
