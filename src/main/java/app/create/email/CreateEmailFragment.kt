package app.create.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.email.EmailCode
import com.rensato.codemanager.databinding.FragmentCreateEmailBinding
import android.view.inputmethod.InputMethodManager
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import app.util.AppUtils

class CreateEmailFragment : BaseFragment(), CodeProvider {

    lateinit var binding: FragmentCreateEmailBinding

    /**
     * Only the address is required. Subject and message may be empty and are still passed on.
     */
    override fun buildCode(): BaseCode? {
        val address: String
        val subject: String
        val message: String

        AppUtils.getTrimmedText(binding.createEmailAddress).also {
            if (it.isEmpty()) {
                binding.createEmailAddress.error = U(R.string.common_required_field)
                return null
            } else address = it
        }
        subject = AppUtils.getTrimmedText(binding.createEmailSubject)
        message = AppUtils.getTrimmedText(binding.createEmailMessage)

        return EmailCode("Email", address, subject, message).also {
            it.rawCode = "mailto:$address?subject=$subject&body=$message"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the input and bring up the soft keyboard once the view is laid out
        view.post {
            binding.createEmailAddress.requestFocus()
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
            R.layout.fragment_create_email,
            container,
            false
        ).let {
            // binding is lateinit, so buildCode or the posted focus call would throw if run before
            // this.
            binding = FragmentCreateEmailBinding.bind(it)
            binding.root
        }
    }
}
