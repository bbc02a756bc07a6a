/*
 * Reports a cancelled rate dialog to the helper's listener as dismissed, then clears the listener.
 */
package app.ratedialog

import android.content.DialogInterface

class RateDialogCancelListener(val helper: RateAppHelper) : DialogInterface.OnCancelListener {
  override fun onCancel(dialog: DialogInterface) {
    helper.listener?.onDismissed()
    helper.listener = null
  }
}
