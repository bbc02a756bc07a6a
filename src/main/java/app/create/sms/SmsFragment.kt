/*
 * Builds an SMS code from two fields, a phone number and a message, held in one scroll layout.
 * onCreateView finds both fields and wraps them with the ScrollView in binding. onViewCreated
 * focuses the phone field. buildCode checks the phone first and the message second, sets an error
 * on each empty field, and builds an SmsCode only when both hold text. It also sets an smsto: raw
 * code on that SmsCode.
 */
package app.create.sms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.ScrollDoubleEdit
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import m.r.v.trimmedText

class SmsFragment : BaseFragment(), CodeProvider {

    lateinit var binding: ScrollDoubleEdit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the input and bring up the soft keyboard once the view is laid out
        view.post {
            binding.createSmsPhoneNumber.requestFocus()
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_create_sms, container, false)
        // The message field is looked up before the phone field; a missing ID in either case
        // throws with that view's resource name.
        val createSmsMessage = rootView.findViewById<AppCompatEditText>(R.id.createSmsMessage)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.createSmsMessage)
                )
            )
        val createSmsPhoneNumber = rootView.findViewById<AppCompatEditText>(R.id.createSmsPhoneNumber)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.createSmsPhoneNumber)
                )
            )
        binding =
            ScrollDoubleEdit(rootView as ScrollView, createSmsMessage, createSmsPhoneNumber)
        // The returned view is the binding's scroll member, which is the same ScrollView cast
        // above.
        return binding.scroll
    }

    override fun buildCode(): BaseCode? {
        // Both fields are validated so that every empty one shows its error
        val phoneNumber = binding.createSmsPhoneNumber.trimmedText
        val isBlankPhone = phoneNumber.isEmpty()
        if (isBlankPhone) {
            binding.createSmsPhoneNumber.error = getString(R.string.common_required_field)
        }
        val message = binding.createSmsMessage.trimmedText
        if (message.isEmpty()) {
            binding.createSmsMessage.error = getString(R.string.common_required_field)
        }
        // Either empty value gives null, and by this point every empty field already shows its
        // error text.
        if (isBlankPhone || message.isEmpty()) {
            return null
        }
        // SmsCode receives the fixed Sms string, then the number, then the message, in that order.
        val smsCode = SmsCode("Sms", phoneNumber, message)
        // For phone 12345 and message Hi this gives smsto:12345:Hi: the number, a colon, then the
        // message text.
        val code = "smsto:".plus(phoneNumber).plus(":").plus(message)
        smsCode.rawCode = code
        return smsCode
    }
}
