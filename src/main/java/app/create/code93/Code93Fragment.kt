/*
 * Gathers input for a Code 93 barcode and builds a code object from it on demand. onCreateView
 * inflates the layout, looks up the text field and wraps both in binding, which the later
 * lifecycle call and buildCode both read. onViewCreated forces upper case on the field and posts a
 * task that focuses it and requests the soft keyboard. buildCode validates the field text for
 * CODE_93 and returns either null with an error shown on the field, or a GeneralBarCode carrying
 * the text and the Code 93 format name.
 */
package app.create.code93

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import app.barcode.CodeFormat
import app.barcode.FormatUtils
import app.ui.binding.FragmentCreateCode93Binding
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.google.zxing.BarcodeFormat
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import m.r.v.trimmedText

class Code93Fragment : BaseFragment(), CodeProvider {
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onViewCreated, so the later
     * calls find it ready.
     */
    lateinit var binding: FragmentCreateCode93Binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces any earlier filters on the field; lowercase input such as xyz is stored as XYZ.
        binding.editText.filters = arrayOf(InputFilter.AllCaps())
        // Focus the input and show the keyboard once the view is attached
        view.post {
            binding.editText.requestFocus()
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_create_code_93, container, false)

        // Throws with the resource name if the inflated layout lacks this field.
        val editText = view.findViewById<AppCompatEditText>(R.id.createCode93Text)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.createCode93Text
                    )
                }"
            )

        // Throws ClassCastException if the layout root is not a ScrollView.
        binding = FragmentCreateCode93Binding(view as ScrollView, editText)
        return binding.scroll
    }

    override fun buildCode(): BaseCode? {
        val text = binding.editText.trimmedText
        if (text.isEmpty()) {
            binding.editText.error = getString(R.string.common_required_field)
            return null
        }
        // Non-empty text can still fail here if isEncodable rejects it for CODE_93; the field then
        // shows the invalid-input message.
        if (!FormatUtils.isEncodable(text, BarcodeFormat.CODE_93)) {
            binding.editText.error = getString(R.string.create_invalid_text_input)
            return null
        }
        // rawCode and format are set after construction, so the returned object already carries
        // the CODE_93 format name.
        return GeneralBarCode("GeneralBar", text).apply {
            this.rawCode = text
            this.format = CodeFormat.CODE_93.formatName
        }
    }
}
