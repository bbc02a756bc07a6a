/*
 * Shows the stored codes as a paged list, newest first, and lets the user open a code, select
 * several codes to delete, or clear the whole history from the options menu. onViewCreated sets up
 * the recycler and a LivePagedListBuilder over a CodeDataSourceFactory. The query is ordered by
 * created descending and runs on the IO executor, and each resulting list goes to a
 * ScanHistoryObserver tied to the view lifecycle. Selection lives in the adapter's
 * selectedPositions. Clicks change it, and updateActionMode starts or ends the contextual action
 * mode to match it. Deletions go through the view model's repository.
 */
package com.rensato.codemanager.ui.main.history

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.arch.core.executor.ArchTaskExecutor
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.view.ViewCodeActivity
import app.codes.data.CodeDaoImpl
import app.codes.data.CodeDataSourceFactory
import app.codes.data.CodeEntity
import app.code.repository.DeleteAllCodesTask
import com.rensato.codemanager.databinding.FragmentScanHistoryBinding
import app.ui.progress.DividerItemDecoration
import app.scanhistory.ui.DevDialogLongClickListener
import app.scanhistory.ui.ScanHistoryAdapter
import app.scanhistory.ui.ScanHistoryObserver
import app.scanhistory.ui.ScanHistoryViewModel
import app.log.LogConfig

class ScanHistoryFragment : Fragment(), ScanHistoryAdapter.ItemClickListener {
    private val viewModel: ScanHistoryViewModel by viewModels()
    internal lateinit var binding: FragmentScanHistoryBinding
    private var actionMode: ActionMode? = null
    internal var menu: Menu? = null
    /**
     * Read in onCreateOptionsMenu to set whether the delete item is visible, while menu keeps the
     * menu inflated there.
     */
    internal var deleteVisible = false

    internal var adapter = ScanHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Clears the selection before finishing the mode. onDestroyActionMode then clears again, but
     * finds nothing selected and skips the redraw.
     */
    fun finishActionMode() {
        clearSelection()
        actionMode?.finish()
        actionMode = null
    }

    /**
     * Called after each selection toggle. The mode starts only when the first item is selected and
     * none is active, and ends when the last item is deselected. Otherwise only the title changes,
     * so three selected rows show "3". If the host is not an AppCompatActivity, the method returns
     * without starting a mode.
     */
    fun updateActionMode() {
        val hasSelection = adapter.hasSelection()

        if (hasSelection && actionMode == null) {
            val appCompatActivity = requireActivity() as? AppCompatActivity ?: return
            actionMode = appCompatActivity.startSupportActionMode(ActionModeCallback())
        } else if (!hasSelection && actionMode != null) {
            finishActionMode()
        }
        // After finishActionMode, actionMode is null, so no title is set.
        actionMode?.title = adapter.selectedPositions.size.toString()
    }

