/*
 * Sets the given colour string as an entity's bgColor in memory; null entities are skipped.
 */
package app.view.code

import app.codes.data.CodeEntity

class UpdateEntityBackgroundColorCallback(private val color: String) : (CodeEntity?) -> Unit {

    override fun invoke(result: CodeEntity?) {
        if (result != null) {
            result.bgColor = color
        }
    }
}
