/*
 * Shows a contact's fields as RecyclerView rows, one per ContactField, each with a localized
 * title, the field's value and an action button for the kinds that have an action. The owner sets
 * items and listener. onCreateViewHolder attaches one ContactFieldClickListener per row, and that
 * listener reads the adapter's items and listener at click time, so both may change after the rows
 * exist. onBindViewHolder picks the title, button label and button visibility from the field type.
 * Phone, email and address titles also carry the field's subtype in parentheses.
 */
package app.contacts.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.contact.ContactField
import com.rensato.codemanager.ui.widget.CodeGeneralRow

class ContactFieldAdapter : RecyclerView.Adapter<ContactFieldAdapter.ContactFieldViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView, so set it before the adapter is
     * attached, as ContactTypeFragment does, or refresh the list some other way.
     */
    var items: List<ContactField> = emptyList()
    /**
     * Receives the button actions, and while it is null taps do nothing; ContactTypeFragment sets
     * it in onResume and clears it in onPause.
     */
    var listener: ContactActionListener? = null

    override fun getItemCount(): Int = items.size

    inner class ContactFieldViewHolder(val row: CodeGeneralRow) : RecyclerView.ViewHolder(row)

    override fun onBindViewHolder(holder: ContactFieldViewHolder, position: Int) {
        /**
         * For a position outside the list, getOrNull returns null and the row is left as it was
         * instead of throwing.
         */
        val contactField = items.getOrNull(position)
        contactField?.let {
            // Every branch sets the button visibility because rows are recycled; otherwise a row
            // reused from a phone field would keep its visible Dial button when it shows a name.
            when (it.type) {
                ContactField.Type.NAME -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.contact_name)
                    holder.row.binding.value.text = it.value
                    holder.row.binding.button.visibility = View.GONE
                }
                ContactField.Type.PHONE_NUMBER -> {
                    // With subType "work" the title is the phone label followed by " (work)"; a
                    // null subType adds nothing.
                    val title = holder.row.context.getString(R.string.contact_phone_number) + (it.subType?.let { t -> " ($t)" }?: "")
                    holder.row.binding.title.text = title
                    holder.row.binding.value.text = it.value
                    holder.row.binding.button.visibility = View.VISIBLE
                    holder.row.binding.button.setText(R.string.contact_action_dial)
                }
                ContactField.Type.EMAIL -> {
                    val title = holder.row.context.getString(R.string.contact_email) + (it.subType?.let { t -> " ($t)" }?: "")
                    holder.row.binding.title.text = title
                    holder.row.binding.value.text = it.value
                    holder.row.binding.button.visibility = View.VISIBLE
                    holder.row.binding.button.setText(R.string.contact_action_email)
                }
                ContactField.Type.ADDRESS -> {
                    val title = holder.row.context.getString(R.string.contact_address) + (it.subType?.let { t -> " ($t)" }?: "")
                    holder.row.binding.title.text = title
                    holder.row.binding.value.text = it.value
                    holder.row.binding.button.visibility = View.VISIBLE
                    holder.row.binding.button.setText(R.string.contact_action_map)
                }
                // URL, organization, birthday and title rows never show a subtype.
                ContactField.Type.URL -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.contact_url)
                    holder.row.binding.value.text = it.value
                    holder.row.binding.button.visibility = View.VISIBLE
                    holder.row.binding.button.setText(R.string.contact_action_website)
                }
                ContactField.Type.ORGANIZATION -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.contact_organization)
                    holder.row.binding.value.text = it.value
                    holder.row.binding.button.visibility = View.GONE
                }
                ContactField.Type.BIRTHDAY -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.contact_birthday)
                    holder.row.binding.value.text = it.value
                    holder.row.binding.button.visibility = View.GONE
                }
                ContactField.Type.TITLE -> {
                    holder.row.binding.title.text = holder.row.context.getString(R.string.contact_title)
                    holder.row.binding.value.text = it.value
                    holder.row.binding.button.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactFieldViewHolder {
        val context = parent.context
        val row = CodeGeneralRow(context)
        row.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return ContactFieldViewHolder(row).also {
            // Each holder gets one listener at creation, and the listener resolves its item from
            // the holder's current adapter position at click time, so it stays correct after the
            // row is rebound.
            it.row.binding.button.setOnClickListener(ContactFieldClickListener(this, it))
        }
    }

    /**
     * ContactTypeFragment implements this; each method receives the raw value of the tapped field.
     */
    interface ContactActionListener {
        fun viewAddress(address: String)
        fun viewWebSite(address: String)
        fun dial(number: String)
        fun sendEmail(email: String)
    }
}
