package app.ratedialog

import android.content.DialogInterface
import android.view.KeyEvent
import app.locale.e_2

class RateDialogKeyListener(
    val helper: RateAppHelper,
    val dialog: e_2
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
    // Every key is consumed, so the dialog's default back handling never runs; dismissal happens
    // once, on key release.
    return true
  }
}
