/*
 * On click, passes the color at the holder's current position to the adapter's listener. A
 * position outside colors, such as NO_POSITION, reports nothing.
 */
package app.view.code

import android.view.View

class ColorClickListener(private val adapter: ColorAdapter, private val holder: ColorAdapter.ColorViewHolder) :
    View.OnClickListener {

    override fun onClick(view: View) {
        adapter.colors.getOrNull(holder.bindingAdapterPosition)?.let {
            adapter.listener?.onColorSelected(it)
        }
    }
}
