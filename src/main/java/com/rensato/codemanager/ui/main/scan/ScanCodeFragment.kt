/*
 * Wires the scan screen: the zoom bar, the focus rectangle, the manual confirm card, the image
 * picker and the upgrade card, then asks for the camera permission. Decoding starts in onResume
 * through startScan and pauses in onPause. The listener objects are given this fragment and drive
 * it through its public flags, handlers and reset methods, while ScanCodeHandler holds the
 * repository and the last code as shared static state. onDestroyView clears that state for the
 * next view.
 */
package com.rensato.codemanager.ui.main.scan

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.analytics.EventLogger
import app.barcode.CodeSource
import app.billing.PurchaseManager
import app.dialog.DismissListener
import app.dialog.base.BaseFragment
import app.prefs.AppPreferences
import app.scan.decode.ReaderFactory
import app.scan.handler.ContinuesDecodeListener
import app.scan.handler.OpenSettingsClickListener
import app.scan.handler.ScanCodeHandler
import app.scan.handler.ScanFocusAdjuster
import app.scan.handler.ScanResultHandler
import app.scan.handler.SingleScanListener
import app.scan.handler.ZoomSeekBarListener
import app.scan.image.ImageDecodeTask
import app.ui.binding.FragmentScanCodeBinding
import app.ui.progress.ProgressDialog
import com.journeyapps.barcodescanner.Size
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.upgrade.UpgradeActivity
import m.r.v.setZoom
import java.util.concurrent.Executors

/**
 * The scan tab: the camera decodes codes once the camera permission is granted, and a picked
 * image is decoded on a background thread. Every code found runs through [ScanCodeHandler].
 */
class ScanCodeFragment : BaseFragment(), DismissListener {

    /**
     * Set in onCreateView; every lifecycle method below reads it, so none of them may run before
     * the view exists.
     */
    lateinit var binding: FragmentScanCodeBinding

    // Cleared while a continuous result is handled; ContinuesScanEnabler sets it again
    var continuesScanReady = true
    // Cleared while a confirmed manual code is handled
    var manualScanReady = true
    // Kept across camera restarts, so the zoom is applied again on resume
    var zoomLevel = 0

    /**
     * Both post to the main thread, and onDestroyView clears everything queued on them so nothing
     * runs after the view is gone.
     */
    val manualScanHandler = Handler(Looper.getMainLooper())
    val continuesScanHandler = Handler(Looper.getMainLooper())

    /**
     * A single thread, so picked images are decoded one at a time in the order they were chosen.
     */
    private val imageExecutor = Executors.newSingleThreadExecutor()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The repository is kept statically on ScanCodeHandler, so it is set here before any scan
        // result can reach handleScanCode.
        ScanCodeHandler.repository = (requireActivity().application as CodeManagerApplication).repository

