/*
 * Turns a ZXing decode result into one of the app's BaseCode subclasses. ZXing's ResultParser
 * parses the decoded text, and the parsed result type decides which subclass's create factory
 * receives the typed result. The created code then gets the raw scanned text and the app's name
 * for the barcode format. A type with no branch produces null, and in that case no fields are set.
 */
package app.codes.scan

import app.barcode.CodeFormat

import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.email.EmailCode
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.bl.code.type.isbn.IsbnCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.bl.code.type.vin.VinCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ExpandedProductParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ProductParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.TextParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.VINParsedResult
import com.google.zxing.client.result.WifiParsedResult

object ResultConverter {
    // Maps a scanned result to the matching code type, or null when its type is not handled
    fun parseResult(result: Result): BaseCode? {
        // Tries each parser in turn and falls back to a plain text result
        val parsed = ResultParser.parseResult(result)

        // A null type yields a null code. Otherwise each branch casts to the parsed class ZXing
        // uses for that type and hands it to the matching create overload.
        val code = parsed.type?.let { type ->
            when(type) {
                ParsedResultType.ADDRESSBOOK -> (parsed as AddressBookParsedResult).let { ContactCode.create(it) }
                ParsedResultType.EMAIL_ADDRESS -> (parsed as EmailAddressParsedResult).let { EmailCode.create(it) }
                // PRODUCT is reported for both plain and expanded product results, so the class is
                // checked before casting. ProductCode.create accepts either one, and an
                // ExpandedProductParsedResult takes the else path.
                ParsedResultType.PRODUCT -> if(parsed is ProductParsedResult) parsed.let { ProductCode.create(it) } else (parsed as ExpandedProductParsedResult).let { ProductCode.create(it) }
                ParsedResultType.URI -> (parsed as URIParsedResult).let { WebSiteCode.create(it) }
                // Plain text is split by symbology: text read from QR_CODE becomes GeneralQrCode,
                // while text from any other format, such as CODE_128 or DATA_MATRIX, becomes
                // GeneralBarCode.
                ParsedResultType.TEXT -> (parsed as TextParsedResult).let {
                    if(result.barcodeFormat == BarcodeFormat.QR_CODE) GeneralQrCode.create(it) else GeneralBarCode.create(it) }
                ParsedResultType.GEO -> (parsed as GeoParsedResult).let { GeoCode.create(it) }
                ParsedResultType.TEL -> (parsed as TelParsedResult).let { PhoneCode.create(it) }
                ParsedResultType.SMS -> (parsed as SMSParsedResult).let { SmsCode.create(it) }
                ParsedResultType.CALENDAR -> (parsed as CalendarParsedResult).let { EventCode.create(it) }
                ParsedResultType.WIFI -> (parsed as WifiParsedResult).let { WifiCode.create(it) }
                ParsedResultType.ISBN -> (parsed as ISBNParsedResult).let { IsbnCode.create(it) }
                ParsedResultType.VIN -> (parsed as VINParsedResult).let { VinCode.create(it) }
                else -> null
            }
        }

        // rawCode holds the complete text the scanner read, even when a parser pulled structured
        // fields out of it, so the original content stays available next to them.
        return code?.also {
            it.rawCode = result.text
            // Each ZXing format maps to the CodeFormat of the same name, and that CodeFormat's
            // formatName is stored; for example, EAN_13 gives CodeFormat.EAN_13.formatName. The
            // when has no else, so it must cover every BarcodeFormat constant. A new constant in
            // that enum stops this from compiling, or makes it throw at runtime, until a branch is
            // added.
            it.format = when (result.barcodeFormat) {
                BarcodeFormat.AZTEC -> CodeFormat.AZTEC
                BarcodeFormat.CODABAR -> CodeFormat.CODABAR
                BarcodeFormat.CODE_39 -> CodeFormat.CODE_39
                BarcodeFormat.CODE_93 -> CodeFormat.CODE_93
                BarcodeFormat.CODE_128 -> CodeFormat.CODE_128
                BarcodeFormat.DATA_MATRIX -> CodeFormat.DATA_MATRIX
                BarcodeFormat.EAN_8 -> CodeFormat.EAN_8
                BarcodeFormat.EAN_13 -> CodeFormat.EAN_13
                BarcodeFormat.ITF -> CodeFormat.ITF
                BarcodeFormat.MAXICODE -> CodeFormat.MAXICODE
                BarcodeFormat.PDF_417 -> CodeFormat.PDF_417
                BarcodeFormat.QR_CODE -> CodeFormat.QR_CODE
                BarcodeFormat.RSS_14 -> CodeFormat.RSS_14
                BarcodeFormat.RSS_EXPANDED -> CodeFormat.RSS_EXPANDED
                BarcodeFormat.UPC_A -> CodeFormat.UPC_A
                BarcodeFormat.UPC_E -> CodeFormat.UPC_E
                BarcodeFormat.UPC_EAN_EXTENSION -> CodeFormat.UPC_EAN_EXTENSION
            }.formatName
        }
    }
}
