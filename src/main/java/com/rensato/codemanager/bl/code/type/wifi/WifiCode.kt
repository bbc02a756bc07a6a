/*
 * Describes a Wi-Fi network code from either a Mobile Vision barcode or a ZXing Wi-Fi result. The
 * ZXing factory copies all fields directly, while the Vision factory takes SSID and password from
 * the structured payload and reads encryption and the hidden flag from the raw text.
 */
package com.rensato.codemanager.bl.code.type.wifi

import m.r.v.trimToNull
import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.WifiParsedResult
import java.io.Serializable

data class WifiCode(override var type: String,
                    var name: String? = null,
                    var networkEncryption: String? = null,
                    var password: String? = null,
                    var hidden: Boolean = false
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Wifi"

        fun create(result: Barcode): WifiCode {
            return WifiCode(TYPE, result.wifi.ssid).apply {
                // encryption is the text between "T:" and the following ";" of the raw value
                this.networkEncryption = try {
                    val start = result.rawValue.indexOf("T:")
                    // For "WIFI:S:Home;T:WPA;P:pw;;" the rest after "T:" is "WPA;P:pw;;", cut to
                    // "WPA"; a missing ";" makes substring throw, which the catch turns into an
                    // empty string.
                    if (start < 0) "" else result.rawValue.substring(start + 2).let { it.substring(0, it.indexOf(";")) }
                } catch (e: Exception) {
                    ""
                }
                this.password = trimToNull(result.wifi.password)
                // Hidden is true only when the raw text contains "H:true"; otherwise it is false.
                this.hidden = result.rawValue.contains("H:true")
            }
        }

        fun create(result: WifiParsedResult): WifiCode {
            return WifiCode(TYPE, result.ssid, result.networkEncryption, result.password, result.isHidden)
        }
    }

    override fun toString(): String {
        return name ?: ""
    }
}
