/*
 * Stores a scanned geographic point as a serializable code value. It is built from either a vision
 * GeoPoint or a ZXing geo result, and both are tagged with TYPE.
 */
package com.rensato.codemanager.bl.code.type.geo

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.GeoParsedResult
import java.io.Serializable

data class GeoCode(override var type: String, val latitude: Double, val longitude: Double,
    val altitude: Double?) : BaseCode(), Serializable {
    companion object {
        const val TYPE = "Geo"

        /**
         * GeoPoint supplies only lat and lng, so altitude is set to 0.0, not null.
         */
        fun create(result: Barcode.GeoPoint) = GeoCode(TYPE, result.lat, result.lng, 0.0)

        fun create(result: GeoParsedResult) = GeoCode(TYPE, result.latitude, result.longitude, result.altitude)
    }

    /**
     * Altitude is dropped, giving a pair such as 52.5,13.4.
     */
    override fun toString() = "$latitude,$longitude"

}
