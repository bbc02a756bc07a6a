/*
 * Handles keys on the rate dialog: on release of the back key it dismisses the dialog, reports
 * onDismissed and clears the helper's listener, acting once per press.
 */
package app.ratedialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog

class RateDialogKeyListener(
    val helper: RateAppHelper,
    val dialog: AlertDialog
) : DialogInterface.OnKeyListener {
  override fun onKey(
      dialogInterface: DialogInterface,
      keyCode: Int,
      event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (event.action == KeyEvent.ACTION_UP) {
        dialog.dismiss()
        helper.listener?.onDismissed()
        helper.listener = null;
      }
    }
    // Returning true consumes every key, the back key-down included, so the dialog's default
    // back-key cancel does not run.
    return true
  }
}
