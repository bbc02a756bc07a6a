package app.view.code

import app.codes.data.CodeEntity

class SetDescriptionCallback(private val text: String) : (CodeEntity?) -> Unit {

    override fun invoke(result: CodeEntity?) {
        if (result != null) {
            result.bgColor = text
        }
    }
}
