/*
 * Shows an ISBN code passed in the fragment arguments and connects four search buttons to it.
 * onCreateView inflates the layout, looks up every required child view and stores them in the
 * ButtonsRowPanel binding; the fragment lifecycle runs it before onViewCreated, which depends on
 * that binding. onViewCreated reads the IsbnCode under "EXTRA_ISBN", fills the number row and
 * gives each button a WebSearchClickListener holding the number, a per-button integer and this
 * fragment.
 */
package app.ui.type.isbn

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.isbn.IsbnCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import com.rensato.codemanager.ui.widget.CommonButton
import app.log.LogConfig
import app.ui.binding.ButtonsRowPanel
import app.dialog.base.BaseFragment
import unnamed.WebSearchClickListener

class IsbnTypeFragment : BaseFragment() {

    lateinit var binding: ButtonsRowPanel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null both when the argument is absent and when it holds another
        // type, and both cases take the not-passed branch.
        val code = arguments?.getSerializable("EXTRA_ISBN") as? IsbnCode
        if (code != null) {
            val message = "[[IsbnTypeFragment]]: isbnCode - $code"
            if (LogConfig.enabled) {
                Log.i("WordSearch", message)
            }

            // Without a number nothing is filled in and no click listener is set, so tapping the
            // buttons does nothing.
            code.number?.let { isbn ->
                // Inside run, binding is the row's own binding
                binding.isbnTypeNumberContainer.run {
                    visibility = View.VISIBLE
                    binding.value.text = isbn
                }
                // The four listeners differ only in their first integer, 0 to 3, one per button.
                binding.isbnTypeWebSearch.setOnClickListener(WebSearchClickListener(0, isbn, this))
                binding.isbnTypeAmazonSearch.setOnClickListener(WebSearchClickListener(1, isbn, this))
                binding.isbnTypeEbaySearch.setOnClickListener(WebSearchClickListener(2, isbn, this))
                binding.isbnTypeAbeSearch.setOnClickListener(WebSearchClickListener(3, isbn, this))
            }
        } else if (LogConfig.enabled) {
            Log.i("WordSearch", "[[IsbnTypeFragment]]: Isbn not passed")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_type_isbn, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.isbnTypeAbeSearch
        // Each lookup runs only after the previous view was found, and missingId is moved ahead of
        // each lookup, so on the first null it already names the view that failed.
        val abeSearch = view.findViewById<CommonButton>(R.id.isbnTypeAbeSearch)
        if (abeSearch != null) {
            missingId = R.id.isbnTypeAmazonSearch
            val amazonSearch = view.findViewById<CommonButton>(R.id.isbnTypeAmazonSearch)
            if (amazonSearch != null) {
                missingId = R.id.isbnTypeEbaySearch
                val ebaySearch = view.findViewById<CommonButton>(R.id.isbnTypeEbaySearch)
                if (ebaySearch != null) {
                    missingId = R.id.isbnTypeNumberContainer
                    val numberContainer = view.findViewById<CodeGeneralRow>(R.id.isbnTypeNumberContainer)
                    if (numberContainer != null) {
                        missingId = R.id.isbnTypeWebSearch
                        val webSearch = view.findViewById<CommonButton>(R.id.isbnTypeWebSearch)
                        if (webSearch != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // LinearLayout.
                            return ButtonsRowPanel(
                                view as LinearLayout,
                                abeSearch,
                                amazonSearch,
                                ebaySearch,
                                numberContainer,
                                webSearch
                            ).let {
                                // Assigning the lateinit field here is what makes binding usable
                                // in onViewCreated.
                                binding = it
                                binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer id into a
        // readable name, binding stays uninitialised and the exception ends view creation.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
    }
}
