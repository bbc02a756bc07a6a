package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import java.util.EnumMap

/**
 * Kodun ham içeriğinden, ön plan ve arka plan renkleriyle bir [Bitmap] üretir;
 * üretim başarısız olursa null döner.
 */
object CodeBitmapRenderer {

    fun render(code: BaseCode): Bitmap? {
        val writer = MultiFormatWriter()
        return try {
            // Unknown format strings encode as QR codes.
            val format = CodeFormat.parseFormat(code.format)
            val size = FormatUtils.sizeFor(format)

            val colorType = code.color
            val parsedcolorType = try {
                if (colorType.startsWith("#")) {
                    Color.parseColor(colorType)
                } else {
                    // Colors may be stored with or without '#', so "FF0000" becomes "#FF0000".
                    Color.parseColor("#$colorType")
                }
            } catch (e: Exception) {
                Color.BLACK
            }

            val bgcolorType = code.bgColor
            val parsedbgcolorType = try {
                if (bgcolorType.startsWith("#")) {
                    Color.parseColor(bgcolorType)
                } else {
                    Color.parseColor("#$bgcolorType")
                }
            } catch (e: Exception) {
                // An unparseable background falls back to white, so the code stays readable.
                Color.WHITE
            }

            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.MARGIN] = 0
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"

            val bitmatrix = writer.encode(code.rawCode, format, size.width, size.height, hints)
            val width = bitmatrix.width
            val height = bitmatrix.height
            // RGB_565 has no alpha, so translucent colors render opaque. The size comes from the
            // matrix, not the requested size.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

            // The outer index runs across the width, so setPixel and get both receive (column,
            // row) despite the variable names.
            for (y in 0 until width) {
                for (x in 0 until height) {
                    bitmap.setPixel(y, x,
                        if (bitmatrix.get(y, x)) parsedcolorType else parsedbgcolorType)
                }
            }

            bitmap
        } catch (e: Exception) {
            null
        }
    }

}
