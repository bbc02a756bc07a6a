/*
 * Holds the id, creation time, barcode format, raw text, creation type and colors that every code
 * subclass inherits, while each subclass supplies its own type string.
 */
package com.rensato.codemanager.bl.code.type

import java.io.Serializable

/**
 * Common data shared by every code type
 */
abstract class BaseCode : Serializable {
    var codeId: Int = 0
    var created: Long = System.currentTimeMillis()

    var format: String = "QR_CODE"
    var rawCode: String = ""
    var creationType: Int = -1
    var color: String = "000000"
    var bgColor: String = "FFFFFF"

    abstract var type: String
}
