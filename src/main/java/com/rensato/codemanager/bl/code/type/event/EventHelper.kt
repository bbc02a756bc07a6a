/*
 * Opens the system calendar's insert screen, prefilled from an event code, and adds only the
 * fields that are not null.
 */
package com.rensato.codemanager.bl.code.type.event

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME
import android.provider.CalendarContract.EXTRA_EVENT_END_TIME
import android.provider.CalendarContract.Events

object EventHelper {

    fun addNewEvent(
        context: Context,
        code: EventCode
    ) {
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(Events.CONTENT_URI)

        code.startDate?.let { intent.putExtra(EXTRA_EVENT_BEGIN_TIME, it) }
        code.endDate?.let { intent.putExtra(EXTRA_EVENT_END_TIME, it) }
        code.title?.let { intent.putExtra(Events.TITLE, it) }
        code.location?.let { intent.putExtra(Events.EVENT_LOCATION, it) }
        code.description?.let { intent.putExtra(Events.DESCRIPTION, it) }

        // The new-task flag lets this start from a context that is not an activity.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)

        // If no app handles the insert or the launch fails, the exception is swallowed and nothing
        // is shown.
        try {
            context.startActivity(intent)
        } catch (ignored: Exception) {
            // ignore exception
        }
    }
}
