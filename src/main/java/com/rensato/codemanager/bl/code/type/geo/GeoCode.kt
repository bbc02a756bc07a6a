package com.rensato.codemanager.bl.code.type.geo

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.b.m_2
import java.io.Serializable

data class GeoCode(override var type: String, val latitude: Double, val longitude: Double,
    val altitude: Double?) : BaseCode(), Serializable {
    companion object {
        const val TYPE = "Geo"

        /**
         * This overload stores altitude as 0.0 rather than null.
         */
        fun create(result: a.g) = GeoCode(TYPE, result.e_4, result.f, 0.0)

        fun create(result: m_2) = GeoCode(TYPE, result.b, result.c, result.d)
    }

    /**
     * Altitude is left out: latitude 52.5 and longitude 13.4 give "52.5,13.4".
     */
    override fun toString() = "$latitude,$longitude"

}
