/*
 * Shows the text of a general QR code taken from the fragment arguments and adds a web search
 * button for it. onCreateView inflates the layout and wraps the button and text row in the
 * binding. onViewCreated, which the framework calls afterwards, fills the row and attaches
 * GeneralQrSearchListener.
 */
package app.ui.type.generalqr

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import com.rensato.codemanager.ui.widget.CommonButton

import app.ui.binding.ButtonRowCard
import app.log.LogConfig
import app.dialog.base.BaseFragment

class GeneralQrTypeFragment : BaseFragment() {

    companion object {

    }

    /**
     * Set in onCreateView; it must not be read before the view has been created.
     */
    lateinit var binding : ButtonRowCard

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments, a missing EXTRA_CODE or a value of another type all give null here
        // and end in the log-only branch.
        val generalQrCode = arguments?.getSerializable("EXTRA_CODE") as? GeneralQrCode

        if (generalQrCode != null) {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[GeneralQrTypeFragment]]: generalBarCode - $generalQrCode")
            }
            // The row is shown and the button enabled only for non-null text; otherwise both keep
            // their inflated state.
            generalQrCode.text?.let {
                binding.row.visibility = View.VISIBLE
                binding.row.binding.value.text = it
                binding.button.setOnClickListener(GeneralQrSearchListener(this, generalQrCode))
            }

        } else {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[GeneralQrTypeFragment]]: Code not passed")
            }
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        val view = inflater.inflate(R.layout.fragment_type_general_qr, container, false)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.generalQrTypeSearch
        val button : CommonButton? = view.findViewById(R.id.generalQrTypeSearch)
        if (button != null) {
            // Moving missingId forward after each successful lookup makes the exception name the
            // first view that is absent, for example generalQrTypeTextContainer when only the row
            // is missing.
            missingId = R.id.generalQrTypeTextContainer
            val row : CodeGeneralRow? = view.findViewById(R.id.generalQrTypeTextContainer)
            if (row != null) {
                binding = ButtonRowCard(
                    view as LinearLayout,
                    button,
                    row
                )

                return binding.root
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
