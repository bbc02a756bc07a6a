/*
 * Shows a Wi-Fi code passed in the fragment arguments under EXTRA_WIFI: network name, password,
 * hidden flag and encryption, plus a button that opens system Wi-Fi settings through
 * WifiSettingsClickListener. onCreateView inflates the layout and binds its five required views
 * into ScrollRowsButtonSet, and onViewCreated then fills the rows from the argument. binding is
 * lateinit and assigned only in onCreateView, so onViewCreated relies on running after it.
 */
package app.ui.wifi

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import app.dialog.base.BaseFragment
import app.log.LogConfig
import app.ui.binding.ScrollRowsButtonSet
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import com.rensato.codemanager.ui.widget.CommonButton

class WifiTypeFragment : BaseFragment() {

	companion object

	private lateinit var binding: ScrollRowsButtonSet

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?): View? {

		val v: View = inflater.inflate(R.layout.fragment_type_wifi, container, false)

		// The first view that is missing gets reported by its ID
		var missingId = R.id.wifiTypeEncryptionContainer
		val encryptionContainer: CodeGeneralRow? = v.findViewById(
				R.id.wifiTypeEncryptionContainer)
		if (encryptionContainer != null) {
			// Each ID is stored before its lookup, so when that lookup fails the throw below still
			// holds it; e.g. a missing name row reports wifiTypeNameContainer.
			missingId = R.id.wifiTypeHiddenContainer
			val hiddenContainer: CodeGeneralRow? = v.findViewById(R.id.wifiTypeHiddenContainer)
			if (hiddenContainer != null) {
				missingId = R.id.wifiTypeNameContainer
				val nameContainer: CodeGeneralRow? = v.findViewById(R.id.wifiTypeNameContainer)
				if (nameContainer != null) {
					missingId = R.id.wifiTypeOpenSettings
					val openSettingsButton: CommonButton? = v.findViewById(
							R.id.wifiTypeOpenSettings)
					if (openSettingsButton != null) {
						missingId = R.id.wifiTypePasswordContainer
						val passwordContainer: CodeGeneralRow? = v.findViewById(
								R.id.wifiTypePasswordContainer)
						if (passwordContainer != null) {
							// The root view is cast to ScrollView, so a layout with another root
							// type throws ClassCastException here.
							binding = ScrollRowsButtonSet(v as ScrollView, encryptionContainer, hiddenContainer,
									nameContainer, openSettingsButton, passwordContainer)
							return binding.scroll
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Missing arguments, a missing key or a value of another type all give null; the rows then
		// stay as laid out and the button gets no listener.
		val wifiCode: WifiCode? = arguments?.getSerializable("EXTRA_WIFI") as? WifiCode
		if (wifiCode != null) {
			val message = "wifiCode - $wifiCode"
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[WifiTypeFragment]]: $message")
			}
			val networkName = wifiCode.name
			if (networkName != null) {
				// Name and password rows are made visible only when a value exists; otherwise they
				// keep the layout's visibility.
				binding.nameRow.visibility = View.VISIBLE
				binding.nameRow.binding.value.setText(networkName)
			}
			val networkPassword = wifiCode.password
			if (networkPassword != null) {
				binding.passwordRow.visibility = View.VISIBLE
				binding.passwordRow.binding.value.setText(networkPassword)
			}
			if (wifiCode.hidden) {
				binding.hiddenRow.binding.value.setText(R.string.common_yes)
			} else {
				binding.hiddenRow.binding.value.setText(R.string.common_no)
			}
			val networkEncryption = wifiCode.networkEncryption
			// A null encryption shows the not-encrypted text instead of a type.
			if (networkEncryption != null) {
				binding.encryptionRow.binding.value.setText(networkEncryption)
			} else {
				binding.encryptionRow.binding.value.setText(R.string.wifi_not_encrypted)
			}

			binding.button.setOnClickListener(WifiSettingsClickListener(this))
		} else {
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[WifiTypeFragment]]: Wifi not passed")
			}
		}
	}
}
