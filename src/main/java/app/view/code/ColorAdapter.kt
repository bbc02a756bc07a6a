/*
 * Adapter that shows one color swatch per hex string in colors. A click goes through
 * ColorClickListener, which reads the string at the holder's current position and passes it to
 * listener. Nothing here calls notify, so whoever replaces colors must refresh the list.
 */
package app.view.code

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerViewBinding
import com.rensato.codemanager.R

class ColorAdapter : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {
    var colors: Array<String> = arrayOf()
    var listener: OnColorSelectedListener? = null

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // Positions outside colors are skipped. Color.parseColor throws IllegalArgumentException
        // on text it cannot read, such as "#12345".
        colors.getOrNull(position)?.let {
            holder.binding.background.setBackgroundColor(Color.parseColor(it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_raw_code_color_recycler_item,
                parent, false)
        // Fails at once with the resource name if the item layout lacks the background view.
        val background = view.findViewById<View>(R.id.background)
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.background))
        val binding = ContainerViewBinding(view as ConstraintLayout, background)
        val holder = ColorViewHolder(binding)
        // Added once per holder rather than per bind; the position is resolved when the click
        // happens.
        holder.binding.root.setOnClickListener(ColorClickListener(this, holder))
        // Each swatch is as wide as the list is tall. If the parent has no height yet, the width
        // becomes 0.
        holder.binding.root.layoutParams.width = parent.height
        return holder
    }

    class ColorViewHolder(val binding: ContainerViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnColorSelectedListener {

        fun onColorSelected(hex: String)
    }
}
