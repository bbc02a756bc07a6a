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

            val color = code.color
            val parsedColor = try {
                if (color.startsWith("#")) {
                    Color.parseColor(color)
                } else {
                    // Colors may be stored with or without '#', so "FF0000" becomes "#FF0000".
                    Color.parseColor("#$color")
                }
            } catch (e: Exception) {
                Color.BLACK
            }

            val bgColor = code.bgColor
            val parsedBgColor = try {
                if (bgColor.startsWith("#")) {
                    Color.parseColor(bgColor)
                } else {
                    Color.parseColor("#$bgColor")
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
            // row).
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y,
                        if (bitmatrix.get(x, y)) parsedColor else parsedBgColor)
                }
            }

            bitmap
        } catch (e: Exception) {
            null
        }
    }

}
