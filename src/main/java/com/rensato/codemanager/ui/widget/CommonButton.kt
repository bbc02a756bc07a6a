/*
 * A filled pill-shaped button. Its text color is set once at construction, while the fill and
 * corner radius are recomputed from the height on every size change. It can only be created with a
 * non-null AttributeSet.
 */
package com.rensato.codemanager.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.rensato.codemanager.R

class CommonButton : AppCompatButton {

    val shape = GradientDrawable ()

    ////////////////////////////////////////////////////////////////
    // SETUP
    ////////////////////////////////////////////////////////////////

    constructor (
            context : Context,
            attributeSet : AttributeSet) : super (
            context,
            attributeSet) {
        // The text color is set only here, whereas the background is first assigned in
        // onSizeChanged.
        setTextColor (context.getColor (R.color.main_mode_color))
    }

    ////////////////////////////////////////////////////////////////
    // LOGIC
    ////////////////////////////////////////////////////////////////

    public override fun onSizeChanged (width : Int, height : Int, oldwidth : Int, oldheight : Int) {
        super.onSizeChanged (width, height, oldwidth, oldheight)

        shape.setColor (context.getColor (R.color.color_1))
        // Half the height gives fully rounded ends. For example, a height of 40 px gives a radius
        // of 20, so the button appears as a capsule.
        shape.cornerRadius = height / 2.0f
        background = shape
    }

}
