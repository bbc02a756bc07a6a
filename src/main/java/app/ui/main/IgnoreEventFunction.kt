/*
 * A callback that takes an OwnershipStatus and discards it without doing anything.
 */
package app.ui.main

import app.billing2.OwnershipStatus

object IgnoreEventFunction: (OwnershipStatus) -> Unit {
	override fun invoke(status: OwnershipStatus) {

	}
}
