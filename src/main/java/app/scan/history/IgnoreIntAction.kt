/*
 * Provides one shared Int callback that throws away its value.
 */
package app.scan.history

class IgnoreIntAction : (Int) -> Unit {
    companion object {
        val instance = IgnoreIntAction()
    }

    override fun invoke(value: Int) { } // do nothing
}
