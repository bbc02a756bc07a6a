/*
 * Full-screen, borderless dialog that shows a progress layout with an optional text line. The
 * layout is inflated, and its text view checked, when the dialog is constructed, so a layout
 * without that view fails at construction with a NullPointerException. message is read only in
 * onCreate, so it must be set before the dialog is first shown.
 */
package app.ui.progress

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.RelativeTextBinding
import com.rensato.codemanager.R

class ProgressDialog(context: Context) : Dialog(context, R.style.BaseDialogTheme) {

	private val binding: RelativeTextBinding =

			LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false)
					.let { view ->
						val textView: TextView = view.findViewById<TextView>(R.id.progressDialogText)
								?: throw NullPointerException("Missing required view with ID: " +
										view.resources.getResourceName(R.id.progressDialogText))
						RelativeTextBinding(view as RelativeLayout, textView)
					}

	var message: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		// A window feature has to be requested before content is set, so this comes before
		// super.onCreate and setContentView.
		window?.requestFeature(Window.FEATURE_NO_TITLE)

		super.onCreate(savedInstanceState)

		setContentView(binding.root)

		window?.let { w ->
			w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
		}

		// A null or empty message leaves the text view with the visibility its layout gives it.
		message?.let { text ->
			if (text.isNotEmpty()) {
				binding.text.visibility = View.VISIBLE
				binding.text.setText(text)
			}
		}
	}

}
