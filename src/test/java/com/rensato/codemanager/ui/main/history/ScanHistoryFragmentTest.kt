/*
 * Drives the history tab of MainActivity against the real repository and its database. Codes are
 * saved through the repository and the tab is opened. The tests then wait on the repository's
 * executor, HistoryStore's executor and the main looper until the paged list, the menu and the
 * empty state have settled. They check row order and labels, opening a row, deleting a long-press
 * selection, and deleting everything after a confirmation dialog. They also check the empty state
 * and a hidden sample-data dialog that writes to the file history instead of the database.
 */
package com.rensato.codemanager.ui.main.history

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.recyclerview.widget.RecyclerView
import app.code.repository.DeleteAllCodesTask
import app.codes.data.CodeDaoImpl
import app.codes.data.CodeEntity
import app.scan.history.HistoryStore
import app.scan.prefs.PersistenceManager
import com.google.gson.reflect.TypeToken
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.ui.main.MainActivity
import com.rensato.codemanager.ui.view.ViewCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

/**
 * The history tab in MainActivity: the paged list of saved codes, opening one, deleting a
 * selection or everything, and the sample-data dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ScanHistoryFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as CodeManagerApplication
    /**
     * Like app, the repository is fetched on every use, since each test gets its own application.
     */
    private val repository get() = app.getRepository()

    /** The database outlives one test's application, so each test starts from an empty table. */
    @Before
    fun emptyTable() {
        // The delete runs on the repository's executor, the same thread as the other database
        // work, so later queries see its result.
        repository.executor.execute(DeleteAllCodesTask(repository))
        waitFor { count() == 0 }
    }

    /** Runs the workers and the main looper until [done] holds, for at most about ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        // Each round waits for an empty task on both executors, then runs what they posted to the
        // main thread, then checks. 200 rounds with a 50 ms sleep set the limit.
        repeat(200) {
            repository.executor.submit {}.get()
            HistoryStore.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        // This is reached only when every round failed. The row count in the message helps tell a
        // slow load from a wrong one.
        assertTrue("condition not reached: ${count()} rows saved", done())
    }

    private fun save(text: String, created: Long): Int {
        var id = 0
        // created sets the time the list shows and sorts by. rawCode is the text these tests
        // expect as the row title.
        val code = GeneralQrCode("GeneralQr", text).apply { rawCode = text; this.created = created }
        // addCode reports the new row id through the callback. Waiting for a non-zero id assumes
        // that row ids are never 0.
        repository.addCode(CodeEntity.fromBaseCode(code)) { id = it }
        waitFor { id != 0 }
        return id
    }

    private fun count(): Int = repository.executor.submit(Callable {
        (repository.codeDao as CodeDaoImpl).database.query("SELECT COUNT(*) FROM codes", null).use { it.moveToFirst(); it.getInt(0) }
    }).get()

    private fun openHistory(): Pair<MainActivity, ScanHistoryFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNav.selectedItemId = R.id.navigation_main_history
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment container holds the navigation host, and the history fragment is found
        // among that host's child fragments.
        val fragment = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id)!!
            .childFragmentManager.fragments.first { it is ScanHistoryFragment } as ScanHistoryFragment
        return activity to fragment
    }

    private fun recycler(fragment: ScanHistoryFragment) = fragment.requireView().requireViewById<RecyclerView>(R.id.recycler)

    /**
     * Only rows the recycler has laid out are returned, in screen order.
     */
    private fun rows(fragment: ScanHistoryFragment): List<View> = recycler(fragment).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }

    private fun text(row: View, id: Int) = row.requireViewById<TextView>(id).text.toString()

    /**
     * A depth-first search that returns the first view, the root included, for which match holds.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    @Test
    fun savedCodesShowNewestFirstWithTitleAndTimeAndTappingOneOpensIt() {
        // "Today" is decided by the framework's clock, which Robolectric keeps apart from the JVM's.
        val now = ShadowSystem.currentTimeMillis()
        // The times are a minute apart, so each row's HH:mm label is distinct and the order can be
        // checked.
        val times = listOf(now, now + 60_000, now + 120_000)
        // The codes are saved oldest first, so the list must show them in reverse save order.
        val ids = listOf(save("first", times[0]), save("second", times[1]), save("third", times[2]))

        val (activity, fragment) = openHistory()
        waitFor { rows(fragment).size == 3 }

        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        assertEquals(listOf("third", "second", "first"), rows(fragment).map { text(it, R.id.scanHistoryRecyclerTitle) })
        // Each expected label is Today, a comma, and the time formatted as HH:mm in the default
        // locale.
        assertEquals(times.reversed().map { "Today, " + time.format(Date(it)) }, rows(fragment).map { text(it, R.id.scanHistoryRecyclerTime) })
        assertEquals(View.GONE, fragment.requireView().requireViewById<View>(R.id.emptyState).visibility)

        // Row 1 of the newest-first list is second, so the opened code must carry ids[1].
        rows(fragment)[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ViewCodeActivity::class.java.name, started.component!!.className)
        val opened = started.getSerializableExtra("EXTRA_CODE") as BaseCode
        assertEquals(ids[1], opened.codeId)
        assertEquals("second", opened.rawCode)
    }

    @Test
    fun longPressingTwoAndDeletingLeavesOneRowInTheListAndTheDatabase() {
        // Only the order matters in this test, so the JVM clock is enough.
        val now = System.currentTimeMillis()
        save("keep", now - 3000); save("drop one", now - 2000); save("drop two", now - 1000)
        val (activity, fragment) = openHistory()
        waitFor { rows(fragment).size == 3 }

        // Row 0 is the newest, drop two. Its view is kept so it can be tapped after it has been
        // removed.
        val dropped = rows(fragment)[0]
        // The long press starts a selection with this row. The plain tap on row 1, drop one, then
        // adds that row to the selection.
        dropped.performLongClick()
        rows(fragment)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete action appears in the action bar as an ActionMenuItemView, so it is found by
        // searching the window's views for its item id.
        val deleteItem = find(activity.window.decorView) { it is ActionMenuItemView && it.itemData.itemId == R.id.delete }!!
        deleteItem.performClick()

        // Both the database and the list must settle at one row, because the list reloads only
        // after the worker has deleted.
        waitFor { count() == 1 && rows(fragment).size == 1 }
        assertEquals("keep", text(rows(fragment)[0], R.id.scanHistoryRecyclerTitle))
        // A tap on a removed row, which has no position any more, does nothing.
        shadowOf(activity).clearNextStartedActivities()
        dropped.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun deleteAllAfterConfirmingEmptiesTheListAndHidesTheDeleteItem() {
        save("one", System.currentTimeMillis() - 2000); save("two", System.currentTimeMillis() - 1000)
        val (activity, fragment) = openHistory()
        // The delete item becomes visible only once the list has rows, so the wait covers that as
        // well.
        waitFor { rows(fragment).size == 2 && fragment.menu?.findItem(R.id.delete)?.isVisible == true }

        // With nothing selected, this delete asks for confirmation before removing every code.
        shadowOf(activity).clickMenuItem(R.id.delete)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { count() == 0 && fragment.requireView().requireViewById<View>(R.id.emptyState).visibility == View.VISIBLE }
        assertFalse(fragment.menu!!.findItem(R.id.delete).isVisible)
        // With no rows, the list is made INVISIBLE rather than GONE while the empty state shows.
        assertEquals(View.INVISIBLE, recycler(fragment).visibility)
    }

    @Test
    fun withAnEmptyDatabaseTheEmptyStateShowsAndDeleteIsHidden() {
        val (_, fragment) = openHistory()
        // The wait also covers fragment.menu, because the menu may be set later than the view.
        waitFor { fragment.requireView().requireViewById<View>(R.id.emptyState).visibility == View.VISIBLE && fragment.menu != null }

        assertFalse(fragment.menu!!.findItem(R.id.delete).isVisible)
    }

    @Test
    fun sampleDataDialogAdds24CodesToTheFileHistory() {
        val (_, fragment) = openHistory()
        // Clearing the cached list makes the wait below see only the list the dialog produces.
        HistoryStore.cachedScans = null
        // A rise in savedCount later shows that the history file was written again.
        val saves = HistoryStore.savedCount

        // The prefix without a count adds nothing; "05061" adds two rounds.
        for (input in listOf("0506", "05061")) {
            // A long press on the tester view opens a dialog with a text field. The field is
            // filled and the positive button pressed, once for each input.
            fragment.requireView().requireViewById<View>(R.id.tester).performLongClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            (shadowOf(dialog).view as EditText).setText(input)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        // 24 codes from two rounds means each round adds 12.
        waitFor { HistoryStore.cachedScans?.size == 24 && HistoryStore.savedCount > saves }
        // The file is parsed with HistoryStore's own Gson and a TypeToken for the generic list, so
        // the codes are checked as stored on disk, not as cached.
        val saved: ArrayList<BaseCode> = HistoryStore.gson.fromJson(
            PersistenceManager.loadFile("History", "Scans"), object : TypeToken<ArrayList<BaseCode>>() {}.type
        )
        assertEquals(24, saved.size)
        // Two Web codes over two rounds means one per round.
        assertEquals(2, saved.count { it.type == "Web" })
        // The sample codes go to the file history only, and the codes table stays empty.
        assertEquals(0, count())
    }
}
