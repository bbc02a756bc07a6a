/*
 * Takes text for a Data Matrix code and converts it into a code object when the caller requests
 * one. onCreateView inflates the layout, finds the text field and keeps both in binding for the
 * other two methods. onViewCreated posts a task that focuses the field and asks for the keyboard,
 * and unlike the linear-barcode screens it adds no case filter, so text is kept as typed.
 * buildCode rejects empty or unencodable text by showing an error on the field and returning null;
 * otherwise it returns a GeneralBarCode tagged with the Data Matrix format name.
 */
package app.create.datamatrix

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
import app.ui.binding.FragmentCreateDataMatrixBinding
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.google.zxing.BarcodeFormat
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import m.r.v.trimmedText

class DataMatrixFragment : BaseFragment(), CodeProvider {
    /**
     * Only written in onCreateView; buildCode must not be called before the view has been created.
     */
    lateinit var binding: FragmentCreateDataMatrixBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the input and show the keyboard once the view is attached
        view.post {
            // Runs from the view's message queue after onViewCreated has returned.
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
        val view = inflater.inflate(R.layout.fragment_create_data_matrix, container, false)

        // Fails fast with the resource name when the layout has no field with this ID.
        val editText = view.findViewById<AppCompatEditText>(R.id.createDataMatrixText)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.createDataMatrixText
                    )
                }"
            )

        // The cast throws ClassCastException if the layout root is not a ScrollView.
        binding = FragmentCreateDataMatrixBinding(view as ScrollView, editText)
        return binding.scroll
    }

    override fun buildCode(): BaseCode? {
        val text = binding.editText.trimmedText
        // Empty text gets the required-field message; non-empty text is then checked against
        // DATA_MATRIX.
        if (text.isEmpty()) {
            binding.editText.error = getString(R.string.common_required_field)
            return null
        }
        if (!FormatUtils.isEncodable(text, BarcodeFormat.DATA_MATRIX)) {
            binding.editText.error = getString(R.string.create_invalid_text_input)
            return null
        }
        // The typed text goes both to the constructor and to rawCode, and the format name marks
        // the result as Data Matrix.
        return GeneralBarCode("GeneralBar", text).apply {
            this.rawCode = text
            this.format = CodeFormat.DATA_MATRIX.formatName
        }
    }
}
