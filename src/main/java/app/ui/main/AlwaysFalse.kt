/*
 * A function object that takes no arguments and returns false on every call.
 */
package app.ui.main

object AlwaysFalse: () -> Boolean {
	override fun invoke() = false
}
