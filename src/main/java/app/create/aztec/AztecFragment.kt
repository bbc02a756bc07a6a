/*
 * Lets the user enter text for an Aztec code and turns it into a code object on request.
 * onCreateView inflates the layout and binds its scroll view and text field. onViewCreated then
 * focuses that field, and buildCode checks the text and builds the result. The binding is assigned
 * in onCreateView, so buildCode must not be called before the view is created.
 */
package app.create.aztec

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
import app.ui.binding.ScrollInputBinding
import m.r.v.trimmedText
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.google.zxing.BarcodeFormat

class AztecFragment : BaseFragment(), CodeProvider {

    private lateinit var binding: ScrollInputBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus the input and bring up the soft keyboard
        view.post {
            // This is posted to the view's message queue, so it runs after view creation finishes,
            // when the binding is already set.
            binding.input.requestFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_create_aztec, container, false)
        // A layout without this field fails at once, with the resource name in the message, rather
        // than with a later null error.
        val editText = view.findViewById<AppCompatEditText>(R.id.createAztecText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.createAztecText)
            )
        binding = ScrollInputBinding(view as ScrollView, editText)
        return binding.root
    }

    override fun buildCode(): BaseCode? {
        val input = binding.input
        val text = input.trimmedText

        // Empty text is checked first, so the user sees the required-field message rather than the
        // invalid-text one.
        if (text.isEmpty()) {
            input.error = getString(R.string.common_required_field)
            return null
        }

        // On a failed check the error is shown on the field, and the caller gets null instead of a
        // code.
        if (!FormatUtils.isEncodable(text, BarcodeFormat.AZTEC)) {
            input.error = getString(R.string.create_invalid_text_input)
            return null
        }

        return GeneralBarCode("GeneralBar", text).apply {
            rawCode = text
            format = CodeFormat.AZTEC.formatName
        }
    }
}
