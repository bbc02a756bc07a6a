/*
 * Maps stored format names to zxing BarcodeFormat values, and gives each format a readable display
 * name. parseFormat is the single entry point for this mapping, and CodeBitmapRenderer calls it
 * before sizing and encoding.
 */
package app.barcode

import com.google.zxing.BarcodeFormat

/**
 * displayName defaults to formatName with underscores turned into spaces, so PDF_417 shows as "PDF
 * 417" and QR_CODE shows as "QR CODE".
 */
enum class CodeFormat(
    val formatName: String,
    val displayName: String = formatName.replace("_", " ")
) {

    AZTEC("AZTEC"),
    CODABAR("CODABAR"),
    CODE_39("CODE_39"),
    CODE_93("CODE_93"),
    CODE_128("CODE_128"),
    DATA_MATRIX("DATA_MATRIX"),
    EAN_8("EAN_8"),
    EAN_13("EAN_13"),
    ITF("ITF"),
    MAXICODE("MAXICODE"),
    PDF_417("PDF_417"),
    QR_CODE("QR_CODE"),
    RSS_14("RSS_14"),
    RSS_EXPANDED("RSS_EXPANDED"),
    UPC_A("UPC_A"),
    UPC_E("UPC_E"),
    UPC_EAN_EXTENSION("UPC_EAN_EXTENSION");

    companion object FormatLookup {
        // Unknown values fall back to QR_CODE
        fun parseFormat(value: String): BarcodeFormat {
            // The match is exact and case-sensitive against formatName, so "CODE_128" yields
            // CODE_128, while "code_128" or "CODE_128 " reaches the else branch. QR_CODE has no
            // branch of its own and maps through that same fallback.
            return when (value) {
                AZTEC.formatName -> BarcodeFormat.AZTEC
                CODABAR.formatName -> BarcodeFormat.CODABAR
                CODE_39.formatName -> BarcodeFormat.CODE_39
                CODE_93.formatName -> BarcodeFormat.CODE_93
                CODE_128.formatName -> BarcodeFormat.CODE_128
                DATA_MATRIX.formatName -> BarcodeFormat.DATA_MATRIX
                EAN_8.formatName -> BarcodeFormat.EAN_8
                EAN_13.formatName -> BarcodeFormat.EAN_13
                ITF.formatName -> BarcodeFormat.ITF
                MAXICODE.formatName -> BarcodeFormat.MAXICODE
                PDF_417.formatName -> BarcodeFormat.PDF_417
                RSS_14.formatName -> BarcodeFormat.RSS_14
                RSS_EXPANDED.formatName -> BarcodeFormat.RSS_EXPANDED
                UPC_A.formatName -> BarcodeFormat.UPC_A
                UPC_E.formatName -> BarcodeFormat.UPC_E
                UPC_EAN_EXTENSION.formatName -> BarcodeFormat.UPC_EAN_EXTENSION
                else -> BarcodeFormat.QR_CODE
            }
        }
    }
}
