/*
 * Adapts a function that returns a Boolean into an up-navigation listener that returns that
 * function's result on every call.
 */
package app.ui.main

import androidx.navigation.ui.AppBarConfiguration

class SupplierWrapper(
	private val supplier: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {
	override fun onNavigateUp(): Boolean = supplier()
}
