/*
 * Converts between BaseCode objects and a flat record that keeps the shared metadata as separate
 * fields and the content specific to each subtype as a JSON string in data. fromBaseCode writes
 * that JSON with a Gson that picks the subclass adapter from the object's runtime class and leaves
 * out the metadata fields. toBaseCode reads the JSON back with a plain Gson, choosing the concrete
 * class from type, and then copies the metadata fields back onto the result. The type labels in
 * toBaseCode and the labels in the registered subtypes must match for a code to round-trip.
 */
package app.codes.data

import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.dl.DriverLicenseCode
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

import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

data class CodeEntity(
    @JvmField val codeId: Int,
    @JvmField val type: String,
    @JvmField val created: Long,
    @JvmField val creationType: Int,
    @JvmField val format: String,
    @JvmField val rawCode: String,
    @JvmField var color: String,
    @JvmField var bgColor: String,
    @JvmField val data: String
) {
    fun toBaseCode(): BaseCode {
        // Chooses the concrete class by its type label. For example, "Wifi" parses data as
        // WifiCode, and an unknown label such as "Foo" falls back to GeneralQrCode instead of
        // failing. A new code type needs a branch here and a matching registerSubtype label below.
        val code: BaseCode = when (type) {
            "GeneralQr" -> entityToBaseCodeGson.fromJson(data, GeneralQrCode::class.java)
            "GeneralBar" -> entityToBaseCodeGson.fromJson(data, GeneralBarCode::class.java)
            "Contact" -> entityToBaseCodeGson.fromJson(data, ContactCode::class.java)
            "DriverLicense" -> entityToBaseCodeGson.fromJson(data, DriverLicenseCode::class.java)
            "Geo" -> entityToBaseCodeGson.fromJson(data, GeoCode::class.java)
            "Sms" -> entityToBaseCodeGson.fromJson(data, SmsCode::class.java)
            "Vin" -> entityToBaseCodeGson.fromJson(data, VinCode::class.java)
            "Web" -> entityToBaseCodeGson.fromJson(data, WebSiteCode::class.java)
            "Isbn" -> entityToBaseCodeGson.fromJson(data, IsbnCode::class.java)
            "Wifi" -> entityToBaseCodeGson.fromJson(data, WifiCode::class.java)
            "Email" -> entityToBaseCodeGson.fromJson(data, EmailCode::class.java)
            "Event" -> entityToBaseCodeGson.fromJson(data, EventCode::class.java)
            "Phone" -> entityToBaseCodeGson.fromJson(data, PhoneCode::class.java)
            "Product" -> entityToBaseCodeGson.fromJson(data, ProductCode::class.java)
            else -> entityToBaseCodeGson.fromJson(data, GeneralQrCode::class.java)
        }
        // Copying after parsing means the metadata on the result always comes from this entity's
        // fields, overriding any same-named values that data held.
        code.also {
            it.codeId = codeId
            it.type = type
            it.created = created
            it.creationType = creationType
            it.format = format
            it.rawCode = rawCode
            it.color = color
            it.bgColor = bgColor
        }
        return code
    }

    companion object {
        /**
         * Always passes 0 as codeId, whatever codeId the code carries. It serializes with BaseCode
         * as the declared type so that the runtime-type factory dispatches on the actual subclass.
         */
        fun fromBaseCode(baseCode: BaseCode) = CodeEntity(
            0,
            baseCode.type,
            baseCode.created,
            baseCode.creationType,
            baseCode.format,
            baseCode.rawCode,
            baseCode.color,
            baseCode.bgColor,
            baseCodeToEntityGson.toJson(baseCode, BaseCode::class.java)
        )

        /**
         * The exclusion strategy keeps the metadata, which already has its own fields, out of
         * data. The factory writes each registered subclass through that subclass's own adapter,
         * and it throws when asked to serialize a subclass that is not registered here.
         */
        private val baseCodeToEntityGson = GsonBuilder()
            .setExclusionStrategies(CodeEntityExclusion())
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory.of(BaseCode::class.java, "type", true)
                    .registerSubtype(EmailCode::class.java, "Email")
                    .registerSubtype(WifiCode::class.java, "Wifi")
                    .registerSubtype(GeoCode::class.java, "Geo")
                    .registerSubtype(EventCode::class.java, "Event")
                    .registerSubtype(ContactCode::class.java, "Contact")
                    .registerSubtype(SmsCode::class.java, "Sms")
                    .registerSubtype(PhoneCode::class.java, "Phone")
                    .registerSubtype(IsbnCode::class.java, "Isbn")
                    .registerSubtype(VinCode::class.java, "Vin")
                    .registerSubtype(ProductCode::class.java, "Product")
                    .registerSubtype(WebSiteCode::class.java, "Web")
                    .registerSubtype(GeneralQrCode::class.java, "GeneralQr")
                    .registerSubtype(GeneralBarCode::class.java, "GeneralBar")
                    .registerSubtype(DriverLicenseCode::class.java, "DriverLicense")
            ).create()

        /**
         * Has no exclusion strategy or runtime-type factory, because toBaseCode names the concrete
         * class on each call.
         */
        private val entityToBaseCodeGson = GsonBuilder().create()
    }
}
