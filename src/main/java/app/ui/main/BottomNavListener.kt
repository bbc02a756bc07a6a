/*
 * Reselection handler that does nothing when the user taps the already selected bottom navigation
 * item again.
 */
package app.ui.main

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavListener : BottomNavigationView.OnNavigationItemReselectedListener {
	override fun onNavigationItemReselected(item: MenuItem) {
	}
}
