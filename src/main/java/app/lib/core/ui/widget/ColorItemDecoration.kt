/*
 * Adds the same horizontal inset to both sides of every item.
 */
package app.lib.core.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rensato.codemanager.R

/**
 * Spaces the colour swatches of the picker apart, left and right of every item.
 */
class ColorItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

	/**
	 * Half goes on each side, so adjacent items end a full medium spacing apart; e.g. a 16px dimen
	 * gives 8px each side.
	 */
	private val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.medium_spacing) / 2

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		outRect.left = spacing
		outRect.right = spacing
	}
}
