/*
 * Shared helpers for the create-form tests. open starts CreateCodeActivity for a type and gives it
 * a fixed 1080×1920 layout. type and error write and read a form field's text and error. done taps
 * the done menu item and checks the database and the started activity together. Database work runs
 * on the repository's executor, so settle and count both go through that executor to see earlier
 * writes.
 */
package com.rensato.codemanager.ui.create

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import app.barcode.CodeContentType
import app.codes.data.CodeDaoImpl
import app.codes.data.CodeEntity
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.ui.view.ViewCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable

/** Opens CreateCodeActivity for a type as the create tab does, types into its form and taps done. */
abstract class CreateCodeTestBase {

    /**
     * Robolectric builds a new application for each test, so the getter fetches it on every use
     * instead of storing it.
     */
    val app: CodeManagerApplication get() = RuntimeEnvironment.getApplication() as CodeManagerApplication

    /** Waits for the repository's worker, then runs what it posted to the main thread. */
    fun settle() {
        // get() blocks until the empty task has run. With tasks run in submission order,
        // everything queued before it has finished as well.
        app.repository.executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The count query runs on the repository's executor after any queued writes, and get() hands
     * its result back to the test thread.
     */
    fun count(): Int = app.repository.executor.submit(Callable {
        (app.repository.codeDao as CodeDaoImpl).database.query("SELECT COUNT(*) FROM codes", null)
            .use { it.moveToFirst(); it.getInt(0) }
    }).get()

    fun open(type: CodeContentType): CreateCodeActivity {
        val intent = Intent(app, CreateCodeActivity::class.java).putExtra("EXTRA_TYPE", type)
        val activity = Robolectric.buildActivity(CreateCodeActivity::class.java, intent).setup().get()
        // Idling runs the work that setup posted to the main thread before the views are measured.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        // Without an explicit measure and layout the views would have zero size. The map tap test
        // relies on the map's width and height.
        decor.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        return activity
    }

    fun CreateCodeActivity.type(id: Int, text: String) = requireViewById<TextView>(id).setText(text)

    fun CreateCodeActivity.error(id: Int): CharSequence? = requireViewById<TextView>(id).error

    /**
     * Taps done. When the form gives a code, checks that one row was added and ViewCodeActivity
     * opened with the code and its new id, and returns the saved row; otherwise checks that
     * nothing was saved or opened and returns null.
     */
    fun CreateCodeActivity.done(): CodeEntity? {
        // The count taken before the tap lets both branches check how many rows were added.
        val before = count()
        shadowOf(this).clickMenuItem(R.id.done)
        settle()
        val started = shadowOf(this).nextStartedActivity
        if (started == null) {
            assertEquals(before, count())
            return null
        }
        assertEquals(before + 1, count())
        assertEquals(ViewCodeActivity::class.java.name, started.component?.className)
        // The extra is the saved code with its new codeId, which is then looked up in the database
        // to compare raw codes.
        val code = started.getSerializableExtra("EXTRA_CODE") as BaseCode
        var saved: CodeEntity? = null
        // The callback fills saved only after the worker and the main looper have run, which
        // settle() forces.
        app.repository.getCodeById(code.codeId) { saved = it }
        settle()
        assertEquals(code.rawCode, saved!!.rawCode)
        // The tap must have started exactly one activity.
        assertNull(shadowOf(this).nextStartedActivity)
        return saved
    }

    fun CreateCodeActivity.visible(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE
}
