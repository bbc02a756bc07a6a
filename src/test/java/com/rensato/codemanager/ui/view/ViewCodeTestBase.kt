/*
 * Gives the screen tests one way to put a code in the database and open it as the app does. open
 * calls save, which runs the repository's add and get-by-id callbacks, with a settle after each.
 * It then builds the activity and lays it out so list rows exist. value, listRows and click read
 * rows or capture the started intent, so every test reads a screen the same way.
 */
package com.rensato.codemanager.ui.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.codes.data.CodeEntity
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Saves codes through the app's repository and opens them in ViewCodeActivity as the history screen does. */
abstract class ViewCodeTestBase {

    /**
     * The value is a getter, so each use fetches the current test's application, since Robolectric
     * makes a new one for each test.
     */
    val app: CodeManagerApplication get() = RuntimeEnvironment.getApplication() as CodeManagerApplication

    /** Waits for the repository's worker, then runs what it posted to the main thread. */
    fun settle() {
        app.repository.executor.submit {}.get()
        // The looper is idled only after the worker's task has finished, so callbacks that task
        // posted to the main thread are run too.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stores the code and reads it back, so the screen gets what the database holds. */
    fun save(code: BaseCode): BaseCode {
        // If the add callback never ran, id stays 0, nothing is found and saved!! throws, so a
        // failed save surfaces as an exception here.
        var id = 0
        app.repository.addCode(CodeEntity.fromBaseCode(code)) { id = it }
        settle()
        var saved: BaseCode? = null
        app.repository.getCodeById(id) { saved = it?.toBaseCode() }
        settle()
        return saved!!
    }

    fun open(code: BaseCode): ActivityController<ViewCodeActivity> {
        // The saved copy, holding its database id, is sent as EXTRA_CODE. ViewCodeMenuTest reads
        // it back with getSerializableExtra.
        val intent = Intent(app, ViewCodeActivity::class.java).putExtra("EXTRA_CODE", save(code))
        // setup drives the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(ViewCodeActivity::class.java, intent).setup()
        val decor = controller.get().window.decorView
        // An exact 1080 by 4000 pixel measure and layout gives each RecyclerView room to lay out
        // all its rows, since the rows are read by child index.
        decor.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 4000)
        return controller
    }

    /**
     * Gives null when the row is not VISIBLE, so a test can assert that an empty field is hidden.
     */
    fun ViewCodeActivity.value(rowId: Int): String? =
        requireViewById<CodeGeneralRow>(rowId).takeIf { it.visibility == View.VISIBLE }?.binding?.value?.text?.toString()

    /** Title and value of every row a list screen shows. */
    fun ViewCodeActivity.listRows(recyclerId: Int): List<Pair<String, String>> {
        val recycler = requireViewById<RecyclerView>(recyclerId)
        // childCount counts the rows laid out, not the adapter's items, so a short layout would
        // drop rows from the list.
        return (0 until recycler.childCount).map {
            val row = recycler.getChildAt(it) as CodeGeneralRow
            row.binding.title.text.toString() to row.binding.value.text.toString()
        }
    }

    fun click(activity: ViewCodeActivity, id: Int): Intent {
        activity.requireViewById<View>(id).performClick()
        return shadowOf(app).nextStartedActivity
    }
}
