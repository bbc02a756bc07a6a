/*
 * A mutable global flag gates info logs; @JvmField makes it a plain static field for Java.
 */
package app.log

import android.util.Log

/**
 * The app's one log switch. [CodeManagerApplication] turns it off at start; every log line reads it.
 */
object LogConfig {

    @JvmField
    var enabled = true

    fun log(tag: String, msg: String) {
        if (enabled) {
            Log.i("WordSearch", "[[$tag]]: $msg")
        }
    }
}
