/*
 * Drives the options menu of ViewCodeActivity through Robolectric's shadow activity and checks
 * what each item leaves behind. Delete must remove the row from the repository, the share items
 * must start ACTION_SEND intents, and print must reach the platform print manager. Native graphics
 * mode lets the code really be drawn, so the shared image is a genuine PNG. After each click,
 * settle runs the repository's worker and the main looper, so work the click queued is finished
 * before anything is checked.
 */
package com.rensato.codemanager.ui.view

import android.content.Intent
import android.net.Uri
import app.log.LogConfig
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The menu of the view screen: delete, share as text, share as image and print; and the view-code button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CodeManagerApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewCodeMenuTest : ViewCodeTestBase() {

    /**
     * rawCode is set to the same text because share-as-text sends rawCode, and the test below
     * expects exactly "Hello menu".
     */
    private fun code() = GeneralQrCode(GeneralQrCode.TYPE, "Hello menu").apply { rawCode = "Hello menu" }

    @Test
    fun deleteRemovesTheRowAndFinishes() {
        val activity = open(code()).get()
        // The code read back from the intent carries the id the database gave it on save, and that
        // id is what delete must remove.
        val id = (activity.intent.getSerializableExtra("EXTRA_CODE") as GeneralQrCode).codeId
        assertTrue(shadowOf(activity).clickMenuItem(R.id.delete))
        settle()
        assertTrue(activity.isFinishing)
        // found starts as Unit, not null, so assertNull passes only if the lookup callback really
        // ran and gave null.
        var found: Any? = Unit
        app.repository.getCodeById(id) { found = it }
        settle()
        assertNull(found)
    }

    @Test
    fun shareTextSendsTheRawText() {
        val activity = open(code()).get()
        shadowOf(activity).clickMenuItem(R.id.shareText)
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("Hello menu", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareImageSendsAPngOfTheCode() {
        val activity = open(code()).get()
        shadowOf(activity).clickMenuItem(R.id.shareImage)
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.example.codemanager", "${uri.scheme}://${uri.authority}")
        // The stream is opened through the content resolver, so the provider behind that authority
        // must serve the file. Only its first four bytes are kept.
        val head = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.copyOf(4)
        // These four bytes open every PNG file's signature.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), head)
    }

    @Test
    fun printReachesPrintHelper() {
        val activity = open(code()).get()
        // Turns the app's logging on and clears older log lines, so the checks below see only what
        // printing wrote.
        LogConfig.enabled = true
        ShadowLog.clear()
        shadowOf(activity).clickMenuItem(R.id.print)
        settle()
        // PrintHelper hands the bitmap to the platform's PrintManager, which has no print service here.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").isNotEmpty())
        // No "[[Error]]" line under the app's WordSearch tag means the print path logged no
        // failure of its own.
        assertFalse(ShadowLog.getLogsForTag("WordSearch").any { it.msg.startsWith("[[Error]]") })
    }

    @Test
    fun viewCodeButtonOpensTheImageScreenWithTheId() {
        val activity = open(code()).get()
        val id = (activity.intent.getSerializableExtra("EXTRA_CODE") as GeneralQrCode).codeId
        val intent = click(activity, R.id.viewCode)
        assertEquals(RawCodeActivity::class.java.name, intent.component!!.className)
        // The image screen gets only the integer id under EXTRA_CODE, while ViewCodeActivity got
        // the whole code under the same key. A result of -1 would mean the extra was missing.
        assertEquals(id, intent.getIntExtra("EXTRA_CODE", -1))
    }
}
