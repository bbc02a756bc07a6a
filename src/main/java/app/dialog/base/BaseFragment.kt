/*
 * Base fragment that turns on its options menu and sends the up arrow to the host activity's back
 * handling. It tracks whether its view exists and holds a progress dialog that dismissDialog
 * closes.
 */
package app.dialog.base

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.progress.ProgressDialog

open class BaseFragment : Fragment() {
	/**
	 * True from onViewCreated until onDestroyView.
	 */
	var viewCreated = false
		private set
	var dialog: ProgressDialog? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this call, this fragment's onOptionsItemSelected is not invoked for menu items.
		setHasOptionsMenu(true)
	}

	override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
		android.R.id.home -> {
			activity?.onBackPressed()
			true
		}
		else -> super.onOptionsItemSelected(item)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Callers can check this flag before touching views; super.onViewCreated is not called
		// here.
		viewCreated = true
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewCreated = false
	}

	override fun onResume() {
		super.onResume()
		if (firstLaunch) {
			firstLaunch = false
		}
	}

	fun dismissDialog() {
		// Returns without touching the dialog when isAdded is false.
		if (!isAdded) return
		dialog?.dismiss()
		// Cleared so a repeated dismissDialog call does nothing until a new dialog is assigned.
		dialog = null
	}

	private var firstLaunch = true
}
