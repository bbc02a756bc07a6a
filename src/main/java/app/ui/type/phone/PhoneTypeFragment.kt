/*
 * Shows a phone code from the fragment arguments as title and number rows, and connects
 * add-contact, dial and SMS buttons to it. onCreateView builds the FragmentTypePhoneBinding from
 * five required child views and stores it before onViewCreated runs. onViewCreated reads the
 * PhoneCode under "EXTRA_PHONE" and fills whichever of title and number are present. Only when
 * there is a number does it attach one AddContactListener and two DialClickListener instances.
 */
package app.ui.type.phone

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import com.rensato.codemanager.ui.widget.CommonButton
import app.log.LogConfig
import app.ui.binding.FragmentTypePhoneBinding
import app.dialog.base.BaseFragment
import unnamed.DialClickListener

class PhoneTypeFragment : BaseFragment() {

    lateinit var binding: FragmentTypePhoneBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null both for a missing argument and for one of another type, and
        // both log that the phone was not passed.
        val code = arguments?.getSerializable("EXTRA_PHONE") as? PhoneCode
        if (code != null) {
            val message = "[[PhoneTypeFragment]]: phoneCode - $code"
            if (LogConfig.enabled) {
                Log.i("WordSearch", message)
            }

            // The title row is filled independently of the number, so a code with a title but no
            // number shows the title and leaves all three buttons without listeners.
            code.title?.let { title ->
                // Inside run, binding is the row's own binding
                binding.phoneTypeTitleContainer.run {
                    visibility = View.VISIBLE
                    binding.value.text = title
                }
            }

            code.number?.let { number ->
                binding.phoneTypeNumberContainer.run {
                    visibility = View.VISIBLE
                    binding.value.text = number
                }

                // The contact listener receives the whole code, not just the number.
                binding.phoneTypeAddContact.setOnClickListener(AddContactListener(this, code))
                // Dial and SMS share one listener class, told apart by the first integer, 0 or 1;
                // both also get the number, this fragment and the full code.
                binding.phoneTypeDial.setOnClickListener(DialClickListener(0, number, this, code))
                binding.phoneTypeSendSms.setOnClickListener(DialClickListener(1, number, this, code))
            }
        } else if (LogConfig.enabled) {
            Log.i("WordSearch", "[[PhoneTypeFragment]]: Phone not passed")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_type_phone, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.phoneTypeAddContact
        // Each lookup is reached only after the previous view was found; on the first null,
        // missingId already holds that view's id.
        val addContact = view.findViewById<CommonButton>(R.id.phoneTypeAddContact)
        if (addContact != null) {
            missingId = R.id.phoneTypeDial
            val dial = view.findViewById<CommonButton>(R.id.phoneTypeDial)
            if (dial != null) {
                missingId = R.id.phoneTypeNumberContainer
                val numberContainer = view.findViewById<CodeGeneralRow>(R.id.phoneTypeNumberContainer)
                if (numberContainer != null) {
                    missingId = R.id.phoneTypeSendSms
                    val sendSms = view.findViewById<CommonButton>(R.id.phoneTypeSendSms)
                    if (sendSms != null) {
                        missingId = R.id.phoneTypeTitleContainer
                        val titleContainer = view.findViewById<CodeGeneralRow>(R.id.phoneTypeTitleContainer)
                        if (titleContainer != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // LinearLayout.
                            return FragmentTypePhoneBinding(
                                view as LinearLayout,
                                addContact,
                                dial,
                                numberContainer,
                                sendSms,
                                titleContainer
                            ).let {
                                // Setting the lateinit field here lets onViewCreated use binding
                                // without an uninitialised-property error.
                                binding = it
                                binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception message names the missing view,
        // and binding is never assigned.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
    }
}
