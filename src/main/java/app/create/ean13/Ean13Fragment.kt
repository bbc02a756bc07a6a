/*
 * Reads a product number for an EAN-13 barcode and produces a product code object from it on
 * request. onCreateView inflates the layout, locates the input field and stores both in binding.
 * onViewCreated posts a task that focuses the field and opens the keyboard. buildCode applies
 * three checks in order (non-empty, a minimum length of 13, and encodability as EAN_13), showing
 * an error on the field and returning null at the first failure. Text that passes becomes a
 * ProductCode tagged with the EAN-13 format name.
 */
package app.create.ean13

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
import app.ui.binding.FragmentCreateEan13Binding
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.google.zxing.BarcodeFormat
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import m.r.v.trimmedText

class Ean13Fragment : BaseFragment(), CodeProvider {
    /**
     * Set in onCreateView; buildCode and the posted focus task both dereference it.
     */
    lateinit var binding: FragmentCreateEan13Binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
        val view = inflater.inflate(R.layout.fragment_create_ean_13, container, false)

        // Throws with the resource name if the layout lacks this field.
        val editText = view.findViewById<AppCompatEditText>(R.id.createEan13Text)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.createEan13Text
                    )
                }"
            )

        // Throws ClassCastException if the layout root is not a ScrollView.
        binding = FragmentCreateEan13Binding(view as ScrollView, editText)
        return binding.scroll
    }

    override fun buildCode(): BaseCode? {
        val text = binding.editText.trimmedText
        if (text.isEmpty()) {
            binding.editText.error = getString(R.string.common_required_field)
            return null
        }
        // At least 13 characters are required before the format check
        if (text.length < 13 || !FormatUtils.isEncodable(text, BarcodeFormat.EAN_13)) {
            // Reached for short text such as 12345, where the length of 5 fails first and
            // isEncodable is never called, or for text of 13 or more characters that isEncodable
            // rejects for EAN_13.
            binding.editText.error = getString(R.string.create_invalid_text_input)
            return null
        }
        // Unlike the general barcode screens, this returns a ProductCode, with null as its third
        // constructor argument, then sets rawCode and the EAN-13 format name on it.
        return ProductCode("Product", text, null).apply {
            this.rawCode = text
            this.format = CodeFormat.EAN_13.formatName
        }
    }
}
