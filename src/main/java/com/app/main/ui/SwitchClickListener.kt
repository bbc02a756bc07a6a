/*
 * Toggles the wrapped SwitchCompat on each click, whichever view reports it.
 */
package com.app.main.ui

import android.view.View
import androidx.appcompat.widget.SwitchCompat

/** A click on the row turns its switch over. */
class SwitchClickListener(private val switch: SwitchCompat) : View.OnClickListener {
    override fun onClick(v: View?) {
        switch.toggle()
    }
}
