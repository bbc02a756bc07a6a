/*
 * A long press shows a dialog with a text field and a "try" button. Pressing the button compares
 * the typed text with a fixed string and, on a match, calls PurchaseManager.consumeProVersion.
 * Otherwise the dialog just closes.
 */
package app.upgrade.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.billing.PurchaseManager
import com.rensato.codemanager.ui.upgrade.UpgradeActivity

class UpgradeLongClickListener(private val activity: UpgradeActivity) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val builder = AlertDialog.Builder(activity)
        val text = EditText(activity)
        text.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        builder.setView(text)
        builder.setPositiveButton("try", PasswordClickListener(text))
        builder.show()
        // false marks the long click as not consumed.
        return false
    }

    class PasswordClickListener(private val editText: EditText) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            // The text must match exactly, with no trimming and case sensitive.
            if (editText.text.toString() == "YOUR_UNLOCK_CODE") {
                PurchaseManager.consumeProVersion()
            }
        }
    }
}
