/*
 * Processes a scanned or otherwise obtained code: camera scans may beep and vibrate, the raw text
 * may be copied to the clipboard, and the code is stored or an identical stored one is reused.
 * Then either a toast is shown or ViewCodeActivity is opened. Control passes handleScanResult →
 * handleScanCode → addCodeToDatabaseAndContinue or the repository lookup →
 * handleScanCodeWithCodeId, and it continues inside repository callbacks. The optional steps are
 * gated by boolean preferences that default to false, and repository must be set before any code
 * is handled.
 */
package app.scan.handler

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import app.barcode.CodeSource
import app.codes.data.CodeEntity
import app.code.repository.CodeRepository
import app.codes.scan.ResultConverter
import app.prefs.AppPreferences
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.ui.main.scan.ScanCodeFragment
import com.rensato.codemanager.ui.view.ViewCodeActivity
import app.log.LogConfig
import com.google.zxing.Result
import com.google.zxing.client.android.BeepManager

object ScanCodeHandler {

    /**
     * Toast currently on screen, kept so that showHtmlToast can cancel it before showing the next
     * one; it is null when none is tracked.
     */
    @JvmField
    var currentToast: Toast? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var lastCode: BaseCode? = null
    /**
     * Must be set before handleScanCode or addCodeToDatabaseAndContinue runs; both paths call it,
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var repository: CodeRepository

    fun handleScanResult(
            result: Result,
            creationType: CodeSource,
            fragment: ScanCodeFragment,
            onDone: (() -> Unit)?) {

        logInfo("ScanCodeFragmentBL", "handleScanResult. [text - $result][type - $creationType]")

        val code = ResultConverter.parseResult(result)

        // A null from ResultConverter means there is no usable code: nothing is stored, but onDone
        // still runs.
        if (code != null) {
            handleScanCode(code, creationType, fragment, onDone)
        } else {
            onDone?.invoke();
            return
        }
    }


    fun handleScanCode(
            code: BaseCode,
            type: CodeSource,
            fragment: ScanCodeFragment,
            onDone: (() -> Unit)?
    ) {
        logInfo("ScanCodeFragmentBL", "handleScanCode. [code - $code][type - $type]")

        // Beep and vibration happen only for camera scans; other sources go straight to storing.
        if (type == CodeSource.SCAN_CAMERA) {
            if (AppPreferences.prefs.getBoolean("scan.sound", false)) {
                BeepManager(fragment.requireActivity()).playBeepSound()
            }

            if (AppPreferences.prefs.getBoolean("scan.vibration", false)) {
                val context = fragment.requireContext()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                            .vibrate(VibrationEffect.createOneShot(400L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(400L)
                }
            }
        }

        // This is recorded before the code is stored, so CodeEntity.fromBaseCode sees it; on the
        // identical-code path this code object is not used further.
        code.creationType = type.value

        if (AppPreferences.prefs.getBoolean("copy.to.clipboard.automatically", false)) {
            val context = fragment.requireContext()
            val rawCode = code.rawCode
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            manager?.setPrimaryClip(ClipData.newPlainText("label", rawCode))
        }

        // With deduplication on, a stored code with the same raw text is reused: its id and stored
        // data are shown as identical, and the new scan is not saved.
        if (AppPreferences.prefs.getBoolean("avoid_identical_codes", false)) {
            // check if code already exists

            repository.findCodeByRawCode(code.rawCode) { existingCode ->
                if (existingCode != null) {
                    handleScanCodeWithCodeId(existingCode.codeId, existingCode.toBaseCode(), fragment, true, onDone)


                } else {
                    addCodeToDatabaseAndContinue(code, fragment, onDone)
                }
            }

        } else {
            addCodeToDatabaseAndContinue(code, fragment, onDone)
        }

    }

    /**
     * The repository callback receives the new row id and passes it on with isIdentical set to
     * false.
     */
    fun addCodeToDatabaseAndContinue(code: BaseCode, fragment: ScanCodeFragment, onDone: (() -> Unit)?) {
        logInfo("ScanCodeFragmentBL", "addCodeToDatabaseAndContinue. [code - $code]")

        repository.addCode(CodeEntity.fromBaseCode(code)) { codeId ->
            handleScanCodeWithCodeId(codeId, code, fragment, false, onDone)
        }
    }

