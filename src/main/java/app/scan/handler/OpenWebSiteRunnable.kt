/*
 * Runnable that opens a scanned website code's URL in an external viewer, adding an http scheme
 * when none is given and ignoring launch failures.
 */
package app.scan.handler

import android.content.Intent
import android.net.Uri
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.ui.main.scan.ScanCodeFragment

class OpenWebSiteRunnable(
        private val fragment: ScanCodeFragment,
        private val code: BaseCode
) : Runnable {

    override fun run() {
        val context = fragment.requireContext()

        // Throws if code is not a WebSiteCode or its url is null; ScanCodeHandler posts this only
        // after checking url.
        var url = (code as WebSiteCode).url!!
        val intent = Intent(Intent.ACTION_VIEW)
        if (url.startsWith("http://") || url.startsWith("https://")) {
            intent.data = Uri.parse(url)
        } else {
            intent.data = Uri.parse("http://$url")
        }

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (ex: java.lang.Exception) {
        }
    }
}
