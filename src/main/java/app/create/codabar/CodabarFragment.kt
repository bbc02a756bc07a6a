/*
 * Collects text for a Codabar code and builds a code object from it when asked. onCreateView
 * inflates the layout, finds its text field and wraps both in a binding. onViewCreated then
 * focuses the field and asks for the keyboard. buildCode validates the field and returns either a
 * code or null. Because the binding is lateinit, calling buildCode before onCreateView has run
 * throws.
 */
package app.create.codabar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import app.barcode.CodeFormat
import app.barcode.FormatUtils
import app.create.launch.CodeProvider
import app.dialog.base.BaseFragment
import app.ui.binding.ScrollSearchBinding
import m.r.v.trimmedText
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.google.zxing.BarcodeFormat

class CodabarFragment : BaseFragment(), CodeProvider {

    private lateinit var binding: ScrollSearchBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus the input and bring up the soft keyboard
        view.post {
            // Deferred with post, so focus and the keyboard request happen after onCreateView has
            // assigned the binding.
            binding.input.requestFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_create_codabar, container, false)
        // If the layout lacks this id, creation stops here, and the message names the missing
        // resource.
        val editText = view.findViewById<AppCompatEditText>(R.id.createCodabarText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.createCodabarText)
            )
        binding = ScrollSearchBinding(view as ScrollView, editText)
        return binding.root
    }

    override fun buildCode(): BaseCode? {
        val input = binding.input
        val text = input.trimmedText

        // An empty field is caught before the Codabar check, so it gets the more specific
        // required-field message.
        if (text.isEmpty()) {
            input.error = getString(R.string.common_required_field)
            return null
        }

        // Text the Codabar check rejects gets an error on the field, and null tells the caller
        // that no code was built.
        if (!FormatUtils.isEncodable(text, BarcodeFormat.CODABAR)) {
            input.error = getString(R.string.create_invalid_text_input)
            return null
        }

        return GeneralBarCode("GeneralBar", text).apply {
            rawCode = text
            format = CodeFormat.CODABAR.formatName
        }
    }
}
