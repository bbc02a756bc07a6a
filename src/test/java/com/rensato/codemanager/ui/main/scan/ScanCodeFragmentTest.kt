/*
 * Drives MainActivity's scan tab end to end, with the database emptied and a back camera
 * registered before each test. Camera tests grant the permission and bring the preview up by hand
 * through startCamera. They then build NV21 frames from the app's own QR rendering and feed each
 * one twice through ShadowCamera. Image tests register a PNG behind a content URI and answer the
 * picker intent with it. Background work spreads across the camera and decoder loopers, the
 * repository executor and the main looper. settle and waitUntil pump all of them, and rows reads
 * the saved codes back on the worker in id order.
 */
package com.rensato.codemanager.ui.main.scan

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.TextureView
import android.view.View
import android.view.View.MeasureSpec
import androidx.navigation.fragment.NavHostFragment
import app.barcode.CodeBitmapRenderer
import app.codes.data.CodeDaoImpl
import app.codes.data.CodeEntity
import app.code.repository.DeleteAllCodesTask
import app.prefs.AppPreferences
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.CameraManager
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import com.rensato.codemanager.ui.main.MainActivity
import com.rensato.codemanager.ui.view.ViewCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.concurrent.Callable

/**
 * The scan tab in MainActivity: frames of codes the app rendered reach the real decoder through
 * Robolectric's camera, picked images go through the image decoder, and every code found runs the
 * scan pipeline into the app's database.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FrameworkMediaStoreImages::class])
class ScanCodeFragmentTest {

    /**
     * This is read on each use rather than stored, because every test runs against a new
     * application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CodeManagerApplication

    @Before
    fun addBackCameraAndClearSavedCodes() {
        // Camera 0 is registered as back-facing so the scanner library has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // The database outlives a test's application, so each test starts from no codes
        app.repository.executor.submit(DeleteAllCodesTask(app.repository)).get()
        // The main looper is drained so the test starts with nothing pending on it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Camera scans

    @Test
    fun singleScanSavesTheCodeAsACameraScanAndOpensIt() {
        // The permission is granted before launch, so the fragment goes straight to the camera
        // instead of asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = startCamera(launch().second)

        show(camera, frame(camera, "Hello from the camera"))

        val rows = rows()
        // creationType 1 marks a camera scan; the image test below expects 2 for a picked image.
        assertEquals(listOf("Hello from the camera" to 1), rows.map { it.rawCode to it.creationType })
        val opened = openedCode()
        assertEquals("Hello from the camera", opened.rawCode)
        // The opened code carries the id of the stored row, so the view screen shows the saved
        // code rather than an unsaved copy.
        assertEquals(rows[0].codeId, opened.codeId)
    }

    @Test
    fun avoidIdenticalCodesOpensTheSavedRowAndAddsNone() {
        // commit writes synchronously, so the flag is in place before the fragment reads it on
        // launch.
        AppPreferences.prefs.edit().putBoolean("avoid_identical_codes", true).commit()
        val saved = GeneralQrCode(GeneralQrCode.TYPE, "Seen before").apply { rawCode = "Seen before"; creationType = 1 }
        var savedId = 0
        // The id is assigned in the callback; it is read only later, after the launch and scan
        // have settled the worker and the main looper.
        app.repository.addCode(CodeEntity.fromBaseCode(saved)) { savedId = it }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = startCamera(launch().second)

        show(camera, frame(camera, "Seen before"))

        // The only id present is the seeded one, so the identical scan added no row.
        assertEquals(listOf(savedId), rows().map { it.codeId })
        assertEquals(savedId, openedCode().codeId)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(app.getString(R.string.scan_identical_code)))
    }

    @Test
    fun continuousScanSavesWithoutOpeningAndDropsCodesInTheCooldown() {
        // The key name is spelled as the app reads it.
        AppPreferences.prefs.edit().putBoolean("continues_scan", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = startCamera(launch().second)

        show(camera, frame(camera, "First code"))
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(app.getString(R.string.scan_continues_detected)))
        // Advancing the clock by 2 seconds moves past the cooldown, so "Second code" is accepted.
        // "Third code" comes right after it, inside the new cooldown, and is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        show(camera, frame(camera, "Second code"))
        show(camera, frame(camera, "Third code"))

        assertEquals(listOf("First code", "Second code"), rows().map { it.rawCode })
        // In continuous mode nothing is opened, so no activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun confirmManuallyShowsTheCodeUntilItsDelayAndSavesItOnConfirm() {
        AppPreferences.prefs.edit().putBoolean("confirm_scan_manually", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val fragment = launch().second
        val camera = startCamera(fragment)
        val overlay = fragment.binding.scanCodeBarcodeContainer

        show(camera, frame(camera, "Confirm me"))
        assertEquals(View.VISIBLE, overlay.scanCodeManualContainer.visibility)
        assertEquals("Confirm me", overlay.scanCodeManualViewText.text.toString())
        // After 1500 ms the manual-confirm overlay hides on its own, and nothing has been saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(View.GONE, overlay.scanCodeManualContainer.visibility)
        assertTrue(rows().isEmpty())

        // The same code is shown again because the hidden overlay no longer holds it; this time it
        // is confirmed.
        show(camera, frame(camera, "Confirm me"))
        overlay.scanCodeManualConfirm.performClick()
        // settle lets the save run on the worker and the view screen start on the main looper.
        settle()

        assertEquals(listOf("Confirm me" to 1), rows().map { it.rawCode to it.creationType })
        assertEquals("Confirm me", openedCode().rawCode)
    }

    // Scans from an image

    @Test
    fun pickedImageOfAWifiCodeIsSavedAsAnImageScan() {
        val raw = "WIFI:T:WPA;S:HomeNet;P:secret123;;"
        // The code is rendered with format QR_CODE as a general code. The app classifies it as a
        // WifiCode only from the decoded text, so the type check below tests that step.
        val fragment = launchAndPick(png(GeneralBarCode(GeneralBarCode.TYPE, raw).apply { rawCode = raw; format = "QR_CODE" }))

        // Decoding a picked image runs off the test thread, so the test polls until the row
        // appears.
        waitUntil { rows().isNotEmpty() }
        val row = rows().single()
        // creationType 2 marks a scan from an image.
        assertEquals(listOf(raw, WifiCode.TYPE, 2), listOf(row.rawCode, row.type, row.creationType))
        val opened = openedCode() as WifiCode
        assertEquals("HomeNet", opened.name)
        // The fragment's dialog is cleared once decoding has finished.
        assertNull(fragment.dialog)
    }

    @Test
    fun pickedImageWithoutACodeShowsTheNotFoundMessage() {
        // A plain grey square holds no code, so the decoder finds nothing.
        val fragment = launchAndPick(png(null))

        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(app.getString(R.string.scan_code_not_found), ShadowToast.getTextOfLatestToast())
        assertTrue(rows().isEmpty())
        assertNull(fragment.dialog)
    }

    // Camera permission

    @Test
    fun deniedCameraPermissionShowsTheDialogWhoseButtonOpensTheAppSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val activity = launch().first
        // The request is only recorded; the test delivers the denial itself on the next call.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.scan_no_permission), shadowOf(dialog).message.toString())
        // Earlier starts are discarded so that nextStartedActivity returns the one launched by the
        // button.
        shadowOf(app).clearNextStartedActivities()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen is addressed with a package: URI naming this app.
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    // Helpers

    /** Starts MainActivity; the scan tab is its start destination. */
    private fun launch(): Pair<MainActivity, ScanCodeFragment> {
        // setup takes the activity through create, start and resume, and makes it visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The views get a real 1080x1920 size, so the preview and its TextureView have non-zero
        // dimensions.
        layout(activity)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // The first child of the nav host is the start destination, which is the scan fragment.
        return activity to host.childFragmentManager.fragments.first() as ScanCodeFragment
    }

    private fun layout(activity: Activity) {
        val decor = activity.window.decorView
        decor.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
    }

    /** Lets the library's camera and decoder threads, the repository's worker and the main looper run until idle. */
    private fun settle() {
        // Three rounds are run because a result can hop from the decoder looper to the main
        // looper, then to the repository worker and back, and one pass may leave work queued on an
        // earlier stage.
        repeat(3) {
            ShadowLooper.getAllLoopers()
                .filter { it.thread.isAlive && it.thread.name in setOf("CameraThread", "DecoderThread") }
                .forEach { shadowOf(it).idle() }
            // This empty task's get returns only after the worker has taken it up, so work queued
            // before it has been started.
            app.repository.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun waitUntil(done: () -> Boolean) {
        // Up to 400 tries 25 ms apart, about 10 seconds plus settling time; the loop returns as
        // soon as the condition holds.
        repeat(400) {
            if (done()) return
            Thread.sleep(25)
            settle()
        }
        // The condition is checked once more after the last try, so a pass on that final check is
        // not reported as a timeout.
        assertTrue("timed out", done())
    }

    /**
     * Brings the preview up as a device does: the camera opens and is configured for the laid-out
     * view, then the preview's TextureView reports its surface and the decoder asks for frames.
     */
    private fun startCamera(fragment: ScanCodeFragment): Camera {
        val barcodeView = fragment.binding.scanCodeBarcodeContainer.scanCodeBarcodeView
        // previewSize is set only once the camera has been opened and configured.
        waitUntil { barcodeView.previewSize != null }
        // Layout runs again now that the preview size is known, so the TextureView gets its final
        // width and height.
        layout(fragment.requireActivity())
        val textureView = barcodeView.getChildAt(0) as TextureView
        val texture = SurfaceTexture(0)
        textureView.setSurfaceTexture(texture)
        // The listener is invoked by hand with the laid-out size, as the view would do on a device
        // once the surface exists.
        textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, textureView.width, textureView.height)
        waitUntil { barcodeView.isPreviewActive }
        settle()
        // getCameraManager is private, so reflection is used to reach the Camera whose preview
        // callback ShadowCamera can fire.
        val manager = CameraInstance::class.java.getDeclaredMethod("getCameraManager")
            .apply { isAccessible = true }
            .invoke(barcodeView.cameraInstance) as CameraManager
        return manager.camera
    }

    /** An NV21 preview frame whose luminance shows [raw], rendered by the app as a QR code, in the middle of a white field. */
    private fun frame(camera: Camera, raw: String): ByteArray {
        val size = camera.parameters.previewSize
        val (w, h) = size.width to size.height
        // NV21 stores w*h luma bytes followed by w*h/2 interleaved chroma bytes. Luma 0xFF is
        // white and chroma 0x80 is neutral. For example, a 640x480 preview gives 307200 + 153600 =
        // 460800 bytes.
        val data = ByteArray(w * h * 3 / 2) { if (it < w * h) 0xFF.toByte() else 0x80.toByte() }
        val code = CodeBitmapRenderer.render(GeneralBarCode(GeneralBarCode.TYPE, raw).apply { rawCode = raw; format = "QR_CODE" })!!
        // The code is a centred square half the frame height on a side. For 640x480 that is side
        // 240, left 200 and top 120.
        val side = h / 2
        val (left, top) = (w - side) / 2 to (h - side) / 2
        for (y in 0 until side) for (x in 0 until side) {
            // Nearest-neighbour sampling scales the rendered bitmap to the square.
            val pixel = code.getPixel(x * code.width / side, y * code.height / side)
            // Only luma is written: a red channel below 128 counts as a dark module.
            data[(top + y) * w + left + x] = if (Color.red(pixel) < 128) 0 else 0xFF.toByte()
        }
        return data
    }

    /** Shows the frame twice: the app's decoder reads every other frame inverted. */
    private fun show(camera: Camera, frame: ByteArray) {
        // Two frames in a row mean one of them is read upright whatever state earlier frames left.
        // Settling after each lets the decoder finish one frame before the next arrives.
        repeat(2) {
            shadowOf(camera).invokePreviewCallback(frame)
            settle()
        }
    }

    /** A PNG of the app's rendering of [code] on a white margin, or of a plain grey square when null. */
    private fun png(code: BaseCode?): ByteArray {
        val image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        canvas.drawColor(Color.WHITE)
        if (code != null) {
            val rendered = CodeBitmapRenderer.render(code)!!
            // A 300x300 code at offset 50 leaves a 50 px white margin as a quiet zone.
            // filter=false keeps module edges hard.
            canvas.drawBitmap(Bitmap.createScaledBitmap(rendered, 300, 300, false), 50f, 50f, null)
        } else {
            // The grey overwrites the white fill, so the whole image is one flat colour.
            canvas.drawColor(Color.LTGRAY)
        }
        // The quality argument has no effect for PNG, which is lossless.
        return ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** Taps the image button and returns the PNG as the picked image's content URI. */
    private fun launchAndPick(png: ByteArray): ScanCodeFragment {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (activity, fragment) = launch()
        // The shadow resolver serves streams registered for a URI, so no provider is needed behind
        // this authority.
        val uri = Uri.parse("content://com.rensato.codemanager.test/picked.png")
        // The supplier builds a new stream on every open, so the image can be read more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }

        fragment.binding.scanCodeBarcodeContainer.scanCodeImageButton.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker's result is delivered to the same request the image button started.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        return fragment
    }

    /** The saved rows, oldest first, read on the repository's worker as the app reads them. */
    private fun rows(): List<CodeEntity> = app.repository.executor.submit(Callable {
        // The cast to the generated DAO exposes its database for a raw id query.
        val dao = app.repository.codeDao as CodeDaoImpl
        val ids = mutableListOf<Int>()
        // Ordering by id gives oldest first, and each id is then loaded through the app's own
        // findById.
        dao.database.openHelper.readableDatabase.query("SELECT id FROM codes ORDER BY id").use { cursor ->
            while (cursor.moveToNext()) ids.add(cursor.getInt(0))
        }
        ids.map { dao.findById(it) }
    }).get()

    private fun openedCode(): BaseCode {
        // nextStartedActivity removes the intent it returns, so each opened code can be read only
        // once.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ViewCodeActivity::class.java.name, intent.component?.className)
        return intent.getSerializableExtra("EXTRA_CODE") as BaseCode
    }
}
