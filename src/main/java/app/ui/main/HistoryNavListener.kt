/*
 * On each navigation change to any destination other than the history screen, this finds the first
 * ScanHistoryFragment among the nav host's child fragments and calls its finishActionMode. If no
 * such fragment is present, nothing happens, and arriving at the history screen itself is ignored.
 */
package app.ui.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.main.history.ScanHistoryFragment

class HistoryNavListener(
	private val navHostFragment: NavHostFragment
) : NavController.OnDestinationChangedListener {
	override fun onDestinationChanged(
		controller: NavController,
		destination: NavDestination,
		arguments: Bundle?
	) {
		if (destination.id != R.id.navigation_main_history) {
			navHostFragment.childFragmentManager.fragments
				.firstOrNull { it is ScanHistoryFragment }
				?.let { (it as ScanHistoryFragment).finishActionMode() }
		}
	}
}
