/*
 * A callback taking an id: it stores that id on the code, then starts the view screen with the
 * code passed as the EXTRA_CODE intent extra.
 */
package app.create.launch

import android.content.Intent
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.ui.create.CreateCodeActivity
import com.rensato.codemanager.ui.view.ViewCodeActivity

class CodeViewLauncher(private val activity: CreateCodeActivity, val baseCode: BaseCode) : (Int) -> Unit {

    override fun invoke(codeId: Int) {
        baseCode.codeId = codeId
        val intent = Intent(activity, ViewCodeActivity::class.java)
        intent.putExtra("EXTRA_CODE", baseCode)
        activity.startActivity(intent)
    }
}
