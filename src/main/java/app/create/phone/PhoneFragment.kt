/*
 * Turns one entered phone number into a phone code. onCreateView inflates the layout, finds the
 * single edit field and stores the pair in binding. onViewCreated then queues the focus and
 * keyboard request. buildCode, from CodeProvider, reads the field: it either marks the field as
 * required or returns a PhoneCode whose rawCode holds the tel: form. binding must be set by
 * onCreateView before either of the other two methods runs.
 */
package app.create.phone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.ScrollEntryBinding
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import m.r.v.trimmedText

class PhoneFragment : BaseFragment(), CodeProvider {

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollEntryBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the input and bring up the soft keyboard once the view is laid out
        view.post {
            binding.input.requestFocus()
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
        val rootView = inflater.inflate(R.layout.fragment_create_phone, container, false)
        // If the layout lacks this ID, creation fails here with the resource name in the message
        // rather than later with a bare null.
        val createPhoneNumber = rootView.findViewById<AppCompatEditText>(R.id.createPhoneNumber)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.createPhoneNumber)
                )
            )
        binding = ScrollEntryBinding(rootView as ScrollView, createPhoneNumber)
        return binding.root
    }

    override fun buildCode(): BaseCode? {
        val text = binding.input.trimmedText
        if (text.isEmpty()) {
            binding.input.error = getString(R.string.common_required_field)
            return null
        }
        val phoneCode = PhoneCode("Phone", null, text)
        // For input 555 0100 the raw code becomes tel:555 0100; an empty value never gets here
        // because the check above returns null first.
        val code = "tel:".plus(text)
        phoneCode.rawCode = code
        return phoneCode
    }
}
