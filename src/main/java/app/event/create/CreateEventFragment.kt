/*
 * Collects an event's title, start and end times, location and description from a form, and turns
 * them into iCalendar VEVENT text held in an EventCode. onCreateView inflates the binding, which
 * onViewCreated then uses to wire each date field to a DatePickerDialog. Each picked time in
 * milliseconds is stored in that field's tag and shown as formatted text. buildCode reads those
 * tags and the text fields, marks missing required fields, and returns null or the finished code.
 */
package app.event.create

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import app.common.date.DateSetListener
import m.r.v.trimmedText
import m.r.v.trimmedTextNotEmpty
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.event.EventDateFormat
import app.ui.binding.ScrollEditLabels
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CreateEventFragment : BaseFragment(), CodeProvider {

    /**
     * Set only in onCreateView, so any use before the view is created throws.
     */
    private lateinit var binding: ScrollEditLabels

    /**
     * Used only for what the date fields show; buildCode reads the millisecond tag instead, so
     * this pattern and locale never reach the output.
     */
    private val dateFormat = SimpleDateFormat("E yyyy/MM/dd, HH:mm", Locale.getDefault())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.createEventStartDate.setOnClickListener {
            val context = requireContext()
            // calendar supplies the dialog's initial year, month and day, which is today, and is
            // also handed to DateSetListener along with selected.
            val calendar = Calendar.getInstance()
            val selected = Calendar.getInstance()
            DatePickerDialog(
                context,
                DateSetListener(selected, context, { time: Long ->
                    binding.createEventStartDate.text = dateFormat.format(time)
                    // The tag keeps the raw Long that buildCode reads back; the displayed text is
                    // never parsed.
                    binding.createEventStartDate.tag = time
                }, calendar),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Same flow as the start field, writing to the end field's text and tag.
        binding.createEventEndDate.setOnClickListener {
            val context = requireContext()
            val calendar = Calendar.getInstance()
            val selected = Calendar.getInstance()
            DatePickerDialog(
                context,
                DateSetListener(selected, context, { time: Long ->
                    binding.createEventEndDate.text = dateFormat.format(time)
                    binding.createEventEndDate.tag = time
                }, calendar),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        ScrollEditLabels.inflate(inflater, container, false)
            .let {
                // The binding must be stored before the root scroll view is returned as the
                // fragment's view.
                binding = it
                binding.scroll
            }

    // Builds an iCalendar VEVENT from the form fields, or null if a required field is missing
    override fun buildCode(): BaseCode? {
        // The flag lets all three checks run, so every missing field shows its error at once
        // instead of only the first.
        var isErr = false
        val title = binding.createEventTitle.trimmedText
        if (title.isEmpty()) {
            binding.createEventTitle.error = getString(R.string.common_required_field)
            isErr = true
        }
        // as? gives null when no date was picked yet, because the tag is then unset.
        val startDate = binding.createEventStartDate.tag as? Long
        if (startDate == null) {
            binding.createEventStartDate.error = getString(R.string.common_required_field)
            isErr = true
        }
        val endDate = binding.createEventEndDate.tag as? Long
        if (endDate == null) {
            binding.createEventEndDate.error = getString(R.string.common_required_field)
            isErr = true
        }
        if (isErr) return null

        val builder = StringBuilder()
        val code = EventCode("Event")
        code.title = title
        code.startDate = startDate
        code.endDate = endDate

        builder.append("BEGIN:VEVENT")
        builder.append('\n')
        builder.append("SUMMARY:${escape(title)}")
        builder.append('\n')
        // These !! cannot throw, since the return above runs whenever either date is null.
        builder.append("DTSTART:${EventDateFormat.format(startDate!!)}")
        builder.append('\n')
        builder.append("DTEND:${EventDateFormat.format(endDate!!)}")
        builder.append('\n')

        // A null result leaves out both the LOCATION line and the location property.
        val location = binding.createEventLocation.trimmedTextNotEmpty
        if (location != null) {
            builder.append("LOCATION:${escape(location)}")
            builder.append('\n')
            code.location = location
        }

        val description = binding.createEventDescription.trimmedTextNotEmpty
        if (description != null) {
            builder.append("DESCRIPTION:${escape(description)}")
            builder.append('\n')
            code.description = description
        }

        // No newline follows END:VEVENT; lines inside are joined with a single \n.
        builder.append("END:VEVENT")
        code.rawCode = builder.toString()
        return code
    }

    // iCalendar text: a backslash goes before \ ; and , and a line break is written as \n.
    private fun escape(text: String) = text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n")

}
