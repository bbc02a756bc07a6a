/*
 * Collects an ITF value from one text field in a scroll view and wraps it as a general barcode.
 * onCreateView must run first, since it inflates the layout and assigns the binding that
 * onViewCreated and buildCode both read. onViewCreated then focuses the field and raises the
 * keyboard once the view is attached. buildCode trims the text and returns null, with an error
 * shown on the field, when the text is empty or not encodable as ITF.
 */
package app.barcode.itf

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
import app.ui.binding.FragmentCreateItfBinding
import m.r.v.trimmedText
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.google.zxing.BarcodeFormat

class CreateItfFragment : BaseFragment(), CodeProvider {
	lateinit var binding: FragmentCreateItfBinding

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
		val view = inflater.inflate(R.layout.fragment_create_itf, container, false)
		val text = view.findViewById<AppCompatEditText>(R.id.createItfText)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.createItfText))
		binding = FragmentCreateItfBinding(view as ScrollView, text)
		return binding.scroll
	}

	override fun buildCode(): BaseCode? {
		val input: String = binding.editText.trimmedText
		if (input.isEmpty()) {
			binding.editText.error = getString(R.string.common_required_field)
			return null
		}
		else if (!FormatUtils.isEncodable(input, BarcodeFormat.ITF)) {
			// Unlike the EAN-8 and UPC-A screens, there is no length rule here, so all format
			// validation rests on FormatUtils.isEncodable.
			binding.editText.error = getString(R.string.create_invalid_text_input)
			return null
		}

		// Empty input was rejected above, so the code is always built from non-empty trimmed text.
		return GeneralBarCode("GeneralBar", input).apply {
			rawCode = input
			format = CodeFormat.ITF.formatName
		}
	}
}
