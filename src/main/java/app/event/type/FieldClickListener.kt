/*
 * Handles a row button tap. It reads the field at the holder's current adapter position and, for a
 * location field, asks the adapter's listener to open a map.
 */
package app.event.type

import android.view.View
import com.rensato.codemanager.bl.code.type.event.EventField

class FieldClickListener(
        private val adapter: EventAdapter,
        private val viewHolder: EventAdapter.EventViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // While the holder is unbound, adapterPosition is -1, so getOrNull yields null and the tap
        // is ignored.
        adapter.fields.getOrNull(viewHolder.adapterPosition)?.let {
            when (it.type) {
                EventField.Type.LOCATION -> {
                    adapter.listener?.openMap(it.value as String)
                }
                EventField.Type.END_DATE -> {
                    adapter.listener?.openMap(it.value as String)
                }
                else -> {
                }
            }
        }
    }
}
