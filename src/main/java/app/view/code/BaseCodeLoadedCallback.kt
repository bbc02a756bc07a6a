/*
 * Handles the code loaded for RawCodeActivity. A null result finishes the activity. Otherwise the
 * code is stored on the activity, its image loaded and its raw text shown. The image card's shape
 * is then chosen from the barcode format, and both color swatches are set from the code.
 */
package app.view.code

import androidx.constraintlayout.widget.ConstraintLayout
import app.barcode.CodeFormat
import com.google.zxing.BarcodeFormat
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.ui.view.RawCodeActivity

class BaseCodeLoadedCallback(private val activity: RawCodeActivity) : (BaseCode?) -> Unit {

    override fun invoke(value: BaseCode?) {
        if (value == null) {
            activity.finish()
            return
        }
        // Stored first, since every later step here reads the code back from the activity.
        activity.baseCode = value
        RawCodeActivity.loadCodeImage(activity)
        val format = CodeFormat.parseFormat(activity.baseCode.format)
        activity.binding.viewRawCodeText.text = activity.baseCode.rawCode
        // If the card's params are not ConstraintLayout params, its ratio is left unchanged.
        val layoutParams = activity.binding.imageCard.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            // These formats get a wide image card, all others a square one
            layoutParams.dimensionRatio = when (format) {
                BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.PDF_417,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION -> "1:0.5"
                else -> "1:1"
            }
        }
        activity.setForegroundSwatch(RawCodeActivity.getBaseCode(activity).color)
        activity.setBackgroundSwatch(RawCodeActivity.getBaseCode(activity).bgColor)
    }
}
