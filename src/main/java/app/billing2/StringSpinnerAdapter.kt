package app.billing2

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Shows plain strings in a spinner, one per row, with the row layout given.
 */
class StringSpinnerAdapter(context: Context, resource: Int, items: List<String>) :
    ArrayAdapter<String>(context, resource, items)
