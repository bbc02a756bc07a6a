/*
 * Sets the code's background color to the given string and reloads the code image, so the change
 * is drawn.
 */
package app.view.code

import com.rensato.codemanager.ui.view.RawCodeActivity

class SetBackgroundColorCallback(private val activity: RawCodeActivity, private val color: String) :
    () -> Unit {

    override fun invoke() {
        RawCodeActivity.getBaseCode(activity).bgColor = color
        RawCodeActivity.loadCodeImage(activity)
    }
}
