/*
 * Builds a Wi-Fi network code from a form. onCreateView inflates the binding. onViewCreated then
 * fills the encryption spinner with WPA, WEP and a localized "not encrypted" label, and registers
 * the fragment as the spinner's listener, which hides the password field when the last entry is
 * chosen. buildCode checks the SSID and, depending on the chosen encryption, the password, marking
 * each bad field with an error; it returns null if any check failed. Otherwise it fills a WifiCode
 * and builds its WIFI: payload string. Since binding is lateinit and set in onCreateView,
 * onViewCreated and buildCode only work after that call.
 */
package app.ui.create.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.billing2.StringSpinnerAdapter
import app.ui.binding.SpinnerSwitchBinding
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.wifi.EncryptionTypes
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import m.r.v.trimmedText

class CreateWifiFragment : BaseFragment(), CodeProvider, AdapterView.OnItemSelectedListener {

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SpinnerSwitchBinding
    /**
     * The spinner labels, in display order; onItemSelected depends on the not-encrypted label
     * staying last.
     */
    val encryptionTypes = ArrayList<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.createWifiEncryptionSpinner.onItemSelectedListener = this
        // Cleared first, because the fragment keeps the list when only its view is made again.
        encryptionTypes.clear()
        encryptionTypes.add(EncryptionTypes.WPA.value)
        encryptionTypes.add(EncryptionTypes.WEP.value)
        encryptionTypes.add(getString(R.string.wifi_not_encrypted))

        val adapter = StringSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_item, encryptionTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.createWifiEncryptionSpinner.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpinnerSwitchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The last entry means "not encrypted", which needs no password
        if (position == encryptionTypes.size - 1) {
            binding.createWifiPassword.visibility = View.GONE
        } else {
            binding.createWifiPassword.visibility = View.VISIBLE
        }
    }

    /**
     * The checks do not stop at the first failure, so every bad field gets its error before null
     * is returned. For example, an empty SSID with WPA and password "abc" marks both fields and
     * returns null.
     */
    override fun buildCode(): BaseCode? {
        val ssid = binding.createWifiName.trimmedText
        var inputInvalid = ssid.isEmpty()
        if (inputInvalid) {
            binding.createWifiName.error = getString(R.string.common_required_field)
        }

        val password = binding.createWifiPassword.trimmedText
        // The chosen label is compared with the EncryptionTypes values, so the not-encrypted label
        // matches neither branch and skips all password checks.
        val encryption = binding.createWifiEncryptionSpinner.selectedItem.toString()
        when {
            encryption == EncryptionTypes.WPA.value -> when {
                password.isEmpty() -> {
                    binding.createWifiPassword.error = getString(R.string.common_required_field)
                    inputInvalid = true
                }
                // Length is counted after trimming, so a 7-character WPA password fails and an
                // 8-character one passes.
                password.length < 8 -> {
                    binding.createWifiPassword.error = getString(R.string.wifi_wpa_length)
                    inputInvalid = true
                }
            }
            encryption == EncryptionTypes.WEP.value -> {
                if (password.isEmpty()) {
                    binding.createWifiPassword.error = getString(R.string.common_required_field)
                    inputInvalid = true
                }
            }
        }

        if (inputInvalid) return null

        // Payload format: WIFI:T:<type>;S:<ssid>;P:<password>;H:<hidden>;
        val sb = StringBuilder()
        val wifiCode = WifiCode("Wifi")

        sb.append("WIFI:")
        wifiCode.networkEncryption = encryption

        when {
            encryption == EncryptionTypes.WEP.value -> sb.append("T:WEP;")
            encryption == EncryptionTypes.WPA.value -> sb.append("T:WPA;")
            else -> sb.append("T:nopass;")
        }

        sb.append("S:").append(escape(ssid)).append(';')
        wifiCode.name = ssid

        // For the not-encrypted case the password is left out of both the payload and wifiCode,
        // even if the hidden field still holds text.
        if (encryption == EncryptionTypes.WEP.value || encryption == EncryptionTypes.WPA.value) {
            sb.append("P:").append(escape(password)).append(';')
            wifiCode.password = password
        }

        val isHidden = binding.createWifiHiddenSwitch.isChecked
        // The Boolean is appended as "true" or "false". For SSID "Home", WPA, password "secret12",
        // not hidden, the result is WIFI:T:WPA;S:Home;P:secret12;H:false;. In SSID and password a
        // backslash goes before each of \ ; , and :.
        sb.append("H:").append(isHidden).append(';')
        wifiCode.hidden = isHidden

        wifiCode.rawCode = sb.toString()

        return wifiCode
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    /**
     * The regex captures one of the four characters, and the replacement writes a literal
     * backslash before the captured group, so "a;b:c" becomes "a\;b\:c".
     */
    private fun escape(value: String) = value.replace(Regex("""([\\;,:])"""), """\\$1""")
}
