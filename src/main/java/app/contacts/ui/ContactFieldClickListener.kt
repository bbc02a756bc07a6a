/*
 * Turns a tap on a row's action button into a ContactActionListener call chosen by the type of the
 * field at that row. It finds the field through the holder's current adapter position and the
 * adapter's items, then calls the adapter's listener if one is set. Phone, email, address and URL
 * map to dial, sendEmail, viewAddress and viewWebSite. Every other type does nothing, which
 * matches the adapter hiding their buttons.
 */
package app.contacts.ui

import android.view.View
import com.rensato.codemanager.bl.code.type.contact.ContactField

internal class ContactFieldClickListener(
    private val adapter: ContactFieldAdapter,
    private val holder: ContactFieldAdapter.ContactFieldViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // While the row has no bound position, adapterPosition is NO_POSITION (-1); getOrNull then
        // yields null and the tap is ignored.
        val model = adapter.items.getOrNull(holder.adapterPosition)
        model?.let {
            when (it.type) {
                ContactField.Type.NAME -> {
                    // nothing
                }
                ContactField.Type.PHONE_NUMBER -> {
                    adapter.listener?.dial(it.value)
                }
                ContactField.Type.EMAIL -> {
                    adapter.listener?.sendEmail(it.value)
                }
                ContactField.Type.ADDRESS -> {
                    adapter.listener?.viewAddress(it.value)
                }
                ContactField.Type.URL -> {
                    adapter.listener?.viewWebSite(it.value)
                }
                ContactField.Type.ORGANIZATION -> {
                    // nothing
                }
                ContactField.Type.BIRTHDAY -> {
                    // nothing
                }
                ContactField.Type.TITLE -> {
                    // nothing
                }
            }
        }
    }
}
