/*
 * Maps two Wi-Fi encryption kinds to text values, WPA covering WPA/WPA2.
 */
package com.rensato.codemanager.bl.code.type.wifi

enum class EncryptionTypes(val value: String) {
    WPA("WPA/WPA2"),
    WEP("WEP")
}
