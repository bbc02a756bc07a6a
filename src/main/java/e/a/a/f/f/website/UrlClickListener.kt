package e.a.a.f.f.website

import android.content.Intent
import android.net.Uri
import android.view.View

class UrlClickListener(
        private val url: String,
        private val fragment: WebSiteTypeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        var s = url

        val i = Intent("android.intent.action.VIEW")
        if (!s.startsWith("http://") && !s.startsWith("https://"))
            s = "http://$s"
        i.data = Uri.parse(s)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Start failures are swallowed, so the click then does nothing.
        try {
            context.startActivity(i)
        } catch (ignored: Exception) {
        }
    }
}
