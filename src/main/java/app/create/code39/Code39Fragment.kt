/*
 * Collects text for a Code 39 barcode and turns it into a code object when asked. onCreateView
 * inflates the layout, finds the edit field and stores both in binding. onViewCreated then adds an
 * all-caps filter and queues a task that focuses the field and asks for the keyboard. buildCode,
 * reached through CodeProvider, either marks the field with an error and returns null, or returns
 * a GeneralBarCode tagged with the Code 39 format name. binding must be set by onCreateView before
 * either other method runs.
 */
package app.create.code39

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
import app.ui.binding.ScrollEditSimple
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.google.zxing.BarcodeFormat
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import m.r.v.trimmedText

class Code39Fragment : BaseFragment(), CodeProvider {
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollEditSimple

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // AllCaps upper-cases letters as they are entered, so typing abc leaves ABC in the field
        // and lowercase never reaches buildCode.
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
        val view = inflater.inflate(R.layout.fragment_create_code_39, container, false)

        // A layout without this ID fails here, with the resource name in the message, rather than
        // at a later null dereference.
        val input = view.findViewById<AppCompatEditText>(R.id.createCode39Text)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.createCode39Text
                    )
                }"
            )

        // The cast throws ClassCastException if the layout root is not a ScrollView.
        binding = ScrollEditSimple(view as ScrollView, input)
        return binding.scroll
    }

    override fun buildCode(): BaseCode? {
        val text = binding.editText.trimmedText
        // Each failed check puts its message on the field and returns null, so the caller gets no
        // code and the user sees the reason.
        if (text.isEmpty()) {
            binding.editText.error = getString(R.string.common_required_field)
            return null
        }
        if (!FormatUtils.isEncodable(text, BarcodeFormat.CODE_39)) {
            binding.editText.error = getString(R.string.create_invalid_text_input)
            return null
        }
        // The label and text go to the constructor, and rawCode and format are set on the new
        // object before it is returned.
        return GeneralBarCode("GeneralBar", text).apply {
            this.rawCode = text
            this.format = CodeFormat.CODE_39.formatName
        }
    }
}
