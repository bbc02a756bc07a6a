/*
 * Shows an event's fields as a list of CodeGeneralRow rows, each with a label, a value and an
 * optional action button. The owner sets fields and listener, then attaches the adapter. Each bind
 * fills a row according to its field type. Button taps go through one FieldClickListener per
 * holder, which calls back into the listener.
 */
package app.event.type

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.event.EventField
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import java.text.SimpleDateFormat
import java.util.Locale

class EventAdapter() : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    interface Listener {
        fun openWebsite(domain: String)
        fun openMap(address: String)
    }

    /**
     * Nullable so the owner can detach it. Taps made while it is null are dropped by the click
     * handler's safe call.
     */
    var listener: Listener? = null
    /**
     * Assigning a new list does not notify the RecyclerView, so a change made after the adapter is
     * attached is not redrawn on its own.
     */
    var fields: List<EventField> = listOf()

    /**
     * Formats Long millisecond values using the default locale and time zone. For example, 0L in
     * an English locale with a UTC zone gives "Thu 1970/01/01, 00:00".
     */
    private val dateFormat = SimpleDateFormat("E yyyy/MM/dd, HH:mm", Locale.getDefault())

    inner class EventViewHolder(val row: CodeGeneralRow) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int {
        return fields.size
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // getOrNull leaves the row untouched when the position is past the end of the list. Every
        // branch sets the button visibility, because a recycled row may still show the map button
        // from a LOCATION field.
        fields.getOrNull(position)?.let {
            when (it.type) {
                EventField.Type.TITLE -> {
                    holder.row.binding.title.setText(R.string.event_title)
                    holder.row.binding.value.text = it.value as String
                    holder.row.binding.button.visibility = View.GONE
                }
                EventField.Type.DESCRIPTION -> {
                    holder.row.binding.title.setText(R.string.event_description)
                    holder.row.binding.value.text = it.value as String
                    holder.row.binding.button.visibility = View.GONE
                }
                EventField.Type.START_DATE -> {
                    holder.row.binding.title.setText(R.string.event_start_date)
                    holder.row.binding.value.text = dateFormat.format(it.value)
                    holder.row.binding.button.visibility = View.GONE
                }
                EventField.Type.END_DATE -> {
                    holder.row.binding.title.setText(R.string.event_end_date)
                    holder.row.binding.value.text = dateFormat.format(it.value)
                    holder.row.binding.button.visibility = View.GONE
                }
                EventField.Type.LOCATION -> {
                    holder.row.binding.title.setText(R.string.event_location)
                    holder.row.binding.value.text = it.value as String
                    holder.row.binding.button.visibility = View.VISIBLE
                    holder.row.binding.button.setText(R.string.contact_action_map)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val context = parent.context
        val row = CodeGeneralRow(context)
        row.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val viewHolder = EventViewHolder(row)
        // The listener is attached once per holder rather than on each bind, and it resolves the
        // holder's position only when tapped.
        row.binding.button.setOnClickListener(FieldClickListener(this, viewHolder))
        return viewHolder
    }
}
