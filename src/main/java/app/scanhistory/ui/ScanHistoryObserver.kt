/*
 * Reacts to each new page list of history codes by handing it to the fragment's adapter and
 * switching between the list and the empty state. The same emptiness check sets the fragment's
 * deleteVisible flag, which then sets the delete menu item's visibility when the menu exists. A
 * log line with the new count is written only when LogConfig.enabled is set.
 */
package app.scanhistory.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.codes.data.CodeEntity
import app.log.LogConfig
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.main.history.ScanHistoryFragment

class ScanHistoryObserver(private val fragment: ScanHistoryFragment) : Observer<PagedList<CodeEntity>> {

    override fun onChanged(list: PagedList<CodeEntity>) {
        val message = "observeAllCodesByCreationDate - new count: " + list.size
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[" + CLASS_NAME + "]]: " + message)
        }
        // The flag is stored on the fragment even when the menu is still null, so the value is
        // kept even though the menu update below is skipped.
        fragment.deleteVisible = !list.isEmpty()
        fragment.adapter.submitList(list)
        if (list.isEmpty()) {
            fragment.binding.emptyState.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the recycler's layout space while the empty state
            // shows.
            fragment.binding.recycler.visibility = View.INVISIBLE
        } else {
            fragment.binding.emptyState.visibility = View.GONE
            fragment.binding.recycler.visibility = View.VISIBLE
        }
        fragment.menu?.findItem(R.id.delete)?.isVisible = fragment.deleteVisible
    }

    companion object {
        private const val CLASS_NAME = "ScanHistoryFragment"
    }
}
