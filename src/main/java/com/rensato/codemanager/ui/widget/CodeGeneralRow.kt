/*
 * A padded row view that inflates its own layout binding and, when built from XML, sets that
 * layout's title from a styleable attribute. Both constructors run applyAttributes, which first
 * applies uniform padding and then reads the optional title.
 */
package com.rensato.codemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CodeGeneralRowBinding
import com.rensato.codemanager.R

class CodeGeneralRow : ConstraintLayout {
    /**
     * The binding is inflated into this view as the parent. Property initializers run before the
     * constructor bodies, so binding already exists when applyAttributes uses it.
     */
    val binding = CodeGeneralRowBinding.inflate (
            LayoutInflater.from (getContext ()),
            this
    )

    ////////////////////////////////////////////////////////////////
    // SETUP
    ////////////////////////////////////////////////////////////////

    constructor (context : Context) : super (context) {
        // The code-only constructor has no attributes, so only the padding is applied and the
        // title keeps whatever the layout defines.
        applyAttributes (context, null)
    }

    constructor (
            context : Context,
            attributeSet : AttributeSet) : super (context, attributeSet) {
        applyAttributes (context, attributeSet)
    }

    ////////////////////////////////////////////////////////////////
    // LOGIC
    ////////////////////////////////////////////////////////////////

    fun applyAttributes (context : Context, attributeSet : AttributeSet?) {
        val padding = context.resources.getDimensionPixelSize (R.dimen.medium_spacing)
        // The padding is set after the superclass constructor has read the XML attributes, so it
        // replaces any padding given in the layout.
        setPadding (padding, padding, padding, padding)

        if (attributeSet != null) {
            val typedArray = context.theme.obtainStyledAttributes (
                    attributeSet,
                    R.styleable.CodeGeneralRow,
                    0,
                    0)

            run {
                // getString returns null when the title attribute is absent, and in that case the
                // inflated title text is left untouched.
                val title = typedArray.getString (R.styleable.CodeGeneralRow_title)

                if (title != null)
                    binding.title.let { it.text = title }

            }

            // The TypedArray is returned to the pool here and must not be read after this call.
            typedArray.recycle ()
        }
    }
}
