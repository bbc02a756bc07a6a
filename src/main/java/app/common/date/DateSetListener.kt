/*
 * Chains the system date and time dialogs around one shared calendar. onDateSet writes the day
 * into selected and opens the time dialog with this object as its listener. onTimeSet then
 * completes the same calendar, so the date is always set before the time and both end up in the
 * one value handed to onPicked.
 */
package app.common.date

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.TimePicker
import java.util.Calendar

/**
 * Takes the day picked in a DatePickerDialog into selected, then asks for the time of day, starting
 * at initial's time, and hands the picked moment on to onPicked as epoch millis.
 */
class DateSetListener(
    private val selected: Calendar,
    private val context: Context,
    private val onPicked: (Long) -> Unit,
    private val initial: Calendar
) : DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        selected.set(year, month, dayOfMonth)
        TimePickerDialog(
            context,
            this,
            initial.get(Calendar.HOUR_OF_DAY),
            initial.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(context)
        ).show()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        selected.set(Calendar.HOUR_OF_DAY, hourOfDay)
        selected.set(Calendar.MINUTE, minute)
        // Zeroing seconds and millis lands the result on the whole minute, e.g. 09:15:00.000,
        // rather than keeping whatever seconds selected already held.
        selected.set(Calendar.SECOND, 0)
        selected.set(Calendar.MILLISECOND, 0)
        onPicked(selected.timeInMillis)
    }
}
