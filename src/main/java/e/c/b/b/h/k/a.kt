/*
 * Reads the response code and debug message from a service Bundle and logs warnings, for the
 * bundle checks of A in AppUtils.
 */
package e.c.b.b.h.k

import android.os.Bundle
import android.util.Log

/**
 * Stands for Play Billing's internal helper (warning log, response code and debug message of a
 * service bundle), as the copy in m/r/v/AppUtils.kt calls it.
 */
object a {
    @JvmStatic
    fun b(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    /** A bundle without a code means OK (0); a code that is not an Int means an error (6). */
    @JvmStatic
    fun d(bundle: Bundle, tag: String): Int {
        val code = bundle.get("RESPONSE_CODE") ?: return 0
        return code as? Int ?: 6
    }

    /**
     * A missing or non-String message gives an empty string, never null.
     */
    @JvmStatic
    fun e(bundle: Bundle, tag: String): String = bundle.get("DEBUG_MESSAGE") as? String ?: ""
}
