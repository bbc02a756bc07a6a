/*
 * Drives MainActivity in Robolectric with native graphics on a 360×640 dp xhdpi screen. It selects
 * each bottom-navigation tab in turn, draws the window's decor view into a bitmap and saves it as
 * a PNG named after the tab. After each tab switch the main looper is idled so the fragment change
 * runs before the capture.
 */
package com.rensato.codemanager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.rensato.codemanager.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host, Robolectric, visits each tab of the main screen and writes a PNG of
 * each under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {

    @Test
    fun visitEachTab() {
        // setup() runs the activity through create, start and resume, so the binding and the
        // window exist before any tab is selected.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screens = File("target/screens").apply { mkdirs() }

        val tabs = listOf(
            R.id.navigation_main_scan to "scan", R.id.navigation_main_create to "create",
            R.id.navigation_main_history to "history", R.id.navigation_main_settings to "settings"
        )
        for ((tab, name) in tabs) {
            // Setting selectedItemId acts like a tap, but the navigation it triggers is only
            // posted, which is why the main looper is idled next.
            activity.binding.bottomNav.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            if (tab == R.id.navigation_main_history) {
                // The history's paged list loads on a worker thread, and only then shows the list or
                // its empty-state text: wait for it, as a user would, for at most about ten seconds.
                val shown = { id: Int -> activity.findViewById<View>(id)!!.visibility == View.VISIBLE }
                // 200 rounds with a 50 ms sleep make up the limit. If neither view ever shows, the
                // loop just ends and the capture still goes ahead.
                for (i in 1..200) {
                    if (shown(R.id.recycler) || shown(R.id.emptyState)) break
                    Thread.sleep(50)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }

            val screen = activity.window.decorView
            // The bitmap takes the decor view's laid-out size in pixels at the xhdpi density.
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect. A file of the same name from
            // an earlier run is overwritten.
            File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
