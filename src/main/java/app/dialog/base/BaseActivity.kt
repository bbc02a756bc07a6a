package app.dialog.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.progress.ProgressDialog
import app.locale.f
import app.locale.h
import app.locale.q_2

open class BaseActivity : f() {

	private var delegate: h? = null
	var dialog: ProgressDialog? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		v()?.c(true)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		when (item.itemId) {
			android.R.id.home -> {
				// The toolbar home button acts like the back key.
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}

	/**
	 * Wraps super.u() once on first call and returns that same instance afterwards.
	 */
	override fun u(): h {
		if (delegate == null)
			delegate = q_2(super.u())
		return delegate!!
	}

	override fun onDestroy() {
		super.onDestroy()
		// Dismisses a progress dialog that is still showing, so it does not remain after the
		// activity is destroyed.
		dialog?.dismiss()
	}

	companion object {
		private const val DEFAULT_ID = 0

		fun addFragment(
			fragmentActivity: BaseActivity,
			containerViewId: Int,
			fragment: Fragment,
			tag: String? = null,
			addToBackStack: Boolean = false,
			toolbar: View? = null
		) {
			val transaction = m.l.b.a(fragmentActivity.q()).apply {
				// The check runs before any operation is added, so nothing is committed when it
				// throws.
				if (containerViewId == DEFAULT_ID)
					throw IllegalArgumentException("Must use non-zero containerViewId")
				// operation 2 replaces the fragment in the container
				i(containerViewId, fragment, null, 2)
				if (addToBackStack)
					d(null)
			}
			transaction.g()
		}
	}
}
