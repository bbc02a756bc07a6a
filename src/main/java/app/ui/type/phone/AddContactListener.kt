/*
 * Click listener that passes the fragment's context and the stored PhoneCode to
 * ContactHelper.addNewContact.
 */
package app.ui.type.phone

import android.view.View
import com.rensato.codemanager.bl.code.type.contact.ContactHelper
import com.rensato.codemanager.bl.code.type.phone.PhoneCode

class AddContactListener(
    val fragment: PhoneTypeFragment,
    val phoneCode: PhoneCode
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        ContactHelper.addNewContact(fragment.requireContext(), phoneCode)
    }
}
