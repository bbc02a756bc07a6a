/*
 * Builds a plain-text QR code from one free-text field. onCreateView inflates the layout and binds
 * its ScrollView and editor. onViewCreated queues focus on that editor. buildCode either marks the
 * empty field as required and returns null, or returns a GeneralQrCode. That code's raw value is
 * the entered text itself.
 */
package app.create.text

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.ScrollNoteBinding
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import m.r.v.trimmedText

class TextFragment : BaseFragment(), CodeProvider {

    /**
     * Assigned only in onCreateView, so buildCode and the posted focus block depend on the view
     * having been created.
     */
    lateinit var binding: ScrollNoteBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the input and bring up the soft keyboard once the view is laid out
        view.post {
            binding.noteEditor.requestFocus()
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
        val rootView = inflater.inflate(R.layout.fragment_create_text, container, false)
        val createTextTheText = rootView.findViewById<AppCompatEditText>(R.id.createTextTheText)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.createTextTheText)
                )
            )
        // If the inflated root is not a ScrollView, this cast throws ClassCastException.
        binding = ScrollNoteBinding(rootView as ScrollView, createTextTheText)
        return binding.root
    }

    override fun buildCode(): BaseCode? {
        val text = binding.noteEditor.trimmedText
        if (text.isEmpty()) {
            binding.noteEditor.error = getString(R.string.common_required_field)
            return null
        }
        val generalQrCode = GeneralQrCode("GeneralQr", text)
        // Unlike the phone and SMS screens, no prefix is added: input hello gives the raw code
        // hello.
        generalQrCode.rawCode = text
        return generalQrCode
    }
}
