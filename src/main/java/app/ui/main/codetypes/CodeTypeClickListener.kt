/*
 * Click handler for a row. It turns the holder's current adapter position into an item and hands
 * that item to the adapter's listener.
 */
package app.ui.main.codetypes

import android.view.View

class CodeTypeClickListener(
    private val adapter: CodeTypeAdapter,
    private val holder: CodeTypeAdapter.CodeTypeViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // getOrNull turns NO_POSITION (-1), which is reported while an update is pending, into
        // null, so such clicks are ignored.
        adapter.items.getOrNull(holder.adapterPosition)?.let {
            adapter.listener?.onItemClick(it)
        }
    }
}
