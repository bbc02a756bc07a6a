package app.dialog.base

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.progress.ProgressDialog

open class BaseFragment : Fragment() {
	/**
	 * True from E0 until m0.
	 */
	private var viewCreated = false
	var dialog: ProgressDialog? = null

	override fun g0(savedInstanceState: Bundle?) {
		super.g0(savedInstanceState)
		R0(true)
		x?.let {

		}
	}

	override fun t0(item: MenuItem) = when (item.itemId) {
		android.R.id.home -> {
			C()?.onBackPressed()
			true
		}
		else -> super.t0(item)
	}

	override fun d0(context: Context) {
		super.d0(context)

	}

	override fun E0(view: View, savedInstanceState: Bundle?) {
		viewCreated = true
	}

	override fun m0() {
		super.m0()
		viewCreated = false
	}

	override fun A0() {
		super.A0()
		if (firstLaunch) {
			firstLaunch = false
		}
	}

	fun dismissDialog() {
		// Returns without touching the dialog when W() is false.
		if (!W()) return
		dialog?.dismiss()
		// Cleared so that repeated calls do not dismiss the same dialog again.
		dialog = null
	}

	private var firstLaunch = true
}
