/*
 * Reads text for a Code 128 barcode and converts it into a code object on demand. onCreateView
 * inflates the layout and binds the scroll view with its text field. onViewCreated later gives
 * that field focus and requests the keyboard. buildCode validates the text and builds the code.
 * The lateinit binding means buildCode works only after onCreateView has run.
 */
package app.create.code128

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
import app.ui.binding.ScrollFieldBinding
import m.r.v.trimmedText
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.google.zxing.BarcodeFormat

class Code128Fragment : BaseFragment(), CodeProvider {

    private lateinit var binding: ScrollFieldBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus the input and bring up the soft keyboard
        view.post {
            // Posting delays this until view setup is done, so the binding is in place and the
            // field can take focus.
            binding.input.requestFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_create_code_128, container, false)
        // A missing field id throws right away, naming the resource, so a layout mismatch shows up
        // at creation.
        val editText = view.findViewById<AppCompatEditText>(R.id.createCode128Text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.createCode128Text)
            )
        binding = ScrollFieldBinding(view as ScrollView, editText)
        return binding.root
    }

    override fun buildCode(): BaseCode? {
        val input = binding.input
        val text = input.trimmedText

        // For example, a field holding only spaces can fail here and show the required-field
        // error, depending on what trimmedText returns.
        if (text.isEmpty()) {
            input.error = getString(R.string.common_required_field)
            return null
        }

        // Failing text is marked on the field, and null is returned, so no code object is
        // produced.
        if (!FormatUtils.isEncodable(text, BarcodeFormat.CODE_128)) {
            input.error = getString(R.string.create_invalid_text_input)
            return null
        }

        return GeneralBarCode("GeneralBar", text).apply {
            rawCode = text
            format = CodeFormat.CODE_128.formatName
        }
    }
}
