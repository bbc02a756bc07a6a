/*
 * Shows an SMS code's message and phone number and wires two buttons for it. onCreateView inflates
 * the layout, checks four child views in a fixed order and stores them in binding, so
 * onViewCreated, which reads binding, depends on it having run first. onViewCreated takes the code
 * from the "EXTRA_SMS" argument, reveals a row for each non-null field and gives the buttons
 * SmsCodeClickListener instances that hold this fragment and the code. With no code passed, it
 * only logs.
 */
package e.a.a.f.f.sms

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.log.LogConfig
import app.ui.binding.ButtonRowPair
import app.dialog.base.BaseFragment
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import com.rensato.codemanager.ui.widget.CommonButton
import unnamed.SmsCodeClickListener

class SmsTypeFragment : BaseFragment() {

    /**
     * Set only once all four lookups in onCreateView succeed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ButtonRowPair

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to container.
        val view = inflater.inflate(R.layout.fragment_type_sms, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.smsTypeAddContact
        val addContact = view.findViewById<CommonButton>(R.id.smsTypeAddContact)
        if (addContact != null) {
            missingId = R.id.smsTypeMessageContainer
            val messageRow = view.findViewById<CodeGeneralRow>(R.id.smsTypeMessageContainer)
            if (messageRow != null) {
                missingId = R.id.smsTypeNumberContainer
                val numberRow = view.findViewById<CodeGeneralRow>(R.id.smsTypeNumberContainer)
                if (numberRow != null) {
                    missingId = R.id.smsTypeSendSms
                    val sendSms = view.findViewById<CommonButton>(R.id.smsTypeSendSms)
                    if (sendSms != null) {
                        // The root of the layout must be a LinearLayout, or the cast throws
                        // ClassCastException; binding.root is what becomes the fragment's view.
                        binding = ButtonRowPair(view as LinearLayout, addContact, messageRow, numberRow, sendSms)
                        return binding.root
                    }
                }
            }
        }
        // Reached when a lookup returns null; missingId was updated just before that lookup, so if
        // the message row is absent the message names smsTypeMessageContainer, not
        // smsTypeAddContact.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast gives null when there are no arguments, when the key is absent or when the
        // value is not an SmsCode, and all of these take the else branch.
        val smsCode = arguments?.getSerializable("EXTRA_SMS") as? SmsCode
        if (smsCode != null) {
            val logMessage = "[[SmsTypeFragment]]: smsCode - $smsCode"
            // The message string is built even when logging is off; only the Log call is gated.
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
            // A null message leaves the row's visibility as the layout set it.
            smsCode.message?.let {
                with(binding.messageRow) {
                    visibility = View.VISIBLE
                    // Inside with() the row is the receiver, so this.binding is the row's own
                    // binding, not the fragment's.
                    this.binding.value.text = it
                }
            }
            smsCode.phoneNumber?.let {
                with(binding.numberRow) {
                    visibility = View.VISIBLE
                    this.binding.value.text = it
                }

                // sendSmsButton gets a listener only when a phone number is present.
                with(binding.sendSmsButton) {
                    // The two listeners differ only in their first argument, 0 here and 1 on the
                    // add-contact button.
                    setOnClickListener(
                            SmsCodeClickListener(
                                    0,
                                    this@SmsTypeFragment,
                                    smsCode
                            )
                    )
                }
            }
            // addContactButton gets a listener whenever a code was passed, even with no message or number.
            with(binding.addContactButton) {
                setOnClickListener(
                        SmsCodeClickListener(
                                1,
                                this@SmsTypeFragment,
                                smsCode
                        )
                )
            }
        } else {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[SmsTypeFragment]]: Sms not passed")
            }
        }
    }

    companion object
}
