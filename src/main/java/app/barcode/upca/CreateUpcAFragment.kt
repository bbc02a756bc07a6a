/*
 * Collects a UPC-A number from a single scrolling text field and turns it into a product code.
 * onCreateView inflates the layout and stores the binding, and onViewCreated focuses the field and
 * asks for the keyboard. buildCode validates the trimmed text in two stages: empty input gets the
 * required-field message, while short or unencodable input gets the invalid-input message. Only
 * input that passes both stages yields a ProductCode; otherwise the result is null.
 */
package app.barcode.upca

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
import app.ui.binding.FragmentCreateUpcABinding
import m.r.v.trimmedText
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.google.zxing.BarcodeFormat

class CreateUpcAFragment : BaseFragment(), CodeProvider {
	lateinit var binding: FragmentCreateUpcABinding

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Focus the input and show the keyboard once the view is attached
		view.post {
			binding.editText.requestFocus()
			val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
			imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_create_upc_a, container, false)
		val text = view.findViewById<AppCompatEditText>(R.id.createUpcaText)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.createUpcaText))
		binding = FragmentCreateUpcABinding(view as ScrollView, text)
		return binding.scroll
	}

	override fun buildCode(): BaseCode? {
		val input: String = binding.editText.trimmedText
		if (input.isEmpty()) {
			binding.editText.error = getString(R.string.common_required_field)
			return null
		}
		else if (input.length < 12 || !FormatUtils.isEncodable(input, BarcodeFormat.UPC_A)) {
			// Input shorter than twelve characters fails before FormatUtils is consulted; an
			// eleven-digit entry, for instance, is rejected on length alone.
			binding.editText.error = getString(R.string.create_invalid_text_input)
			return null
		}

		// The third constructor argument is null, and the format is set to the UPC-A name from
		// CodeFormat.
		return ProductCode("Product", input, null).apply {
			rawCode = input
			format = CodeFormat.UPC_A.formatName
		}
	}
}
