/*
 * Builds an EmailCode from an address, subject and message form, with a mailto URI as its raw
 * text. Only the address is required: when it is empty, the field gets an error and buildCode
 * returns null. An empty subject or message is accepted. onCreateView binds the views, and
 * onViewCreated then posts a focus request and a soft-keyboard request for the address field.
 */
package app.create.email

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.email.EmailCode
import app.ui.binding.ScrollEditTriple
import android.view.inputmethod.InputMethodManager
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import m.r.v.trimmedText

class CreateEmailFragment : BaseFragment(), CodeProvider {

    lateinit var binding: ScrollEditTriple

    override fun buildCode(): BaseCode? {
        val address: String
        val subject: String
        val message: String

        // A non-local return exits buildCode from inside the also block.
        binding.createEmailAddress.trimmedText.also {
            if (it.isEmpty()) {
                binding.createEmailAddress.error = getString(R.string.common_required_field)
                return null
            } else address = it
        }
        subject = binding.createEmailSubject.trimmedText
        message = binding.createEmailMessage.trimmedText

        // Both query parameters are always written, so an empty subject and message give
        // "?subject=&body=". A subject of "Hi there" is written as "Hi%20there".
        return EmailCode("Email", address, subject, message).also {
            // Encoded, so spaces, '&', '?' and '#' in the text keep the URI whole.
            it.rawCode = "mailto:$address?subject=${Uri.encode(subject)}&body=${Uri.encode(message)}"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the input and bring up the soft keyboard once the view is laid out
        view.post {
            binding.createEmailAddress.requestFocus()
            ((view.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                as InputMethodManager?)
                ?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_create_email,
            container,
            false
        ).let {
            // Must run before buildCode, which reads the bound fields.
            binding = ScrollEditTriple.bind(it)
            binding.scroll
        }
    }
}