    /**
     * Stamps the id on the code, then either stays on the scanner (continuous mode, toast only) or
     * opens ViewCodeActivity with the code as an extra.
     */
    private fun handleScanCodeWithCodeId(codeId: Int, code: BaseCode, fragment: ScanCodeFragment, isIdentical: Boolean, onDone: (() -> Unit)?) {

        logInfo("ScanCodeFragmentBL", "handleScanCodeWithCodeId. [codeId - $codeId]")

        code.codeId = codeId

        if (AppPreferences.prefs.getBoolean("continues_scan", false)) {
            logInfo("ScanCodeFragmentBL", "handleScanCode - continues scan - avoiding continue")


            if (isIdentical) {
                showIdenticalCodeUi(code, fragment.requireContext());
            } else {
                showContinuesCodeUi(code, fragment.requireContext());
            }

            onDone?.invoke()

        } else {

            if (isIdentical) {
                showIdenticalCodeUi(code, fragment.requireContext());
            }

            onDone?.invoke()

            val intent = Intent(fragment.requireContext(), ViewCodeActivity::class.java)
            intent.putExtra("EXTRA_CODE", code)
            fragment.startActivity(intent)

            if (code is WebSiteCode) {
                if (
                        AppPreferences.prefs.getBoolean("open.website.automatically", false) &&
                        code.url != null
                ) {
                    // The runnable is posted 50 ms later, after ViewCodeActivity has been
                    // requested, so the website launch comes second.
                    mainHandler.postDelayed(
                            OpenWebSiteRunnable(fragment, code),
                            50
                    )
                }
            }
        }
    }

    @SuppressLint("ShowToast")
    fun showIdenticalCodeUi(code: BaseCode, context: Context) {
        logInfo("ScanCodeFragmentBL", "showIdenticalCodeUi")

        val codeValue = code.toString()
        val msg = context.getString(R.string.scan_identical_code)

        showHtmlToast(codeValue, msg, context)
    }

    @SuppressLint("ShowToast")
    private fun showContinuesCodeUi(code: BaseCode, context: Context) {
        logInfo("ScanCodeFragmentBL", "showContinuesCodeUi")

        val codeValue = code.toString()
        val msg = context.getString(R.string.scan_continues_detected)

        showHtmlToast(codeValue, msg, context)
    }

    fun showHtmlToast(codeValue: String, msg: String, context: Context) {
        // Cancelling the tracked toast first keeps at most one of these toasts queued, so rapid
        // scans do not stack them.
        val previousToast = currentToast
        if (previousToast != null) {
            previousToast.cancel();
            currentToast = null;
        }

        // Only the code text is HTML-escaped, so a value like a<b stays literal; the message is
        // inserted as is, so any markup in the string resource is rendered.
        val html = "<big><b>${TextUtils.htmlEncode(codeValue)}</b><br />$msg</big>"

        val spannedTextToast = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }


        val toast = Toast.makeText(
                context,
                spannedTextToast,
                Toast.LENGTH_LONG
        )

        // The offset is 110 dp from the top, converted with the system density; for example, a
        // density of 2.0 gives 220 px.
        toast.setGravity(
                Gravity.TOP,
                0,
                (110 * Resources.getSystem().displayMetrics.density).toInt()

        )

        currentToast = toast

        toast.show()
    }

    // Logs "[[classTag]]: msg" when logging is enabled
    private fun logInfo(classTag: String, msg: String) {
        val text = "[[$classTag]]: $msg"
        if (LogConfig.enabled) {
            Log.i("WordSearch", text)
        }
    }
}
