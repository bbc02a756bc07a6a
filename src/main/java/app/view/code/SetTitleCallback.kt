package app.view.code

import app.codes.data.CodeEntity

class SetTitleCallback(private val value: String) : (CodeEntity?) -> Unit {

    override fun invoke(result: CodeEntity?) {
        if (result != null) {
            result.color = value
        }
    }
}
