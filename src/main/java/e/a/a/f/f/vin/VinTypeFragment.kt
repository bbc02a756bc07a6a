/*
 * Shows a VIN code's number, country code and model year in three rows inside a scroll view.
 * onCreateView inflates the layout, checks that the three rows exist, stores them in binding and
 * returns the ScrollView root; onViewCreated reads binding, so it depends on that step having
 * succeeded. The code comes from the "EXTRA_VIN" argument, and each non-null field makes its row
 * visible and fills it in. Without a code, the fragment only logs.
 */
package e.a.a.f.f.vin

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import app.log.LogConfig
import app.ui.binding.ScrollRowTriple
import app.dialog.base.BaseFragment
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.vin.VinCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow

class VinTypeFragment : BaseFragment() {

    /**
     * Assigned only when all three rows are found in onCreateView; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollRowTriple

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_type_vin, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.vinTypeCountryContainer
        // Lookups run country, model year, number, and the first null stops the chain.
        val countryRow = view.findViewById<CodeGeneralRow>(R.id.vinTypeCountryContainer)
        if (countryRow != null) {
            missingId = R.id.vinTypeModelYearContainer
            val modelYearRow = view.findViewById<CodeGeneralRow>(R.id.vinTypeModelYearContainer)
            if (modelYearRow != null) {
                missingId = R.id.vinTypeNumberContainer
                val numberRow = view.findViewById<CodeGeneralRow>(R.id.vinTypeNumberContainer)
                if (numberRow != null) {
                    // The layout root must be a ScrollView, or the cast throws ClassCastException.
                    // countryRow, modelYearRow and numberRow take the country, model year and number rows, in
                    // constructor order.
                    binding = ScrollRowTriple(view as ScrollView, countryRow, modelYearRow, numberRow)
                    return binding.scroll
                }
            }
        }
        // missingId names the lookup that failed; for example, if only the number row is missing,
        // the exception names vinTypeNumberContainer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, a missing key or a value of another type all cast to null and take
        // the else branch.
        val vinCode = arguments?.getSerializable("EXTRA_VIN") as? VinCode
        if (vinCode != null) {
            val logMessage = "[[VinTypeFragment]]: vinCode - $vinCode"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
            // Each field is checked on its own, so a code with only a number shows just the number
            // row and the other rows keep their layout visibility.
            vinCode.number?.let {
                binding.numberRow.visibility = View.VISIBLE
                binding.numberRow.binding.value.text = it
            }
            vinCode.countryCode?.let {
                binding.countryRow.visibility = View.VISIBLE
                binding.countryRow.binding.value.text = it
            }
            vinCode.modelYear?.let {
                binding.modelYearRow.visibility = View.VISIBLE
                // Unlike the other two fields, modelYear is converted with toString() before it is
                // shown.
                binding.modelYearRow.binding.value.text = it.toString()
            }
        } else {
            val logMessage = "[[VinTypeFragment]]: Vin not passed"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
        }
    }

    companion object
}
