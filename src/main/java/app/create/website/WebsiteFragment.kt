/*
 * Builds a website code from one URL field. onCreateView inflates the layout and binds its
 * ScrollView and URL editor. onViewCreated queues a block that moves the cursor to the end,
 * focuses the editor and asks for the keyboard. buildCode reads the editor and either sets the
 * required-field error and returns null, or returns a WebSiteCode. That code's raw value is the
 * text exactly as entered.
 */
package app.create.website

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.ScrollTextBinding
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import m.r.v.trimmedText

class WebsiteFragment : BaseFragment(), CodeProvider {

    /**
     * Private here, unlike the other create screens. It is set only in onCreateView.
     */
    private lateinit var binding: ScrollTextBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Put the cursor at the end, focus the input and bring up the soft keyboard
        view.post {
            val textEditor = binding.textEditor
            // A null text puts the cursor at 0. Otherwise, for example with 11 characters, it goes
            // to 11, just after the last character.
            textEditor.setSelection(binding.textEditor.text?.length ?: 0)
            binding.textEditor.requestFocus()
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_create_website, container, false)
        val createWebsiteUrl = rootView.findViewById<AppCompatEditText>(R.id.createWebsiteUrl)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(R.id.createWebsiteUrl)
                )
            )
        binding = ScrollTextBinding(rootView as ScrollView, createWebsiteUrl)
        return binding.root
    }

    override fun buildCode(): BaseCode? {
        val text = binding.textEditor.trimmedText
        if (text.isEmpty()) {
            binding.textEditor.error = getString(R.string.common_required_field)
            return null
        }
        // The same text is passed to WebSiteCode along with the fixed Web string and a null third
        // argument.
        val webCode = WebSiteCode("Web", text, null)
        // No scheme is added: example.org stays example.org as the raw code.
        webCode.rawCode = text
        return webCode
    }
}
