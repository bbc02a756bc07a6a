/*
 * Displays driver-license fields as rows in a RecyclerView. Each row shows a localized title
 * chosen by the field's type, and the field's value shown as is. The list is read from `fields`,
 * which the owning fragment assigns before it attaches this adapter, so the first layout already
 * sees the full list.
 */
package app.ui.drivelicense

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.dl.DriveLicenseField
import com.rensato.codemanager.ui.widget.CodeGeneralRow

class DriveLicenseAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Starts empty, so the item count is 0 until a list is assigned.
     */
    var fields = emptyList<DriveLicenseField>()

    override fun getItemCount() = fields.size

    /**
     * There is a single view type: every position gets a `CodeGeneralRow` built in code rather
     * than inflated from a layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = DriveLicenseViewHolder(
        CodeGeneralRow(parent.context).apply {
            // The row is built in code, so it has no layout params from a parent; this makes it
            // fill the list's width and size its height to its content.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    )

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        (holder as DriveLicenseViewHolder)
        // `getOrNull` skips binding when the position is past the end of the list, leaving the
        // holder's earlier content in place.
        fields.getOrNull(position)?.apply {
            // The row's action button is hidden for every field type.
            holder.row.binding.button.isVisible = false
            // Branches differ only in the title resource; for example, an `ISSUE_DATE` field gets
            // the `dl_issue_date` title and its stored value.
            when (type) {
                DriveLicenseField.Type.NUMBER -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.dl_number)
                    holder.row.binding.value.text = value
                }
                DriveLicenseField.Type.NAME -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.dl_full_name)
                    holder.row.binding.value.text = value
                }
                DriveLicenseField.Type.ADDRESS -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.dl_address)
                    holder.row.binding.value.text = value
                }
                DriveLicenseField.Type.ISSUE_DATE -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.dl_issue_date)
                    holder.row.binding.value.text = value
                }
                DriveLicenseField.Type.EXPIRY_DATE -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.dl_expiry_date)
                    holder.row.binding.value.text = value
                }
                DriveLicenseField.Type.BIRTH_DATE -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.dl_birth_date)
                    holder.row.binding.value.text = value
                }
            }
        }
    }


    /**
     * Exposes `row` so binding can reach the row's inner views through its `binding`.
     */
    inner class DriveLicenseViewHolder(val row: CodeGeneralRow) : ViewHolder(row)

}
