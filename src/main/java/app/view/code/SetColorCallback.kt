/*
 * Sets the code's foreground color to the given string, then reloads the code image to show it.
 */
package app.view.code

import com.rensato.codemanager.ui.view.RawCodeActivity

class SetColorCallback(private val activity: RawCodeActivity, private val color: String) : () -> Unit {

    override fun invoke() {
        RawCodeActivity.getBaseCode(activity).color = color
        RawCodeActivity.loadCodeImage(activity)
    }
}