    fun clearSelection() {
        if (adapter.hasSelection()) {
            adapter.selectedPositions.clear()
            // Redraws every row because any number of positions may have been highlighted.
            adapter.notifyDataSetChanged()
        }
    }

    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Keeps the delete action on the bar itself rather than in an overflow menu.
            menu?.findItem(R.id.delete)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            return true
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.history_action_menu, menu)

            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (LogConfig.enabled) Log.i("WordSearch", "[[ScanHistoryFragment]]: handleDelete")
            val selectedPositions =
                adapter.selectedPositions.toList().sortedDescending()

            if (selectedPositions.isEmpty()) {
                if (LogConfig.enabled) Log.i("WordSearch", "[[ScanHistoryFragment]]: handleDelete - no codes to delete")
                return true
            }

            // With placeholders enabled, rows not yet loaded return null from getItem, and
            // mapNotNull drops them. The ids are collected from the highest position down.
            val selectedCodesIds = selectedPositions.mapNotNull {
                val codeItem = adapter.getItem(it)
                codeItem?.codeId
            }
            val message = "handleDelete - going to delete ${selectedCodesIds.size} codes"
            if (LogConfig.enabled) Log.i("WordSearch", "[[ScanHistoryFragment]]: $message")
            // The completion callback is empty, so the selection ends at once without waiting for
            // the delete to finish.
            viewModel.repository.deleteCodes(selectedCodesIds) { }

            finishActionMode()

            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            clearSelection()
            actionMode = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanHistoryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.history_menu, menu)
        this.menu = menu
        val deleteItem = menu.findItem(R.id.delete)
        deleteItem?.isVisible = deleteVisible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            recycler.addItemDecoration(DividerItemDecoration(requireContext()))
            recycler.setHasFixedSize(true)
            recycler.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recycler.adapter = adapter

            adapter.itemClickListener = this@ScanHistoryFragment

            tester.setOnLongClickListener(DevDialogLongClickListener(this@ScanHistoryFragment))

            // Both views start hidden, and nothing in this method makes either one visible.
            recycler.visibility = View.INVISIBLE
            emptyState.visibility = View.INVISIBLE
        }

        // The DAO must be a CodeDaoImpl for this cast to succeed. The query takes no bound
        // arguments, hence the 0.
        val dataSourceFactory = CodeDataSourceFactory(
            viewModel.repository.codeDao as CodeDaoImpl,
            RoomSQLiteQuery.acquire("SELECT * FROM codes ORDER BY created DESC", 0)
        )


        // The first load asks for about 150 rows, then pages of 50. A new page is requested when
        // the user is within 50 items of the loaded end. Placeholders make the list report the
        // full count, with nulls for rows not yet loaded.
        val pagedListConfig = PagedList.Config
            .Builder()
            .apply {
                setInitialLoadSizeHint(150)
                setPageSize(50)
                setPrefetchDistance(50)
                setEnablePlaceholders(true)
            }
            .build()

        // configure loader of data
        val pagedListBuilder: LivePagedListBuilder<Int, CodeEntity> = LivePagedListBuilder<Int, CodeEntity>(
            dataSourceFactory, pagedListConfig
        )
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())

        // observe elements list
        pagedListBuilder
            .build()
            .observe(
                viewLifecycleOwner,
                ScanHistoryObserver(this)
            )
    }


    /**
     * While any row is selected, a tap toggles that row's selection. Otherwise the tap opens
     * ViewCodeActivity with the code, converted by toBaseCode, under "EXTRA_CODE".
     */
    override fun onItemClick(code: CodeEntity, position: Int) {
        if (adapter.hasSelection()) {
            adapter.toggleSelection(position)
            // Redraws only the toggled row.
            adapter.notifyItemRangeChanged(position, 1)
            updateActionMode()
        } else {
            startActivity(Intent(requireContext(), ViewCodeActivity::class.java).apply {
                putExtra("EXTRA_CODE", code.toBaseCode())
            })
        }
    }

    /**
     * Returns false even when the delete item was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.delete -> {
                showDeleteAllDialog()
            }
        }
        return false
    }



    /**
     * Confirms with a yes/no dialog. Only the positive button hands a DeleteAllCodesTask to the
     * repository's executor, and the negative button just closes the dialog.
     */
    private fun showDeleteAllDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.history_delete_all)
            setPositiveButton(R.string.common_yes) { _, _ ->
                val repository = viewModel.repository
                if (LogConfig.enabled) Log.i("WordSearch", "[[CodeRepository]]: deleteAllCodes")
                // Deleting everything runs as a DeleteAllCodesTask on the repository's executor,
                // not on the main thread.
                repository.executor.execute(DeleteAllCodesTask(repository))
            }
            setNegativeButton(R.string.common_no, null)
            show()
        }
    }

    /**
     * A long press always toggles the row, so it is how selection begins when nothing is selected
     * yet.
     */
    override fun onItemLongClick(code: CodeEntity, position: Int) {
        adapter.toggleSelection(position)
        adapter.notifyItemRangeChanged(position, 1)
        updateActionMode()
    }



}
