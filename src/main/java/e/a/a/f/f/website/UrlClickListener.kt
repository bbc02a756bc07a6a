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
        var link = url

        val intent = Intent("android.intent.action.VIEW")
        if (!link.startsWith("http://") && !link.startsWith("https://"))
            link = "http://$link"
        intent.data = Uri.parse(link)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Exceptions from starting the activity are swallowed, so the click then has no effect.
        try {
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }
}
