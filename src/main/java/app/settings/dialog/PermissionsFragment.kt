/*
 * A bottom sheet that inflates the fragment_permissions layout and wraps its root view in a
 * LinearRootBinding, returned as the sheet's content.
 */
package app.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.LinearRootBinding
import com.rensato.codemanager.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Objects

class PermissionsFragment : BottomSheetDialogFragment() {
    /**
     * Set only in onCreateView, so reading it before then throws.
     */
    lateinit var binding: LinearRootBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_permissions, container, false)
        Objects.requireNonNull(view, "rootView")
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        binding = LinearRootBinding(view as LinearLayout)
        return binding.root
    }
}
