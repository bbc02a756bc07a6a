/*
 * A button drawn as a white pill with a thin colored outline and text in the same color. All of
 * its styling is applied in onSizeChanged, because the corner radius depends on the measured
 * height. Its only constructor takes a non-null AttributeSet, so it is meant to be inflated from
 * XML.
 */
package com.rensato.codemanager.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.rensato.codemanager.R

class CommonBorderedButton : AppCompatButton {
    val shape = GradientDrawable ()

    ////////////////////////////////////////////////////////////////
    // SETUP
    ////////////////////////////////////////////////////////////////

    constructor (context : Context, attributeSet : AttributeSet) : super (
            context,
            attributeSet)

    ////////////////////////////////////////////////////////////////
    // LOGIC
    ////////////////////////////////////////////////////////////////

    public override fun onSizeChanged (width : Int, height : Int, oldwidth : Int, oldheight : Int) {
        super.onSizeChanged (width, height, oldwidth, oldheight)

        // The style is rebuilt on every size change. The same GradientDrawable instance is reused
        // and reassigned as the background each time.
        val color1 = context.getColor (R.color.color_1)

        // 1dp stroke
        shape.setStroke ((1.0f * Resources.getSystem ().displayMetrics.density).toInt (), color1)
        // The stroke width uses the system density and truncates to whole pixels. At density
        // 2.625, for example, 1dp becomes 2 px.
        shape.setColor (Color.WHITE)
        // Half the height rounds both ends fully. For example, a height of 48 px gives a radius of
        // 24.
        shape.cornerRadius = height / 2.0f

        elevation = 0.0f
        // With elevation at zero and no state list animator, the button stays flat and does not
        // raise a shadow when pressed.
        stateListAnimator = null
        setTextColor (color1)
        background = shape
    }
}
