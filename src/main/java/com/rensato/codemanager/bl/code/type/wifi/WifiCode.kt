package com.rensato.codemanager.bl.code.type.wifi

import app.util.nullIfBlank
import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import e.c.f.s.b.j0
import java.io.Serializable

data class WifiCode(override var type: String,
                    var name: String? = null,
                    var networkEncryption: String? = null,
                    var password: String? = null,
                    var hidden: Boolean = false
) : BaseCode(), Serializable {

    companion object {
        const val TYPE = "Wifi"

        fun create(result: a): WifiCode {
            return WifiCode(TYPE, result.m.e).apply {
                // encryption is the text between "T:" and the following ";" of the raw value
                this.networkEncryption = try {
                    // Absent "T:" yields an empty string rather than null, same as the failure
                    // path.
                    val start = result.f.indexOf("T:")
                    // For "WIFI:S:home;T:WPA;P:x;;" this gives "WPA". With no ";" after "T:",
                    // indexOf is -1 and substring throws, which the catch turns into "".
                    if (start < 0) "" else result.f.substring(start + 2).let { it.substring(0, it.indexOf(";")) }
                } catch (e: Exception) {
                    ""
                }
                // Blank passwords are stored as null.
                this.password = result.m.f.nullIfBlank()
                // Matches "H:true" anywhere in the raw value, so any other text leaves hidden
                // false.
                this.hidden = result.f.contains("H:true")
            }
        }

        fun create(result: j0): WifiCode {
            // Positional order must match the constructor: name, encryption, password, hidden.
            return WifiCode(TYPE, result.b, result.c, result.d, result.e)
        }
    }

    override fun toString(): String {
        return name ?: ""
    }
}
