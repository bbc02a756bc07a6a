/*
 * Shows a ContactCode passed in the arguments as a list of fields with action buttons, plus a
 * button that hands the contact to ContactHelper. onCreateView inflates the layout and builds the
 * binding. onViewCreated then flattens the contact into ContactFields in a fixed order and wires
 * up the list. The fragment is the adapter's listener only between onResume and onPause, so taps
 * while it is not resumed are dropped. Each action logs when LogConfig.enabled is set, then starts
 * an activity from the fragment's context with FLAG_ACTIVITY_NEW_TASK and ignores any exception
 * from startActivity.
 */
package app.contacts.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.base.BaseFragment
import app.log.LogConfig
import app.ui.binding.ListButtonBinding
import app.ui.progress.DividerItemDecoration
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.contact.ContactField
import com.rensato.codemanager.bl.code.type.contact.ContactHelper
import com.rensato.codemanager.ui.widget.CommonButton

class ContactTypeFragment : BaseFragment(), ContactFieldAdapter.ContactActionListener {

    private val adapter = ContactFieldAdapter()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:ListButtonBinding

    override fun sendEmail(email: String) {

        val logMessage = "[[$TAG]]: sendEmailPressed - $email"
        if (LogConfig.enabled) {
            Log.i("WordSearch", logMessage)
        }
        val context = requireContext()

        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the recipient
        // goes in EXTRA_EMAIL rather than in the URI.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, null as String?)
        emailIntent.putExtra(Intent.EXTRA_TEXT, null as String?)
        emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            context.startActivity(emailIntent)
            // Returning on success keeps the fallback intent below from being started as well.
            return
        } catch (e: Exception) {
            // fall back to a generic send intent below
        }

        // This fallback runs when the first start throws, for example ActivityNotFoundException
        // when no app handles mailto; the message/rfc822 type asks for email-capable targets.
        val newEmailIntent = Intent(Intent.ACTION_SEND)
        newEmailIntent.type = "message/rfc822"
        newEmailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        newEmailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        newEmailIntent.putExtra(Intent.EXTRA_TEXT, "")
        newEmailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            context.startActivity(newEmailIntent)
        } catch (ex: Exception) {
        }
    }

    override fun dial(number: String) {
        val logMessage = "[[$TAG]]: dialPressed - $number"
        if (LogConfig.enabled) {
            Log.i("WordSearch", logMessage)
        }
        val context = requireContext()
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // Uri.encode keeps characters such as '+' and spaces intact, so "+1 555" becomes
            // "tel:%2B1%20555". ACTION_DIAL only fills in the dialer and does not place the call.
            data = Uri.parse("tel:${Uri.encode(number)}")

            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (_: Exception) {}
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the adapter refers to this fragment only while it is resumed.
        adapter.listener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a ContactCode, gives null. The else branch only
        // logs, which leaves the list without an adapter and the button without a click action.
        val contactCode = arguments?.getSerializable(EXTRA_CONTACT) as? ContactCode

        if (contactCode != null) {
            val logMessage = "[[$TAG]]: contactCode - $contactCode"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
            // Fields are added in this order: name, addresses, phones, emails, URLs, title,
            // organization, birthday. Null values and null collections are skipped.
            val contactFields = mutableListOf<ContactField>()

            contactCode.name?.let {
                contactFields.add(ContactField(ContactField.Type.NAME, value = it))
            }

            contactCode.addresses?.forEach {
                contactFields.add(ContactField(ContactField.Type.ADDRESS, it.type, it.value))
            }

            contactCode.phoneNumbers?.forEach {
                contactFields.add(
                    ContactField(
                        ContactField.Type.PHONE_NUMBER,
                        it.type,
                        it.value
                    )
                )
            }

            contactCode.emails?.forEach {
                contactFields.add(ContactField(ContactField.Type.EMAIL, it.type, it.value))
            }

            contactCode.urls?.forEach {
                contactFields.add(ContactField(ContactField.Type.URL, value = it))
            }

            contactCode.title?.let {
                contactFields.add(ContactField(ContactField.Type.TITLE, value = it))
            }

            contactCode.organization?.let {
                contactFields.add(ContactField(ContactField.Type.ORGANIZATION, value = it))
            }

            contactCode.birthDay?.let {
                contactFields.add(ContactField(ContactField.Type.BIRTHDAY, value = it))
            }

            // The items are set before the adapter is attached, so no change notification is
            // needed.
            adapter.items = contactFields
            binding.recycler.addItemDecoration(DividerItemDecoration(requireContext()))
            binding.recycler.setHasFixedSize(true)
            binding.recycler.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.recycler.adapter = adapter

            // The button passes the whole ContactCode, not the displayed field list, to
            // ContactHelper.addNewContact.
            binding.button.setOnClickListener { ContactHelper.addNewContact(requireContext(), contactCode) }
        } else {
            val logMessage = "[[$TAG]]: Contact not passed"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
        }
    }


    override fun viewAddress(address: String) {

        val logMessage = "[[$TAG]]: viewAddressPressed - $address"
        if (LogConfig.enabled) {
            Log.i("WordSearch", logMessage)
        }
        val context = requireContext()
        // geo:0,0?q= asks a map app to search for the text, and encoding keeps spaces intact: "1
        // Main St" becomes "geo:0,0?q=1%20Main%20St".
        val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(mapIntent)
        } catch (_: Exception) {}
    }

    override fun viewWebSite(address: String) {

        val logMessage = "[[$TAG]]: viewWebSite - $address"
        if (LogConfig.enabled) {
            Log.i("WordSearch", logMessage)
        }
        val context = requireContext()
        val browserIntent = Intent(Intent.ACTION_VIEW)
        if (address.startsWith("http://") || address.startsWith("https://")) {
            browserIntent.data = Uri.parse(address)
        } else {
            browserIntent.data = Uri.parse("http://$address")
        }
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            context.startActivity(browserIntent)
        } catch (_: Exception) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_type_contact, container, false)
        // missingId records which lookup failed, so the exception below names the first view that
        // is absent.
        var missingId = R.id.contactFragmentRecycler
        val recycler = view.findViewById<RecyclerView>(R.id.contactFragmentRecycler)
        if (recycler != null) {
            missingId = R.id.contactTypeAddContact
            val button = view.findViewById<CommonButton>(R.id.contactTypeAddContact)
            if (button != null) {
                // The cast expects the layout root to be a LinearLayout; any other root type
                // throws ClassCastException.
                this.binding = ListButtonBinding(view as LinearLayout, recycler, button)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached when either the recycler or the add-contact button is absent from
        // fragment_type_contact.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        // Once the listener is cleared, taps made after pausing find no listener and are dropped.
        adapter.listener = null
    }

    companion object {
        /**
         * Argument key under which callers put a Serializable ContactCode.
         */
        const val EXTRA_CONTACT = "EXTRA_CONTACT"
        private const val TAG = "ContactTypeFragment"
    }
}
