/*
 * Turns a contact form into a ContactCode whose rawCode holds vCard 2.1 text, built line by line
 * alongside the matching structured fields. onCreateView sets binding, and buildCode reads the
 * bound views, so buildCode can only run after the view exists. A blank first name marks that
 * field with an error and makes buildCode return null. Each optional field that is not blank adds
 * one vCard line and sets one property.
 */
package app.create.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import app.ui.binding.ScrollEditForm
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import m.r.v.trimmedText
import m.r.v.trimmedTextNotEmpty

class CreateContactFragment : BaseFragment(), CodeProvider {

    lateinit var binding: ScrollEditForm

    override fun buildCode(): BaseCode? {
        val firstName: String
        val lastName: String

        binding.createContactFirstName.trimmedText.also {
            if (it.isEmpty()) {
                binding.createContactFirstName.error = getString(R.string.common_required_field)
                return null
            } else firstName = it
        }
        // A blank last name is kept as an empty string. For "Ann" this gives "N:;Ann", and both FN
        // and name become "Ann".
        lastName = binding.createContactLastName.trimmedText

        // Build the vCard 2.1 text alongside the structured contact
        val builder = StringBuilder().appendLine("BEGIN:VCARD").appendLine("VERSION:2.1")
        val code = ContactCode("Contact").also {
            it.name = "$firstName $lastName".trim()
        }

        // N puts the last name first, separated by ';'. For "Ann" and "Lee" this gives "N:Lee;Ann"
        // and "FN:Ann Lee".
        builder.appendLine("N:$lastName;$firstName").appendLine("FN:${code.name}")

        // trimmedTextNotEmpty gives null for an empty field, so that field is left out of both the
        // vCard and the code.
        binding.createContactOrganization.trimmedTextNotEmpty?.let {
            builder.appendLine("ORG:$it")
            code.organization = it
        }
        binding.createContactTitle.trimmedTextNotEmpty?.let {
            builder.appendLine("TITLE:$it")
            code.title = it
        }
        binding.createContactPhoneNumber.trimmedTextNotEmpty?.let {
            builder.appendLine("TEL:$it")
            // Only one phone number is kept, with a null type. The email and address lists below
            // follow the same pattern.
            code.phoneNumbers = listOf(ContactCode.TypedValue(it, null))
        }
        binding.createContactEmail.trimmedTextNotEmpty?.let {
            builder.appendLine("EMAIL:$it")
            code.emails = listOf(ContactCode.TypedValue(it, null))
        }
        binding.createContactAddress.trimmedTextNotEmpty?.let {
            // The whole address goes after two empty components, so it becomes one ADR part
            // instead of being split into street, city and so on.
            builder.appendLine("ADR:;;$it")
            code.addresses = listOf(ContactCode.TypedValue(it, null))
        }
        binding.createContactUrl.trimmedTextNotEmpty?.let {
            builder.appendLine("URL:$it")
            code.urls = listOf(it)
        }

        // append rather than appendLine, so the text has no line break after END:VCARD.
        builder.append("END:VCARD")
        code.rawCode = builder.toString()

        return code
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_create_contact,
            container,
            false
        ).let {
            // binding is assigned here, before buildCode can read it. The scroll root is returned
            // as the fragment's view.
            binding = ScrollEditForm.bind(it)
            binding.scroll
        }
    }
}
