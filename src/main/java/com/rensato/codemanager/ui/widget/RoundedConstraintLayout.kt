package com.rensato.codemanager.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensato.codemanager.R

class RoundedConstraintLayout (
    context: Context,
    attrs: AttributeSet
): ConstraintLayout (context, attrs) {

    ////////////////////////////////////////////////////////////////

    val shape = GradientDrawable ()

    ////////////////////////////////////////////////////////////////

    public override fun onSizeChanged (width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        super.onSizeChanged (width, height, oldwidth, oldheight)

        // 0.5dp stroke
        shape.setStroke ((0.5f * Resources.getSystem ().displayMetrics.density).toInt ().coerceAtLeast (1), context.getColor (R.color.divider))
        // The 0.5dp stroke above uses the system density, not this context's, and truncates to
        // whole pixels, at least 1: densities 1 to 3 all give 1 px.
        shape.setColor (context.getColor (R.color.color_4))
        shape.cornerRadius = height / 2.0f
        background = shape
    }

}