        binding.scanCodeBarcodeContainer.apply {
            scanCodeBarcodeView.decoderFactory = ReaderFactory()
            scanCodeZoomSeekBar.progress = zoomLevel
            scanCodeZoomSeekBar.setOnSeekBarChangeListener(ZoomSeekBarListener(this@ScanCodeFragment))
            // The bounds need the laid-out size of the focus view
            scanFocusChanger.post(ScanFocusAdjuster(this@ScanCodeFragment))
            scanFocusChanger.listener = object : ScanFocusChanger.ResizeListener {
                override fun onResize(width: Int, height: Int) {
                    // The decoding area follows the focus rectangle from the next camera start on
                    scanCodeBarcodeView.framingRectSize = Size(width, height)
                }
            }
            scanCodeManualConfirm.setOnClickListener { confirmManualScan() }
            scanCodeImageButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                startActivityForResult(intent, PICK_IMAGE_REQUEST)
            }
        }

        binding.includedButtons.primaryButton.setOnClickListener {
            EventLogger.logEvent(EventLogger.AnalyticsEvent.SCAN_UPGRADE_TAP)
            startActivity(UpgradeActivity.createIntent(requireContext()))
        }
        binding.includedButtons.borderedButton.setOnClickListener {
            binding.includedButtons.root.visibility = View.GONE
        }
        // Run once at start so a user who has already purchased never sees the upgrade card.
        onDismiss()

        // Only the request is made here; the camera itself starts from onResume, or from
        // onRequestPermissionsResult once granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }
    }

    override fun onResume() {
        super.onResume()
        startScan()
    }

    override fun onPause() {
        super.onPause()
        // Decoding stops while the fragment is hidden; onResume restarts it through startScan.
        binding.scanCodeBarcodeContainer.scanCodeBarcodeView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        manualScanHandler.removeCallbacksAndMessages(null)
        continuesScanHandler.removeCallbacksAndMessages(null)
        // The fragment can outlive its view, so the flags and the stored code are reset here and a
        // new view starts ready to accept codes.
        continuesScanReady = true
        manualScanReady = true
        ScanCodeHandler.lastCode = null
    }

    /**
     * Starts the camera with the listener the scan preferences ask for; without the camera
     * permission nothing starts.
     */
    private fun startScan() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val barcodeView = binding.scanCodeBarcodeContainer.scanCodeBarcodeView
        // Either preference selects continuous decoding through ContinuesDecodeListener; only with
        // both off does decodeSingle run, which delivers a single result.
        if (AppPreferences.isContinuesScan || AppPreferences.isConfirmScanManually) {
            barcodeView.decodeContinuous(ContinuesDecodeListener(this))
        } else {
            barcodeView.decodeSingle(SingleScanListener(this))
        }
        barcodeView.resume()
        barcodeView.setZoom(zoomLevel)
    }

    // Saves the code shown in the manual card
    private fun confirmManualScan() {
        val code = ScanCodeHandler.lastCode ?: return
        manualScanReady = false
        // Pending work on manualScanHandler is dropped so it cannot run while this code is being
        // saved.
        manualScanHandler.removeCallbacksAndMessages(null)
        binding.scanCodeBarcodeContainer.scanCodeManualContainer.visibility = View.GONE
        // The callback calls resetManualScan once handling finishes, which sets manualScanReady
        // back to true and clears lastCode.
        ScanCodeHandler.handleScanCode(code, CodeSource.SCAN_CAMERA, this) { resetManualScan() }
    }

    /**
     * After this, confirmManualScan ignores taps until a new code is stored in
     * ScanCodeHandler.lastCode.
     */
    fun resetManualScan() {
        manualScanReady = true
        ScanCodeHandler.lastCode = null
        binding.scanCodeBarcodeContainer.scanCodeManualContainer.visibility = View.GONE
    }

    fun showScanCodeNotFound() {
        dismissDialog()
        Toast.makeText(requireContext(), R.string.scan_code_not_found, Toast.LENGTH_LONG).show()
    }

    // The upgrade card is offered until pro is purchased
    override fun onDismiss() {
        // A pending or unpurchased status leaves the card as it is, so a card closed with the
        // bordered button stays closed.
        if (PurchaseManager.currentStatus() == PurchaseManager.PurchaseStatus.PURCHASED) {
            binding.includedButtons.root.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != CAMERA_PERMISSION_REQUEST) return
        // An empty grantResults, as when the request is interrupted, counts as denied and shows
        // the settings dialog.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Starting only when resumed keeps the camera from opening behind a paused fragment;
            // otherwise onResume starts it.
            if (isResumed) startScan()
        } else {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.scan_no_permission)
                .setPositiveButton(R.string.scan_no_permission_goto_settings, OpenSettingsClickListener(requireActivity()))
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // All three must hold: the pick request code, RESULT_OK and a URI, so a canceled pick or
        // empty data does nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && uri != null) {
            // The dialog is kept in dialog and cannot be dismissed by back or outside taps.
            dialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)
                show()
            }
            // The task gets the application context, and ScanResultHandler is given this fragment
            // to report the result back to.
            imageExecutor.execute(ImageDecodeTask(requireContext().applicationContext, uri, ScanResultHandler(this)))
        }
    }

    companion object {
        private const val CAMERA_PERMISSION_REQUEST = 101
        private const val PICK_IMAGE_REQUEST = 102
    }
}
