/*
 * Base activity that shows the action-bar up arrow and routes it to back navigation. It wraps its
 * AppCompat delegate in LocaleAppCompatDelegate and replaces fragments in a container. Any
 * progress dialog in its field is dismissed when the activity is destroyed.
 */
package app.dialog.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.progress.ProgressDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.LocaleAppCompatDelegate

open class BaseActivity : AppCompatActivity() {

	private var delegate: AppCompatDelegate? = null
	var dialog: ProgressDialog? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The ?. skips this call when the theme provides no action bar, and then no up arrow is
		// shown.
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		when (item.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}

	/**
	 * Wraps super.getDelegate() once on first call and returns that same instance afterwards.
	 */
	override fun getDelegate(): AppCompatDelegate {
		if (delegate == null)
			delegate = LocaleAppCompatDelegate(super.getDelegate())
		return delegate!!
	}

	override fun onDestroy() {
		super.onDestroy()
		// Runs after super.onDestroy and closes any progress dialog still open, so it does not
		// outlive this activity.
		dialog?.dismiss()
	}

	fun addFragment(
		containerViewId: Int,
		fragment: Fragment,
		tag: String? = null,
		addToBackStack: Boolean = false,
		toolbar: View? = null
	) {
		val transaction = supportFragmentManager.beginTransaction().apply {
			// A container id of 0 throws before replace is queued, so nothing is committed in that
			// case.
			if (containerViewId == DEFAULT_ID)
				throw IllegalArgumentException("Must use non-zero containerViewId")
			// replaces the fragment in the container
			replace(containerViewId, fragment, tag)
			// When addToBackStack is true, pressing back reverses the replacement; the back-stack
			// entry has no name.
			if (addToBackStack)
				addToBackStack(null)
		}
		transaction.commit()
	}

	companion object {
		private const val DEFAULT_ID = 0
	}
}
