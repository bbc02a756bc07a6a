/*
 * Callback interface with one no-argument method, onDismiss.
 */
package app.dialog

interface DismissListener {
    fun onDismiss()
}
