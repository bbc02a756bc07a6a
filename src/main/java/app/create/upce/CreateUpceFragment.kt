/*
 * Checks a UPC-E number typed into one field and wraps it as a ProductCode tagged with the UPC-E
 * format name. buildCode returns null after setting an error on the field in two cases. An empty
 * entry gets the required-field message. Text shorter than 8 characters, or text FormatUtils says
 * cannot be encoded as UPC-E, gets the invalid-input message. onCreateView binds the field, and
 * onViewCreated posts a focus request and a soft-keyboard request for it.
 */
package app.create.upce

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import app.ui.binding.ScrollEditField
import com.google.zxing.BarcodeFormat
import app.barcode.CodeFormat
import app.barcode.FormatUtils
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import m.r.v.trimmedText

class CreateUpceFragment : BaseFragment(), CodeProvider {

    lateinit var binding: ScrollEditField

    override fun buildCode(): BaseCode? {
        val text = binding.editText.trimmedText
        // Inside run, error refers to the field's own property. return null leaves buildCode, not
        // only the block.
        binding.editText.run {
            when {
                text.isEmpty() -> {
                    error = getString(R.string.common_required_field)
                    return null
                }
                // The length test comes first, so a 7-character entry such as "0123456" is refused
                // without calling FormatUtils.
                text.length < 8 || !FormatUtils.isEncodable(text, BarcodeFormat.UPC_E) -> {
                    error = getString(R.string.create_invalid_text_input)
                    return null
                }
                else -> Unit
            }
        }
        // The checked text is used both as the product value and as rawCode.
        return ProductCode("Product", text, null).also {
            it.rawCode = text
            // The format is stored by its name string.
            it.format = CodeFormat.UPC_E.formatName
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the input and bring up the soft keyboard once the view is laid out
        view.post {
            binding.editText.requestFocus()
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
            R.layout.fragment_create_upc_e,
            container,
            false
        ).let {
            // Must run before buildCode, which reads editText through binding.
            binding = ScrollEditField.bind(it)
            binding.scroll
        }
    }
}
