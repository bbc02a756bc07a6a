package app.view.code

import androidx.constraintlayout.widget.ConstraintLayout
import app.barcode.CodeFormat
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.ui.view.RawCodeActivity

class BaseCodeLoadedCallback(private val activity: RawCodeActivity) : (BaseCode?) -> Unit {

    override fun invoke(value: BaseCode?) {
        if (value == null) {
            activity.finish()
            return
        }
        activity.baseCode = value
        RawCodeActivity.loadCodeImage(activity)
        val format = CodeFormat.parseFormat(activity.baseCode.format)
        activity.binding.titleView.text = activity.baseCode.rawCode
        val layoutParams = activity.binding.frame.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            // These format ordinals get a wide image card, all others a square one
            layoutParams.dimensionRatio = when (format.ordinal) {
                1, 2, 3, 4, 6, 7, 8, 10, 14, 15, 16 -> "1:0.5"
                else -> "1:1"
            }
        }
        activity.setForegroundSwatch(RawCodeActivity.getBaseCode(activity).color)
        activity.setBackgroundSwatch(RawCodeActivity.getBaseCode(activity).bgColor)
    }
}
