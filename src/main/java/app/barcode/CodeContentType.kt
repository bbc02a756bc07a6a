/*
 * Enumerates the content kinds and barcode symbologies a code can be tagged with, and is
 * Serializable so its values can go through Java serialization.
 */
package app.barcode

import java.io.Serializable

enum class CodeContentType : Serializable {
    WEBSITE,
    TEXT,
    CONTACT,
    EMAIL,
    SMS,
    GEO,
    PHONE,
    EVENT,
    WIFI,
    DATA_MATRIX,
    AZTEC,
    PDF_417,
    EAN_13,
    EAN_8,
    UPC_E,
    UPC_A,
    CODE_128,
    CODE_93,
    CODE_39,
    CODABAR,
    ITF
}
