/*
 * Shows an email code from the fragment arguments and lets the user open a mail composer
 * pre-filled with it. `showEmail` writes the address into the first row, the message into the
 * second and the subject into the third. The message and subject rows are only made visible when
 * their value is non-null. The button first tries a `mailto:` `ACTION_SENDTO` intent; if starting
 * it throws, it falls back to an `ACTION_SEND` intent typed as an RFC 822 message.
 */
package app.ui.email

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.CodeFormBinding
import app.dialog.base.BaseFragment
import com.rensato.codemanager.bl.code.type.email.EmailCode
import app.log.LogConfig

class EmailTypeFragment : BaseFragment() {

    lateinit var binding: CodeFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CodeFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getSerializable(EXTRA_EMAIL) as? EmailCode)?.apply {
            showEmail(this)
            showEmail(this)
            // The listener captures this `EmailCode`, so a click always sends the values passed in
            // the arguments, not text shown in the rows.
            binding.button.setOnClickListener {
                val context = requireContext()
                val address = this.address
                val subject = this.subject
                val message = this.message

                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    // The bare `mailto:` scheme limits matches to apps that handle email; the
                    // recipient travels in `EXTRA_EMAIL` instead of the URI.
                    data = Uri.parse("mailto:")
                    // `EXTRA_EMAIL` is read as a String array, so the single address is wrapped in
                    // one.
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, message)
                    // Launching with `FLAG_ACTIVITY_NEW_TASK` starts the composer in its own task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                try {
                    context.startActivity(emailIntent)
                } catch (e: Exception) {
                    // No app handles "mailto:", fall back to a generic send
                    val emailSelectorIntent = Intent(Intent.ACTION_SEND).apply {
                        // Intent filters for this MIME type match email-capable apps, unlike the
                        // `mailto:` data of the first attempt.
                        type = "message/rfc822"
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                        // `orEmpty()` turns a null subject or message into an empty string in this
                        // fallback intent.
                        putExtra(Intent.EXTRA_SUBJECT, subject.orEmpty())
                        putExtra(Intent.EXTRA_TEXT, message.orEmpty())
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    try {
                        context.startActivity(emailSelectorIntent)
                    } catch (e: Exception) {
                    }
                }
            }
        } ?: run {
            val logMessage = "[[EmailTypeFragment]]: Email not passed"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
        }
    }

    /**
     * This method only ever makes rows visible; whether the subject and message rows start hidden
     * is decided by the `CodeFormBinding` layout.
     */
    private fun showEmail(emailCode: EmailCode) {
        val logMessage = "[[EmailTypeFragment]]: emailCode - $emailCode"
        if (LogConfig.enabled) {
            Log.i("WordSearch", logMessage)
        }
        // The address is written unconditionally, so the first row always shows it.
        binding.firstRow.binding.value.text = emailCode.address
        emailCode.subject?.let {
            // The subject goes into `thirdRow`, while the message goes into `secondRow` below.
            binding.thirdRow.isVisible = true
            binding.thirdRow.binding.value.text = it
        }
        emailCode.message?.let {
            binding.secondRow.isVisible = true
            binding.secondRow.binding.value.text = it
        }
    }

    companion object {
        /**
         * Argument key under which callers must store the `EmailCode`.
         */
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
    }
}
