/*
 * Shows a website code's title and URL in two rows inside a scroll view and makes a button open
 * that URL. onCreateView inflates the layout, checks the button and both rows in order, stores
 * them in binding and returns the ScrollView root; onViewCreated reads binding and depends on
 * that. The code comes from the "EXTRA_WEB" argument: a non-null url fills its row and gives the
 * button a UrlClickListener, and a non-null title fills its row. Without a code, the fragment only
 * logs.
 */
package e.a.a.f.f.website

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import app.log.LogConfig
import app.ui.binding.ScrollButtonRowPair
import app.dialog.base.BaseFragment
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import com.rensato.codemanager.ui.widget.CommonButton

class WebSiteTypeFragment : BaseFragment() {

    /**
     * Assigned only after the button and both rows are found; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollButtonRowPair

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_type_website, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.websiteTypeOpen
        val openButton = view.findViewById<CommonButton>(R.id.websiteTypeOpen)
        if (openButton != null) {
            missingId = R.id.websiteTypeTitleContainer
            val titleRow = view.findViewById<CodeGeneralRow>(R.id.websiteTypeTitleContainer)
            if (titleRow != null) {
                missingId = R.id.websiteTypeUrlContainer
                val urlRow = view.findViewById<CodeGeneralRow>(R.id.websiteTypeUrlContainer)
                if (urlRow != null) {
                    // The root must be a ScrollView, or the cast throws ClassCastException.
                    binding = ScrollButtonRowPair(view as ScrollView, openButton, titleRow, urlRow)
                    return binding.scroll
                }
            }
        }
        // missingId holds the id of the lookup that returned null; if the title row is absent, the
        // message names websiteTypeTitleContainer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle, a missing key or a value that is not a WebSiteCode all
        // become null here.
        val webSiteCode = arguments?.getSerializable("EXTRA_WEB") as? WebSiteCode
        if (webSiteCode != null) {
            val logMessage = "[[WebSiteTypeFragment]]: webSiteCode - $webSiteCode"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
            // The button gets a listener only when url is non-null; with no url, this code sets no
            // click handler on it.
            webSiteCode.url?.let {
                with(binding.urlRow) {
                    visibility = View.VISIBLE
                    this.binding.value.text = it
                }
                with(binding.button) {
                    // The listener gets the fragment rather than a Context and calls
                    // requireContext() only when clicked.
                    setOnClickListener(
                            UrlClickListener(
                                    it,
                                    this@WebSiteTypeFragment
                            )
                    )
                }
            }
            // titleRow holds the title and urlRow holds the url.
            webSiteCode.title?.let {
                // A null title leaves this row's visibility as the layout set it, independent of
                // the url row.
                with(binding.titleRow) {
                    visibility = View.VISIBLE
                    this.binding.value.text = it
                }
            }
        } else {
            val logMessage = "[[WebSiteTypeFragment]]: Web not passed"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
        }
    }

    companion object
}
