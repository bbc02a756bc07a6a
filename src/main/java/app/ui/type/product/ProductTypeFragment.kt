/*
 * Shows a product code from the fragment arguments and connects three search buttons to its
 * product id. onCreateView builds the ScrollButtonRows binding from five required child views and
 * stores it before onViewCreated runs. onViewCreated reads the ProductCode under "EXTRA_PRODUCT"
 * and shows the product id. It adds the normalized id only when that id's length differs, then
 * gives each button a SearchClickListener holding the id, a per-button integer, this fragment and
 * the code.
 */
package app.ui.type.product

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import com.rensato.codemanager.ui.widget.CommonButton
import app.log.LogConfig
import app.ui.binding.ScrollButtonRows
import app.dialog.base.BaseFragment
import unnamed.SearchClickListener

class ProductTypeFragment : BaseFragment() {

    lateinit var binding: ScrollButtonRows

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null both when the argument is absent and when it holds another
        // type.
        val code = arguments?.getSerializable("EXTRA_PRODUCT") as? ProductCode
        if (code != null) {
            val message = "[[ProductTypeFragment]]: productCode - $code"
            if (LogConfig.enabled) {
                Log.i("WordSearch", message)
            }
            // Everything below depends on productId: without it, the normalized id is never shown
            // even if present, and the three buttons get no listeners.
            code.productId?.let { pid ->
                // Inside run, binding is the row's own binding
                binding.productTypeIdContainer.run {
                    visibility = View.VISIBLE
                    binding.value.text = pid
                }

                // The normalized row appears only when its length differs from the product id's.
                // For example, a 12-character id with a 13-character normalized id shows both
                // rows, while equal lengths keep it unfilled even if the characters differ.
                code.normalizedId?.let { nid ->
                    if (pid.length != nid.length) {
                        binding.productTypeNormalizedIdContainer.run {
                            visibility = View.VISIBLE
                            binding.value.text = nid
                        }
                    }
                }

                // All three searches use the product id as shown, not the normalized id, and
                // differ only in the first integer, 0 to 2.
                binding.productTypeWebSearch.setOnClickListener(SearchClickListener(0, pid, this, code))
                binding.productTypeAmazonSearch.setOnClickListener(SearchClickListener(1, pid, this, code))
                binding.productTypeEbaySearch.setOnClickListener(SearchClickListener(2, pid, this, code))
            }
        } else if (LogConfig.enabled) {
            Log.i("WordSearch", "[[ProductTypeFragment]]: Contact not passed")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_type_product, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.productTypeAmazonSearch
        // Each lookup runs only after the previous view was found, and missingId is advanced
        // first, so on the first null it names that view.
        val amazonSearch = view.findViewById<CommonButton>(R.id.productTypeAmazonSearch)
        if (amazonSearch != null) {
            missingId = R.id.productTypeEbaySearch
            val ebaySearch = view.findViewById<CommonButton>(R.id.productTypeEbaySearch)
            if (ebaySearch != null) {
                missingId = R.id.productTypeIdContainer
                val idContainer = view.findViewById<CodeGeneralRow>(R.id.productTypeIdContainer)
                if (idContainer != null) {
                    missingId = R.id.productTypeNormalizedIdContainer
                    val normalizedIdContainer = view.findViewById<CodeGeneralRow>(R.id.productTypeNormalizedIdContainer)
                    if (normalizedIdContainer != null) {
                        missingId = R.id.productTypeWebSearch
                        val webSearch = view.findViewById<CommonButton>(R.id.productTypeWebSearch)
                        if (webSearch != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // ScrollView.
                            return ScrollButtonRows(
                                view as ScrollView,
                                amazonSearch,
                                ebaySearch,
                                idContainer,
                                normalizedIdContainer,
                                webSearch
                            ).let {
                                binding = it
                                // The returned view is the binding's scroll property, which was
                                // built from the inflated root.
                                binding.scroll
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the missing view's
        // resource name, and binding is left unassigned.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
    }
}
