/*
 * A FrameLayout that fills itself with the view_progressbar layout as soon as it is constructed.
 */
package com.rensato.codemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rensato.codemanager.R

class ProgressBar (
        context : Context,
        attrs : AttributeSet?) : FrameLayout (context, attrs) {

    ////////////////////////////////////////////////////////////////

    init {
        // With attachToRoot set to true, the inflated views become children of this FrameLayout.
        LayoutInflater.from (context).inflate (
                R.layout.view_progressbar,
                this,
                true)
    }

}
