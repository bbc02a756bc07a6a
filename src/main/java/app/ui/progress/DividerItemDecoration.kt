/*
 * Draws a divider drawable under every visible RecyclerView child, inset on both sides by the
 * medium spacing inside the list's padding.
 */
package app.ui.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.rensato.codemanager.R

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

	private val divider: Drawable = context.getDrawable(R.drawable.common_divider)!!
	private val horizontalInset: Int = context.resources.getDimensionPixelSize(R.dimen.medium_spacing)

	override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		val left = parent.paddingLeft + horizontalInset
		val right = parent.width - parent.paddingRight - horizontalInset

		var top: Int
		var bottom: Int
		val childCount = parent.childCount
		for (i in 0 until childCount) {
			val child = parent.getChildAt(i)
			val params = child.layoutParams as RecyclerView.LayoutParams

			// The divider starts just below the child's bottom margin and is as tall as the
			// drawable's intrinsic height; e.g. a child ending at 300 with margin 8 and a 2 px
			// divider draws from 308 to 310.
			top = child.bottom + params.bottomMargin
			bottom = top + divider.intrinsicHeight

			divider.setBounds(left, top, right, bottom)
			divider.draw(c)
		}
	}
}
